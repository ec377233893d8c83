/*
 * Clears Glide's in-memory image cache, which Glide requires doing on the main thread.
 */
package com.talvovan.mobile.ui.page.home

import com.bumptech.glide.Glide
import com.talvovan.mobile.app.App

fun clearImageMemory() {
    Glide.get(App.context).clearMemory()
}
