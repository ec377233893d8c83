/*
 * Process-wide registry that holds dialogs through weak references, so registering a dialog does
 * not keep it alive; dismissAll closes every registered dialog that still exists, except the one
 * passed in.
 */
package com.talvovan.mobile.ui.dialog

import com.talvovan.mobile.ui.dialog.base.CommonDialog
import java.lang.ref.WeakReference

object DialogManager {

    private val dialogs = ArrayList<WeakReference<CommonDialog>>()

    fun addDialog(dialog: CommonDialog) {
        val reference = WeakReference(dialog)
        // WeakReference has identity equality, so compare the referents
        if (dialogs.none { it.get() == dialog }) {
            dialogs.add(reference)
        }
    }

    fun dismissAll(dialog: CommonDialog) {
        for (weak in dialogs) {
            val temp = weak.get() ?: continue
            if (dialog == temp) continue

            temp.dismiss()
        }
    }
}
