/*
 * Builds Fresco ImageRequests and shows them in a SimpleDraweeView through setController. The
 * three showUrlBlur overloads differ only in their source: a Uri, a string parsed into a Uri, or a
 * resource id. Each one adds an IterativeBoxBlurPostProcessor with the given iterations and
 * radius. resizeImage adds ResizeOptions instead, so the image is decoded near a target size.
 * Every path ends in setController, which hands over the view's current controller.
 */
package com.talvovan.mobile.common.utils

import android.net.Uri
import android.util.Size

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

object FrescoUtil {
    fun showUrlBlur(
        draweeView: SimpleDraweeView,
        uri: Uri,
        iterations: Int,
        blurRadius: Int
    ) {
        // Exceptions from building or attaching are printed and swallowed, so the view keeps its
        // previous image.
        try {
            val request: ImageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build()
            setController(draweeView, request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showUrlBlur(
        draweeView: SimpleDraweeView,
        uriStr: String,
        iterations: Int,
        blurRadius: Int
    ) {
        // Uri.parse does not validate, so a malformed string only fails later, when the image
        // loads.
        val uri = Uri.parse(uriStr)
        showUrlBlur(draweeView, uri, iterations, blurRadius)

    }
    fun showUrlBlur(
        draweeView: SimpleDraweeView,
        resId: Int,
        iterations: Int,
        blurRadius: Int
    ) {
        // Unlike the Uri overload, there is no try here, so an exception from the builder reaches
        // the caller.
        val request: ImageRequest = ImageRequestBuilder
            .newBuilderWithResourceId(resId)
            .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(iterations, blurRadius))
            .build()
        setController(draweeView, request)

    }

    fun resizeImage(draweeView: SimpleDraweeView, uri: Uri) {
        // Uses the view's current measured size, so call this only after layout; before
        // measurement, width and height are 0.
        resizeImage(draweeView, uri, Size(draweeView.width, draweeView.height))
    }

    fun resizeImage(draweeView: SimpleDraweeView, uri: Uri, size: Size) {
        val request = ImageRequestBuilder
            .newBuilderWithSource(uri)
            .setResizeOptions(com.facebook.imagepipeline.common.ResizeOptions(size.width, size.height))
            .build()
        setController(draweeView, request)
    }

    /**
     * 加载图片
     *
     * @param draweeView Fresco 图片控件 SimpleDraweeView
     * @param request    图片请求
     */
    fun setController(
        draweeView: SimpleDraweeView,
        request: ImageRequest
    ) {
        try {
            val controller =
                Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.controller)
                    .setImageRequest(request)
                    .build()
            draweeView.controller = controller
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
