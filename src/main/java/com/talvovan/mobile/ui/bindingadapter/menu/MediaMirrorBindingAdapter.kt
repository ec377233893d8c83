/*
 * Sets the mirror button's label from the bound storage-permission flag: start_mirror when
 * allowed, otherwise open_permission, logging the flag on each binding.
 */
package com.talvovan.mobile.ui.bindingadapter.menu

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import kotlin.jvm.JvmStatic

object MediaMirrorBindingAdapter {

    private val TAG = MediaMirrorBindingAdapter::class.java.simpleName

    @BindingAdapter(value = ["initStoragePermission"], requireAll = false)
    @JvmStatic
    fun initStoragePermission(textView: TextView, allow: Boolean) {
        RLog.d(TAG, "initStoragePermission: $allow")
        textView.setText(
            if (allow) {
                R.string.start_mirror
            } else {
                R.string.open_permission
            }
        )
    }
}
