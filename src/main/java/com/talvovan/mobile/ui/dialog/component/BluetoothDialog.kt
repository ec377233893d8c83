/*
 * Drives one dialog instance through the Bluetooth connection states. Each show method loads an
 * icon or progress indicator, text, buttons and click behaviour into the inherited CommonDialog,
 * displays it, and returns the same object to the caller.
 */
package com.talvovan.mobile.ui.dialog.component

import android.content.Context
import com.evrebex.maxhub.screenshare.mobile.R
import com.talvovan.mobile.ui.dialog.base.CommonDialog

class BluetoothDialog(context: Context) : CommonDialog(context) {
    /**
     * Shows a progress indicator with a cancel button styled as navigate. Dismiss-after-click is
     * off and no listener is set here, so what the cancel click does comes from outside this
     * method.
     */
    fun showConnecting(): BluetoothDialog {
        setProgress().setContent(R.string.bluetooth_connecting)
            .setNavigateBtn(R.string.cancel, BtnStyle.NAVIGATE)
            .setDismissAfterClick(false)
            .show()
        return this
    }

    /**
     * The success state has only an icon and text, with no buttons or listeners.
     */
    fun showSuccess(): BluetoothDialog {
        setContent(R.string.bluetooth_connect_success)
            .setIcon(R.drawable.ic_success)
            .show()
        return this
    }

    /**
     * The close button's listener dismisses the dialog.
     */
    fun showFail(): BluetoothDialog {
        setContent(R.string.bluetooth_connect_fail)
            .setIcon(R.drawable.ic_error)
            .setPositiveBtn(R.string.close)
            .setDismissAfterClick(false)
            .setPositiveListener { dismiss() }
            .show()

        return this
    }

    /**
     * Reconnection is the positive button with no listener set here; only close gets a listener,
     * and it dismisses the dialog.
     */
    fun showDisconnect(): BluetoothDialog {
        setContent(R.string.bluetooth_exception)
            .setIcon(R.drawable.ic_error)
            .setSummary(R.string.bluetooth_exception_content)
            .setNavigateBtn(R.string.close)
            .setPositiveBtn(R.string.reconnection)
            .setDismissAfterClick(false)
            .setNavigateListener { dismiss() }
            .show()
        return this
    }
}
