/*
 * Stand-in for BGAQRCode's zbar module (cn.bingoogolapple.qrcode.zbar, not served by Maven
 * Central): which codes the scanner decodes.
 */
package cn.bingoogolapple.qrcode.zbar.core;

public enum BarcodeType {
    ONLY_QR_CODE
}
