package com.talvovan.mobile.common.customglide

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ViewTarget

/**
 * The app's entry to Glide: requests with the app's own cross-fade option. Written by hand over the
 * Glide API, as the build has no annotation processor to generate it.
 */
object CustomGlide {

    @JvmStatic
    fun with(context: Context): GlideRequests = GlideRequests(Glide.with(context))
}

class GlideRequests(private val requestManager: RequestManager) {

    fun asDrawable(): GlideRequest<Drawable> = GlideRequest(requestManager.asDrawable())

    fun asGif(): GlideRequest<GifDrawable> = GlideRequest(requestManager.asGif())
}

class GlideRequest<T : Drawable>(private var builder: RequestBuilder<T>) {

    fun load(uri: Uri?) = apply { builder = builder.load(uri) }

    fun load(url: String?) = apply { builder = builder.load(url) }

    fun load(@DrawableRes resId: Int) = apply { builder = builder.load(resId) }

    fun load(drawable: Drawable?) = apply { builder = builder.load(drawable) }

    /**
     * The new image fades in over the one shown before.
     */
    fun crossFade() = apply { builder = builder.transition(DrawableTransitionOptions.withCrossFade()) }

    fun placeholder(drawable: Drawable?) = apply { builder = builder.placeholder(drawable) }

    fun placeholder(@DrawableRes resId: Int) = apply { builder = builder.placeholder(resId) }

    fun override(width: Int, height: Int) = apply { builder = builder.override(width, height) }

    fun dontAnimate() = apply { builder = builder.dontAnimate() }

    fun into(view: ImageView): ViewTarget<ImageView, T> = builder.into(view)
}
