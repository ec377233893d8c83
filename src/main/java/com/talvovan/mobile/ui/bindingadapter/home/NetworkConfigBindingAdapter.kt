/*
 * Binding adapters for the network setup screen. A permission flag chooses the labels of two
 * buttons and a tip that names the current Wi-Fi network.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.common.getWifiName

/**
 * 网络配网
 */
object NetworkConfigBindingAdapter {
    private val TAG = NetworkConfigBindingAdapter::class.java.simpleName

    /**
     * 初始化第一个按钮
     */
    @BindingAdapter(requireAll = false, value = ["initFirstBtn"])
    @JvmStatic
    fun initFirstBtn(textView: TextView, isPermissionAllow: Boolean) {
        if (isPermissionAllow) {
            textView.setText(R.string.yes_next)
        } else {
            textView.setText(R.string.open_permission)
        }
    }

    /**
     * 初始化第二个按钮
     */
    @BindingAdapter(requireAll = false, value = ["initSecondBtn"])
    @JvmStatic
    fun initSecondBtn(textView: TextView, isPermissionAllow: Boolean) {
        if (isPermissionAllow) {
            textView.setText(R.string.no_scan_switch)
        } else {
            textView.setText(R.string.next)
        }
    }

    /**
     * The body never reads networkChange. Binding it still reruns this adapter whenever it
     * changes, so the tip re-reads the Wi-Fi name.
     */
    @BindingAdapter(requireAll = false, value = ["initNetworkConfigTip", "networkChange"])
    @JvmStatic
    fun initNetworkConfigTip(
        textView: TextView,
        isPermissionAllow: Boolean,
        networkChange: Boolean,
    ) {
        if (isPermissionAllow) {
            val ssid = getWifiName(textView.context)
            //获取不到WIFI名称（"<unknown ssid>"）时不显示名称
            val wifiName =
                if (ssid.isNullOrEmpty() || ssid.contains("<unknown ssid>")) "" else ssid
            // With the SSID Office, the tip reads Office followed by the tip string. A null or
            // empty SSID, or any name containing the placeholder, leaves just the tip.
            textView.text = wifiName + textView.context.getString(R.string.network_config_keep_same_tip)
        } else {
            textView.setText(R.string.network_permission_is_not_open)
        }
    }

}
