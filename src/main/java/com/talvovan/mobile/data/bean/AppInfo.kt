/*
 * Describes an app as a parcelable value whose equality and hash cover all five fields.
 */
package com.talvovan.mobile.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import java.util.Objects

@Keep
@Parcelize
data class AppInfo(
    var icon: String,
    val isSystem: Boolean,
    val packName: String,
    val size: String,
    val title: String
) : Parcelable {
    // Equality requires the exact same class, not a subclass
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || AppInfo::class.java != other.javaClass) return false
        other as AppInfo
        return icon == other.icon && isSystem == other.isSystem && packName == other.packName &&
                size == other.size && title == other.title
    }

    /**
     * Because icon is a var, changing it after the object is put in a hash set or used as a map
     * key changes this hash and strands the entry.
     */
    override fun hashCode(): Int = Objects.hash(icon, isSystem, packName, size, title)
}
