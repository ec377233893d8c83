package com.talvovan.mobile.arch.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Shows a short toast with the application context. A null context shows nothing; a call off
     * the main thread is posted to it.
     */
    fun show(context: Context?, text: String) {
        val appContext = context?.applicationContext ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
        } else {
            mMainHandler.post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showToast(context: Context?, text: String) = show(context, text)

    fun showText(context: Context?, text: String) = show(context, text)

    fun showRes(context: Context?, @StringRes resId: Int) {
        context?.let { show(it, it.getString(resId)) }
    }
}
