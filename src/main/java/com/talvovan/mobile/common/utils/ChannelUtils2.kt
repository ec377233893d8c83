package com.talvovan.mobile.common.utils

import android.content.Context
import com.talvovan.mobile.arch.utils.Utils

/**
 * The distribution channel of this build, from the manifest meta-data CHANNEL: "google" (app
 * store), "maxhub" (brand), "neutral" (neutral brand) or "tv" (TV build). A build without it
 * belongs to none of them.
 */
object ChannelUtils2 {

    private const val META_DATA_KEY_CHANNEL = "CHANNEL"

    private const val CHANNEL_GOOGLE = "google"
    private const val CHANNEL_MAXHUB = "maxhub"
    private const val CHANNEL_NEUTRAL = "neutral"
    private const val CHANNEL_TV = "tv"

    /**
     * Channel types that pick the legal pages' customer: neutral builds are "talvovan", the others
     * "maxhub".
     */
    private const val TYPE_MAXHUB = "maxhub"
    private const val TYPE_TALVOVAN = "talvovan"

    fun getChannel(context: Context?): String {
        val ctx = context ?: Utils.getApp() ?: return ""
        return MetaDataUtil.getMetaString(ctx, META_DATA_KEY_CHANNEL)
    }

    fun getChannelType(context: Context?): String =
        if (isNeutral(getChannel(context))) TYPE_TALVOVAN else TYPE_MAXHUB

    fun isGoogleChannel(): Boolean = getChannel(null) == CHANNEL_GOOGLE

    fun isMaxhubChannel(): Boolean = getChannel(null) == CHANNEL_MAXHUB

    fun isNeutralChannel(): Boolean = getChannel(null) == CHANNEL_NEUTRAL

    fun isTvChannel(): Boolean = getChannel(null) == CHANNEL_TV

    private fun isNeutral(channel: String) = channel == CHANNEL_NEUTRAL || channel == CHANNEL_TV
}
