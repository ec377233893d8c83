/*
 * Lets data-binding fragments observe LiveData against the view lifecycle, so observers stop when
 * the view is destroyed.
 */
package com.talvovan.mobile.arch.ui.page

import androidx.lifecycle.LiveData
import com.kunminx.architecture.ui.page.DataBindingFragment

abstract class AbsFragment : DataBindingFragment() {
    protected fun <T : Any> LiveData<T>.listener(block: (t: T) -> Unit) {
        observe(viewLifecycleOwner) { block(it) }
    }
}
