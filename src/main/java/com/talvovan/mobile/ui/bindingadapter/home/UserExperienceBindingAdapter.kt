/*
 * Data-binding adapters that prepare a WebView and load pages into it. configWebView applies
 * WebSettings and removes three named JavaScript interfaces. configClient installs a WebViewClient
 * and a WebChromeClient. The WebViewClient swaps in the bundled error page on a main-frame 404 or
 * 500. The WebChromeClient drives a ProgressBar found in the same view tree. Both config adapters
 * return at once unless their flag is true. loadUrl loads the bound URL, and a "-1" URL and the
 * HTTP error path both end on the same asset page.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import kotlin.jvm.JvmStatic

/**
 * User Experience Binding Adapters
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
object UserExperienceBindingAdapter {
    private val TAG = UserExperienceBindingAdapter::class.java.simpleName
    /**
     * Names of JavaScript interfaces that configWebView removes from the WebView after applying
     * its settings.
     */
    private const val WEBVIEW_INTERFACE_SEARCHOBX = "searchBoxJavaBridge_"
    private const val WEBVIEW_INTERFACE_ACCESSIBILITY = "accessibility"
    private const val WEBVIEW_INTERFACE_ACCESSIBILITY_TRAVERSAL = "accessibilityTraversal"
    /**
     * Bundled asset page, loaded both for the "-1" URL in loadUrl and for main-frame 404/500
     * responses in configClient.
     */
    private const val WEBVIEW_URL_ERROR = "file:///android_asset/error.html"
    /**
     * Only these two status codes trigger the error page; a 403 on the main frame, for example,
     * leaves the server's own response displayed.
     */
    private const val REQUEST_ERROR_CODE_CLIENT = 404
    private const val REQUEST_ERROR_CODE_SERVER = 500

    @BindingAdapter(value = ["configClient"], requireAll = false)
    @JvmStatic
    fun configClient(webView: WebView, visible: Boolean) {
        // With false nothing changes, so clients set by an earlier true binding stay in place;
        // each true binding installs new client objects.
        if (!visible) {
            return
        }

        val settings = webView.settings
        // mixedContentMode exists only from API 21. Compatibility mode lets the WebView decide by
        // content type whether http resources load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                RLog.i(TAG, "onReceivedHttpError")
                errorResponse?.let {
                    // This callback also fires for subresources, so only a 404 or 500 on the
                    // main frame replaces the whole page with the bundled error page. Other
                    // status codes leave the page as it is.
                    if (request?.isForMainFrame == true && (it.statusCode == REQUEST_ERROR_CODE_CLIENT ||
                        it.statusCode == REQUEST_ERROR_CODE_SERVER)
                    ) {
                        webView.loadUrl(WEBVIEW_URL_ERROR)
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every navigation stays in this WebView instead of going to another app.
                // Returning false lets the WebView load it itself.
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // The bar is looked up through the root view on every callback, so it must carry
                // the id progressBar in the same view hierarchy; if none is found, the safe calls
                // turn the update into a no-op.
                val progressBar = webView.rootView?.findViewById<ProgressBar>(R.id.progressBar)
                // At 100 the bar is hidden; at 40, for example, it is shown with its progress set
                // to 40.
                if (newProgress == 100) {
                    progressBar?.visibility = View.GONE
                } else {
                    progressBar?.visibility = View.VISIBLE
                    progressBar?.progress = newProgress
                }
                progressBar?.progress = newProgress
                RLog.i(TAG, "progress $newProgress")
                super.onProgressChanged(view, newProgress)
            }
        }
    }

    @BindingAdapter(value = ["configWebView"], requireAll = false)
    @JvmStatic
    fun configWebView(webView: WebView, visible: Boolean?) {
        if (!visible!!) {
            return
        }

        // The wide viewport with overview mode lays the page out at its viewport width, then zooms
        // out to fit the screen. Zoom is available by pinch only, because the on-screen zoom
        // buttons are turned off.
        webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            // No cache is used, so every load goes to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
        }
        //移除WebView的js接口
        webView.removeJavascriptInterface(WEBVIEW_INTERFACE_ACCESSIBILITY)
        webView.removeJavascriptInterface(WEBVIEW_INTERFACE_ACCESSIBILITY_TRAVERSAL)
        webView.removeJavascriptInterface(WEBVIEW_INTERFACE_SEARCHOBX)
    }

    @BindingAdapter(value = ["loadUrl"], requireAll = false)
    @JvmStatic
    fun loadUrl(webView: WebView, url: String) {
        // "-1" is a sentinel for "show the error page"; any other string is passed to the WebView
        // as it is.
        if ("-1" == url) {
            webView.loadUrl(WEBVIEW_URL_ERROR)
        } else {
            webView.loadUrl(url)
        }
    }
}
