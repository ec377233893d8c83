/*
 * Exposes four Bluetooth connection-state dialogs through one lazily built BluetoothDialog; each
 * method returns whatever the matching BluetoothDialog call returns.
 */
package com.talvovan.mobile.ui.dialog

import android.content.Context

import com.talvovan.mobile.ui.dialog.component.BluetoothDialog

class MirrorConfigDialog(context: Context) {
    private val bluetoothDialog by lazy { BluetoothDialog(context) }
    
    /**
     * 蓝牙连接中
     */
    fun showBluetoothConnecting() = bluetoothDialog.showConnecting()

    /**
     * 蓝牙断开连接
     */
    fun showBluetoothDisconnect() = bluetoothDialog.showDisconnect()

    /**
     * 蓝牙连接失败
     */
    fun showBluetoothFail() = bluetoothDialog.showFail()

    /**
     * 蓝牙连接成功
     */
    fun showBluetoothSuccess() = bluetoothDialog.showSuccess()
}
