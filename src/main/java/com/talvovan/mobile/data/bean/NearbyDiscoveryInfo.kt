/*
 * Adds a discovery type, a split-line flag (default true) and an update code (default 0) to
 * ConnectionInfo.
 */
package com.talvovan.mobile.data.bean

import com.evrebex.maxhub.screensharesdk.connection.ConnectionInfo

data class NearbyDiscoveryInfo(
    var discoveryType: DiscoveryType,
    var showSplitLine: Boolean = true,
    var nearbyUpdateCode: Int = 0
) : ConnectionInfo()
