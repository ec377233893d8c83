/*
 * Names the two discovery mechanisms, NSD and P2P.
 */
package com.talvovan.mobile.data.bean

enum class DiscoveryType {
    NSD, P2P
}
