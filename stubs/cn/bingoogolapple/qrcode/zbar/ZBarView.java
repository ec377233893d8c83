/*
 * Stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar, not served by Maven Central):
 * the scanner view the app inflates; decoding is QRCodeView's (ZXing instead of the native zbar).
 */
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zbar.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
