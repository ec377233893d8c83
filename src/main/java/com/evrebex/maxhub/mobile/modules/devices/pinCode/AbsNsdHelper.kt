package com.evrebex.maxhub.mobile.modules.devices.pinCode

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Finds services of NSD_SERVICE_TYPE and resolves them one at a time. initializeNsd() must run
 * before discoverServices(), so that resolveListener is set when the first service is found.
 */
abstract class AbsNsdHelper(val context: Context) {
    private var discoveryListener: NsdManager.DiscoveryListener? = null

    private var resolveListener: NsdManager.ResolveListener? = null
    val nsdManager: NsdManager? =
        context.getSystemService(Context.NSD_SERVICE) as NsdManager?
    private var resolveListenerBusy =
        AtomicBoolean(false) // Flag to check if resolveListener is busy.
    private var pendingNsdServices =
        ConcurrentLinkedQueue<NsdServiceInfo>() // This queue will hold the services to be resolved.

    /**
     * The list is only synchronized per call, so any iteration must hold its lock, as
     * onServiceLost does.
     */
    var resolvedNsdServices: MutableList<NsdServiceInfo> =
        Collections.synchronizedList(ArrayList<NsdServiceInfo>())

    private fun initializeDiscoveryListener() {
        discoveryListener = object : NsdManager.DiscoveryListener {
            override fun onDiscoveryStarted(regType: String) {
            }

            // Only an exact type match, including the trailing dot, is resolved.
            override fun onServiceFound(service: NsdServiceInfo) {
                // A service was found. Now resolve the IP and port.
                if (service.serviceType == NSD_SERVICE_TYPE) {
                    // Check if resolveListener is currently busy. If not, start resolving.
                    if (resolveListenerBusy.compareAndSet(false, true)) {
                        nsdManager?.resolveService(service, resolveListener)
                    } else {
                        // If resolveListener is busy, add the service to the pending queue.
                        pendingNsdServices.add(service)
                    }
                }
            }

            // Services are matched by name only. Every queued or resolved entry with that name is
            // dropped, duplicates included.
            override fun onServiceLost(service: NsdServiceInfo) {
                // Remove the lost service from the pending queue.
                val pendingIterator = pendingNsdServices.iterator()
                while (pendingIterator.hasNext()) {
                    val nsdServiceInfo = pendingIterator.next()
                    if (nsdServiceInfo.serviceName == service.serviceName) {
                        pendingIterator.remove()
                    }
                }

                // Remove the lost service from the resolved services list.
                synchronized(resolvedNsdServices) {
                    val iterator: MutableIterator<NsdServiceInfo> =
                        resolvedNsdServices.iterator()
                    while (iterator.hasNext()) {
                        val nsdServiceInfo = iterator.next()
                        if (nsdServiceInfo.serviceName == service.serviceName) {
                            iterator.remove()
                        }
                    }
                }

                // 回调服务丢失事件
                onNsdServiceLost(service)
            }

            override fun onDiscoveryStopped(serviceType: String) {}

            // This also clears discoveryListener, so a later discoverServices() starts from a
            // fresh listener.
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                try {
                    // Stop the discovery process on failure.
                    stopDiscovery()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {
                try {
                    nsdManager?.stopServiceDiscovery(this)
                    println("Unreached")
                } catch (e: Exception) {
                    println("Caught Exception")
                }
            }
        }
    }

    private fun initializeResolveListener() {
        resolveListener = object : NsdManager.ResolveListener {
            override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                // The service could not be resolved. Let's try the next in the queue.
                try {
                    resolveNextInQueue()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onServiceResolved(service: NsdServiceInfo) {
                try {
                    // Service resolved. You can now connect.
                    resolvedNsdServices.add(service)

                    // 回调服务解析成功事件
                    onNsdServiceResolved(service)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    resolveNextInQueue()
                }
            }
        }
    }

    abstract fun onNsdServiceResolved(service: NsdServiceInfo)

    abstract fun onNsdServiceLost(service: NsdServiceInfo)

    /**
     * This runs from both resolve callbacks, so a failed resolve still moves the queue on. The
     * busy flag is cleared only when the queue is empty.
     */
    private fun resolveNextInQueue() {
        try {
            // Attempt to resolve the next service in the queue.
            val nextService = pendingNsdServices.poll()
            nextService?.let {
                nsdManager?.resolveService(it, resolveListener)
            } ?: run {
                // If there are no more services to resolve, set the busy flag back to false.
                resolveListenerBusy.set(false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any previous discovery is stopped first, and a new listener object is created for every run.
     * Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
     */
    fun discoverServices() {
        try {
            stopDiscovery()

            initializeDiscoveryListener()
            nsdManager?.discoverServices(NSD_SERVICE_TYPE, 1, discoveryListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initializeNsd() {
        initializeResolveListener()
    }

    fun stopDiscovery() {
        try {
            // If stopServiceDiscovery throws, the outer catch skips the reset, so the old listener
            // reference is kept.
            if (discoveryListener != null) {
                try {
                    nsdManager?.stopServiceDiscovery(discoveryListener)
                } finally {
                }
                discoveryListener = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val NSD_SERVICE_TYPE: String = "_maxhubmobile._tcp."//使用_maxhubmobile._tcp.和接收端服务

    }
}
