/*
 * Parcelable holder for a single des string, so it can be put into an Intent or Bundle.
 */
package com.talvovan.mobile.data.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class NetJsonResult(
    val des: String
) : Parcelable
