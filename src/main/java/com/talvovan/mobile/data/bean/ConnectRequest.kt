/*
 * Bundles a connection type and result callback with optional pin code, QR code, connection info
 * and a safe-mode flag that defaults to on.
 */
package com.talvovan.mobile.data.bean

import androidx.annotation.Keep
import com.evrebex.maxhub.screensharesdk.connection.ConnectType
import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo

@Keep
data class ConnectRequest(
    val type: ConnectType,
    val listener: ConnectResultListener,
    val pinCode: String = "",
    val qrCode: String = "",
    val connectionInfo: ConnectionInfo = ConnectionInfo(),
    val isUseSafeMode: Boolean = true,
) {
    /**
     * Reports one of three outcomes, success, failure or cancellation, without passing any data.
     */
    interface ConnectResultListener{
        fun onSuccess()
        fun onFail()
        fun onCancel()
    }
}
