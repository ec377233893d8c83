/*
 * Binding adapters for the QR scanning page. They set the page background from the permission tip
 * flag, configure a ZBarView to decode QR codes only and report to the bound delegate, and switch
 * scanning by a flag.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import cn.bingoogolapple.qrcode.zbar.ZBarView
import cn.bingoogolapple.qrcode.zbar.core.BarcodeType
import cn.bingoogolapple.qrcode.zbar.core.QRCodeView
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog

/**
 * 二维码扫描
 */
object QrCodeBindingAdapter {
    private val TAG = QrCodeBindingAdapter::class.java.simpleName

    /**
     * 初始化二维码布局背景颜色
     */
    @BindingAdapter(requireAll = false, value = ["initQrCodeRootBackground"])
    @JvmStatic
    fun initQrCodeRootBackground(layout: ConstraintLayout, cameraPermissionTipVisible: Boolean) {
        // The light background goes with the permission tip; otherwise the layout is black.
        if (cameraPermissionTipVisible) {
            layout.setBackgroundResource(R.color.color_theme_light_background)
        } else {
            layout.setBackgroundResource(R.color.black)
        }
    }

    /**
     * 初始化扫描/监听
     */
    @BindingAdapter(requireAll = false, value = ["initScan"])
    @JvmStatic
    fun initScan(zBarView: ZBarView, listener: QRCodeView.Delegate) {
        // Decoding is limited to QR codes, and the bound delegate receives the view's scan
        // callbacks.
        zBarView.setType(BarcodeType.ONLY_QR_CODE, null)
        zBarView.setDelegate(listener)
    }

    /**
     * 开启和关闭扫描
     */
    @BindingAdapter(requireAll = false, value = ["startScan"])
    @JvmStatic
    fun startScan(zBarView: ZBarView, isScan: Boolean) {
        RLog.d(TAG, "startScan: $isScan")
        // The flag decides which of the two view calls runs, and each change of the bound flag
        // triggers exactly one of them.
        if (isScan) {
            zBarView.x()
        } else {
            zBarView.A()
        }
    }
}
