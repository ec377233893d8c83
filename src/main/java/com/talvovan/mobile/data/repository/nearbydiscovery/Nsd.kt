package com.talvovan.mobile.data.repository.nearbydiscovery

import android.net.nsd.NsdServiceInfo
import android.os.Handler
import android.os.Looper

import com.evrebex.maxhub.mobile.modules.devices.pinCode.AbsNsdHelper
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.talvovan.mobile.arch.data.response.ResponseStatus
import com.talvovan.mobile.arch.data.response.ResultSource
import com.talvovan.mobile.arch.utils.Utils
import com.talvovan.mobile.data.bean.DiscoveryType
import com.talvovan.mobile.data.bean.NearbyDiscoveryInfo

/**
 * Nearby discovery over DNS-SD: browses the boards' service type (Constants.BONJOUR_REG_TYPE in
 * the "local." domain) and resolves each board found.
 *
 * A resolved board becomes a NearbyDiscoveryInfo of type NSD: ip is the resolved address, port the
 * service port, ssid the TXT record "ssid" (the board's network name; the service name when the
 * record is absent) and apIp the TXT record "apIp" (its hotspot address, empty when absent).
 * A board that disappears is reported as a failure with DNS_ERROR_BONJOUR_LOST; a browse that
 * cannot start is reported with DNS_ERROR_THROWABLE. Results are delivered on the main thread.
 */
object Nsd {
    private val TAG = Nsd::class.java.simpleName
    private const val TXT_SSID = "ssid"
    private const val TXT_AP_IP = "apIp"

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Starts browsing; the returned function stops it, after which nothing more is reported.
     */
    fun startNsd(onFound: (NearbyDiscoveryInfo, ResponseStatus) -> Unit): () -> Unit {
        var stopped = false
        fun report(info: NearbyDiscoveryInfo, status: ResponseStatus) {
            mainHandler.post {
                if (!stopped) onFound(info, status)
            }
        }

        val helper = object : AbsNsdHelper(Utils.getApp()) {
            override fun onNsdServiceResolved(service: NsdServiceInfo) {
                RLog.d(TAG, "resolved: ${service.serviceName} ${service.host}:${service.port}")
                val info = NearbyDiscoveryInfo(DiscoveryType.NSD).apply {
                    ip = service.host?.hostAddress ?: ""
                    port = service.port
                    ssid = service.txt(TXT_SSID) ?: service.serviceName
                    apIp = service.txt(TXT_AP_IP) ?: ""
                }
                report(info, ResponseStatus())
            }

            override fun onNsdServiceLost(service: NsdServiceInfo) {
                RLog.d(TAG, "lost: ${service.serviceName}")
                val info = NearbyDiscoveryInfo(DiscoveryType.NSD).apply { ssid = service.serviceName }
                report(info, ResponseStatus("nsd service lost", false, ResultSource.DNS_ERROR_BONJOUR_LOST))
            }
        }

        if (helper.nsdManager == null) {
            report(
                NearbyDiscoveryInfo(DiscoveryType.NSD),
                ResponseStatus("nsd unavailable", false, ResultSource.DNS_ERROR_THROWABLE)
            )
        } else {
            helper.initializeNsd()
            helper.discoverServices()
        }
        return {
            stopped = true
            helper.stopDiscovery()
        }
    }

    private fun NsdServiceInfo.txt(key: String): String? =
        attributes[key]?.let { String(it, Charsets.UTF_8) }?.takeIf { it.isNotEmpty() }
}
