package com.talvovan.mobile.ui.state.menu

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evrebex.maxhub.screensharesdk.ScreenShare
import com.evrebex.maxhub.screensharesdk.common.utils.SystemUtil
import com.talvovan.mobile.common.utils.ChannelUtils2
import com.talvovan.mobile.ui.page.nfc.NfcManager

class MenuViewModel : ViewModel() {

    val initTabLayout = MutableLiveData<Boolean>(false)

    // 接收端名字
    val receiverName = MutableLiveData<String>("")

    val openLeftDrawer = ObservableBoolean(false)
    val mirrorConfigDrawerOpen = ObservableBoolean(false)

    val plusConfigCount = MutableLiveData(0)  // 配置加号数量

    val featureListVisible = ObservableBoolean(false)  // 功能列表可见性
    val featureDetailVisible = ObservableBoolean(true) // 功能详情可见性
    val viewPage2Position = MutableLiveData(0) // viewPage2 当前位置

    val isSupportDNDMode = MutableLiveData(false)
    val isDNDModeOn = MutableLiveData(false)

    val permissionTipVisible = ObservableBoolean(false)
    val permissionTipContent = MutableLiveData("")

    val screenShare: ScreenShare = ScreenShare.getInstance()

    init {
        // postValue delivers on the main thread later, so early observers first see "" and false.
        receiverName.postValue(screenShare.deviceInfoManager.deviceName)
        isSupportDNDMode.postValue(screenShare.sessionAuditManager.supportSessionAudit())
        isDNDModeOn.postValue(screenShare.sessionAuditManager.isSessionAuditOn())
    }

    // 根据接收端能力生成功能列表
    public fun getFeatures(): ArrayList<Feature> {
        // Throws NullPointerException if the SDK has no connect manager.
        val connectManager = screenShare.connectManager!!
        val features = arrayListOf<Feature>()
        if (connectManager.isSupportMirror) features.add(Feature.MIRROR)
        if (connectManager.isSupportMedia) features.add(Feature.VIDEO)
        if (connectManager.isSupportPhoto) features.add(Feature.PHOTO)
        if (connectManager.isSupportFileTransfer) features.add(Feature.FILE)
        if (connectManager.isSupportRemoteController) features.add(Feature.REMOTE_CONTROL)
        if (connectManager.isSupportAppManager) {
            // Controller and app manager need both receiver support and the TV channel.
            if (ChannelUtils2.isTvChannel()) {
                features.add(Feature.CONTROLLER)
                features.add(Feature.APP_MANAGER)
            }
        }
        // Camera is listed whatever the receiver supports.
        features.add(Feature.CAMERA)
        if (NfcManager.isSupportNfc()) {
            features.add(Feature.NFC_CONFIG)
        }
        return features
    }

    /*
    初始化配置加号
     */
    fun initConfigNum(context: Context) {
        if (screenShare.config.isReceiverSupportBluetooth()) {
            // Starting from 0, Bluetooth support plus a tablet gives 2; a null count stays null.
            plusConfigCount.value = plusConfigCount.value?.let { it + 1 }
        }
        if (SystemUtil.isTablet(context)) {
            plusConfigCount.value = plusConfigCount.value?.let { it + 1 }
        }
    }

    // 更新dnd模式
    fun switchDNDMode() {
        // Throws if isDNDModeOn holds null. After setting, it rereads the SDK state so the flag
        // shows what the SDK reports.
        screenShare.sessionAuditManager.setSessionAuditStatus(!isDNDModeOn.value!!)
        isDNDModeOn.value = screenShare.sessionAuditManager.isSessionAuditOn()
    }


    fun getAnimationTime() = 150L
}
