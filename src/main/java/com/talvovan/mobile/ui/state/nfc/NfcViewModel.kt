/*
 * Starts a connection from scanned NFC data and supplies the NFC guide steps. connect converts an
 * NfcBean through NfcManager and passes the result to the ScreenShare connect manager.
 * getItemDatas builds the guide list on request. The button and page fields are held for binding,
 * and neither method here touches them.
 */
package com.talvovan.mobile.ui.state.nfc

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.ServerConnectCallback
import com.talvovan.mobile.data.bean.NfcInfo
import com.talvovan.mobile.ui.page.nfc.NfcManager
import com.welrinor.nfclib.bean.NfcBean

class NfcViewModel: ViewModel() {

    val btnText = MutableLiveData<String>()
    val btnBackId = ObservableInt()
    val btnVisible = ObservableBoolean(false)
    val normalPage = ObservableBoolean(true)

    /**
     * nfcBean 解析Nfc数据的实体 连接到当前的设备 进行一个操作
     * 这里通过connectManager进行一个连接
     */
    fun connect(bean: NfcBean) {
        // NfcManager turns the raw bean into the NfcInfo that the connect manager accepts.
        val nfcInfo = NfcManager.transformNfcBean(bean)
        // When an SSID is present, apIp is blanked so the SSID is what gets passed; a null or
        // empty SSID keeps the parsed apIp.
        if (!nfcInfo.ssid.isNullOrEmpty()) {
            nfcInfo.apIp = ""
        }
        // If the SDK returns no connect manager, the ?. call skips connect and nothing is reported
        // back.
        val connectManager = ScreenShare.getInstance().connectManager
        connectManager?.connect(nfcInfo, false, object : ServerConnectCallback {
            override fun onSuccess(ssid: String?) {
                TODO("Not yet implemented")
            }

            override fun onError(msg: String?, code: Int) {
                TODO("Not yet implemented")
            }
        })
    }

    /**
     * 获取Nfc 收一次申请使用的用法样例 内容是一个列表
     */
    fun getItemDatas(): List<NfcInfo> {
        // A new list is built on every call, with steps labelled "1" to "3" in display order.
        val datas = ArrayList<NfcInfo>()
        // Only the first step carries the extra first_use_nfc string.
        datas.add(
            NfcInfo(
                R.drawable.ic_nfc_guide_1,
                "1",
                R.string.nfc_guide_1,
                R.string.first_use_nfc
            )
        )
        datas.add(
            NfcInfo(
                R.drawable.ic_nfc_guide_2,
                "2",
                R.string.nfc_guide_2
            )
        )
        // The last step passes showDash = false, so no divider follows the final item.
        datas.add(
            NfcInfo(
                R.drawable.ic_nfc_guide_3,
                "3",
                R.string.nfc_guide_3,
                null,
                showDash = false
            )
        )
        return datas
    }
}
