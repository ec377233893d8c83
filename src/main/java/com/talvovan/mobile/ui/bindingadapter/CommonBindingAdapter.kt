/*
 * Data binding adapters let layout XML drive view state: ViewPager2 page, focus and soft keyboard,
 * RecyclerView setup, pull-to-refresh, debounced clicks, plain and faded visibility, images
 * through CustomGlide and Fresco, status-bar-based top spacing, and the current Wi-Fi name. Each
 * adapter is a static method on one object, called by generated binding code whenever a bound
 * attribute changes. Where requireAll is false, attributes left out of the layout arrive as their
 * defaults (false, 0 or null). The adapters share no state except the logging tag; fadeVisible
 * also uses the view's own tag to tell the first binding from later ones.
 */
package com.talvovan.mobile.ui.bindingadapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.baoyz.widget.PullRefreshLayout
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.NetworkUtil
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.talvovan.mobile.arch.utils.ViewClickUtils
import com.talvovan.mobile.arch.utils.WindowUtils
import com.talvovan.mobile.common.customglide.CustomGlide
import com.talvovan.mobile.common.getWifiName
import com.talvovan.mobile.common.utils.FrescoUtil
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.min

/**
 * Description BindingAdapter相关
 */
object CommonBindingAdapter {
    /**
     * Logging tag for every RLog call in this object, taken from the class's simple name.
     */
    private val TAG = CommonBindingAdapter::class.java.simpleName

    /**
     * ViewPager2 设置当前展示页
     */
    @JvmStatic
    @BindingAdapter(value = ["setViewPagePosition", "viewPage2SmoothScroll"], requireAll = false)
    fun setViewPagePosition(viewPager2: ViewPager2, position: Int, smoothScroll: Boolean) {
        RLog.d(TAG, "setViewPagePosition $position")
        // If viewPage2SmoothScroll is left out, smoothScroll arrives as false, so the pager jumps
        // straight to the page instead of animating.
        viewPager2.setCurrentItem(position, smoothScroll)
    }

    @JvmStatic
    @BindingAdapter(value = ["requestFocus"], requireAll = false)
    fun requestFocus(v: View, focus: Boolean) {
        // True requests focus and false clears it; setEditTextSoftKeyVisible reuses this so focus
        // and keyboard change together.
        if (focus) {
            v.requestFocus()
        } else {
            v.clearFocus()
        }
    }

    /**
     * 控制软键盘
     */
    @JvmStatic
    @BindingAdapter(value = ["setEditTextSoftKeyVisible"], requireAll = false)
    fun setEditTextSoftKeyVisible(editText: EditText, visible: Boolean) {
        // The focus change is applied before the keyboard call, so the keyboard is shown for or
        // hidden from a view whose focus already matches.
        requestFocus(editText, visible)
        if (visible) {
            KeyboardUtils.showSoftInput(editText.context, editText)
        } else {
            KeyboardUtils.hideSoftInput(editText.context, editText)
        }
    }

    /**
     * RecyclerView 滚动到顶部
     */
    @JvmStatic
    @BindingAdapter(value = ["recyclerViewScrollToTop"], requireAll = false)
    fun recyclerViewScrollToTop(view: RecyclerView, isScroll: Boolean) {
        // A false value does nothing, and scrolling is skipped while no layout manager is
        // attached, since RecyclerView cannot position items without one.
        if (view.layoutManager != null && isScroll) {
            view.scrollToPosition(0)
        }
    }

    /**
     * 配置 RecyclerView
     */
    @JvmStatic
    @BindingAdapter(value = ["initRecyclerLayout"], requireAll = false)
    fun initRecyclerLayout(
        recyclerView: RecyclerView,
        layoutManager: RecyclerView.LayoutManager
    ) {
        RLog.d(TAG, "initRecyclerLayout:")
        // This replaces any layout manager set earlier, so the binding owns which one the list
        // uses.
        recyclerView.layoutManager = layoutManager
    }

    /**
     * PullRefreshLayout 下拉刷新
     */
    @JvmStatic
    @BindingAdapter(value = ["initPullRefreshLayout"], requireAll = false)
    fun initPullRefreshLayout(layout: PullRefreshLayout, listener: PullRefreshLayout.OnRefreshListener) {
        RLog.d(TAG, "initPullRefreshLayout")
        // The spinner colour comes from R.color.colorTheme and is set before the listener is
        // attached.
        layout.setColor(layout.context.resources.getColor(R.color.colorTheme))
        layout.setOnRefreshListener(listener)
    }

    /**
     * PullRefreshLayout 设置是否需要展示刷新View
     */
    @JvmStatic
    @BindingAdapter(value = ["setPullRefreshLayoutVisible"], requireAll = false)
    fun setPullRefreshLayoutVisible(layout: PullRefreshLayout, visible: Boolean) {
        // True shows the refresh indicator and false hides it, so the bound value must go back to
        // false when refreshing ends.
        layout.isRefreshing = visible
    }

    /**
     * 设置seekbar改变监听
     */
    @JvmStatic
    @BindingAdapter(value = ["initSeekBarListener"], requireAll = false)
    fun initSeekBarListener(
        seekBar: SeekBar,
        listener: SeekBar.OnSeekBarChangeListener,
    ) {
        // Setting this replaces any change listener the SeekBar already had.
        seekBar.setOnSeekBarChangeListener(listener)
    }

    /**
     * 防抖处理
     */
    @JvmStatic
    @BindingAdapter(value = ["onClickWithDebouncing"], requireAll = false)
    fun onClickWithDebouncing(view: View?, clickListener: View.OnClickListener?) {
        clickListener.let {
            // Unlike onClickWithDebouncingTime, no interval is passed here, so ViewClickUtils
            // decides the spacing between accepted clicks.
            ViewClickUtils.setClickListener(view, it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["setTouchListener"], requireAll = false)
    fun setTouchListener(view: View, listener: View.OnTouchListener) {
        listener.let {
            // Setting this replaces any touch listener the view already had.
            view.setOnTouchListener(it)
        }
    }

    /**
     * 防抖处理
     */
    @JvmStatic
    @BindingAdapter(
        value = ["onClickWithDebouncingTime", "debouncingTime"],
        requireAll = false
    )
    /**
     * If debouncingTime is left out, time arrives as 0 and is passed to ViewClickUtils unchanged.
     */
    fun onClickWithDebouncingTime(view: View?, clickListener: View.OnClickListener?, time: Long) {
        clickListener.let {
            ViewClickUtils.setClickListenerWithInterval(view, time, it)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["backgroundId"]
    )
    /**
     * Both resource id and attribute are required; a resId of 0 clears the background.
     */
    fun backgroundId(view: View, resId: Int) {
        view.setBackgroundResource(resId)
    }

    /**
     * 设置文本color
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @JvmStatic
    @BindingAdapter(
        value = ["textColor"],
        requireAll = false
    )
    /**
     * Context.getColor needs API 23, which is why the method is marked RequiresApi; it resolves to
     * one colour, so state selectors in the resource are not applied here.
     */
    fun setTextColor(textView: TextView, textColorRes: Int) {
        textView.setTextColor(textView.context.getColor(textColorRes))
    }

    /**
     * fade visible
     */
    @JvmStatic
    @BindingAdapter(
        value = ["fadeVisible", "animationTime"],
        requireAll = false
    )
    fun fadeVisible(view: View, visible: Boolean, animationTime: Long) {
        // The view tag marks whether this adapter has run before. On the first call, the tag is
        // null, visibility is set without animation and the tag becomes true. Any tag set
        // elsewhere counts as already bound.
        val tag = view.tag
        if (tag == null) {
            view.tag = true
            view.visibility = if (visible) View.VISIBLE else View.GONE
        } else {
            // Any running fade is stopped first, so a new value takes over from a half-finished
            // one.
            view.animate().cancel()
            // If the view already matches the requested state, only alpha is reset to 1 and
            // nothing animates; for example, visible=false on a GONE view leaves it GONE.
            if ((view.visibility == View.GONE || view.visibility == View.INVISIBLE) && !visible) {
                view.alpha = 1f
                return
            } else {
                if (view.visibility == View.VISIBLE && visible) {
                    view.alpha = 1f
                    return
                }
            }

            if (visible) {
                view.visibility = View.VISIBLE
                // A fade-in starts from alpha 0.1 and rises to 1 over animationTime ms. If
                // animationTime is left out, it is 0, so the change is immediate.
                view.alpha = 0.1f
                view.animate().alpha(1f).apply {
                    duration = animationTime
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {}
                    })
                }
            } else {
                view.alpha = 1f
                // A fade-out keeps the view VISIBLE while alpha drops from 1 to 0.1; the view
                // stops taking space only when the end listener runs.
                view.animate().alpha(0.1f).apply {
                    duration = animationTime
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The view is left GONE with alpha 0.1; the next call resets alpha
                            // before it is shown again.
                            view.visibility = View.GONE
                        }
                    })
                }
            }
        }
    }

    /**
     * visible
     */
    @JvmStatic
    @BindingAdapter(
        value = ["visible"],
        requireAll = false
    )
    fun visible(view: View, visible: Boolean) {
        // False uses GONE rather than INVISIBLE, so the hidden view gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * set image uri
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUri"], requireAll = false)
    fun imageUri(view: ImageView, uri: Uri?) {
        // A null uri leaves the current image. The current drawable is the placeholder, so the old
        // picture stays until the new one loads. The size is the view's current width and height,
        // which are 0 before layout.
        uri?.let {
            CustomGlide.with(view.context)
                .asDrawable()
                .load(it)
                .crossFade()
                .placeholder(view.drawable)
                .override(view.width, view.height)
                .dontAnimate()
                .into(view)
        }
    }

    /**
     * remote url, nothing is loaded if url is null
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeHolder"],
        requireAll = false)
    fun imageUrl(view: ImageView, url: String?, placeHolder: Drawable?) {
        // A null url leaves the image unchanged; if placeHolder is left out, it is null and no
        // placeholder is set.
        url?.let {
            CustomGlide.with(view.context)
                .asDrawable()
                .load(it)
                .override(view.width, view.height)
                .placeholder(placeHolder)
                .into(view)
        }
    }

    /**
     * set frescoImage uri
     */
    @JvmStatic
    @BindingAdapter(value = ["frescoImageUri"], requireAll = false)
    fun frescoImageUri(view: SimpleDraweeView, uri: Uri?) {
        // A null uri leaves whatever the drawee already shows.
        uri?.let { view.setImageURI(uri, view.context) }
    }

    /**
     * set mask image uri
     */
    @JvmStatic
    @BindingAdapter(
        value = ["maskImageUri"],
        requireAll = false
    )
    fun maskImageUri(view: SimpleDraweeView, uri: Uri?) {
        uri?.let {
            // The same two numeric arguments are used in maskImageResId, so a blurred image looks
            // the same whether it comes from a uri or a resource.
            FrescoUtil.showUrlBlur(
                view,
                it,
                4,
                10
            )
        }
    }

    /**
     * set mask image res
     */
    @JvmStatic
    @BindingAdapter(
        value = ["maskImageResId"],
        requireAll = false
    )
    fun maskImageResId(view: SimpleDraweeView, resId: Int?) {
        // This is the resource-id variant of the same blur call; a null id loads nothing.
        resId?.let {
            FrescoUtil.showUrlBlur(
                view,
                it,
                4,
                10
            )
        }
    }

    /**
     * set image resource, ignored if resId is not positive
     */
    @JvmStatic
    @BindingAdapter(value = ["imageResId"])
    fun imageResId(view: ImageView, resId: Int) {
        // An id of 0 or less is ignored and the previous image stays; both attribute and id are
        // required.
        if (resId > 0) {
            view.setImageResource(resId)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["imageResIdWithGlide", "placeHolder"])
    fun imageResIdWithGlide(view: ImageView, resId: Int, placeHolder: Drawable?) {
        // Both imageResIdWithGlide and placeHolder must be set in the layout for this adapter to
        // be chosen, and the id is passed to Glide without a range check.
        CustomGlide.with(view.context)
            .asDrawable()
            .load(resId)
            .override(view.width, view.height)
            .placeholder(placeHolder)
            .into(view)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageResDrawable", "placeHolder"], requireAll = false)
    fun imageResDrawable(view: ImageView, drawable: Drawable?, placeHolder: Drawable?) {
        // A null drawable leaves the image unchanged. Otherwise it goes through Glide, sized to
        // the view's current width and height.
        drawable?.let {
            CustomGlide.with(view.context)
                .asDrawable()
                .load(it)
                .override(view.width, view.height)
                .placeholder(placeHolder)
                .into(view)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["localText"], requireAll = false)
    fun localText(view: TextView, res: Int?) {
        // The Int is passed to TextView.setText(int), so it must be a string resource id; null
        // leaves the text as it is.
        res?.apply {
            view.setText(this)
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = ["drawableColor"]
    )
    /**
     * Bound to the drawableColor attribute; the id is resolved as a ColorStateList, so selector
     * states such as selected or pressed change the text colour.
     */
    fun textColor(textView: TextView, resId: Int?) {
        resId?.apply {
            // An id of 0 is skipped; return@apply leaves only the apply block, and the method ends
            // after it.
            if (this == 0) {
                return@apply
            }
            textView.setTextColor(
                ContextCompat.getColorStateList(
                    textView.context,
                    resId
                )
            )
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["selected"], requireAll = false)
    fun selected(view: View, select: Boolean) {
        // This drives the selected state that selectors and drawableColor colour lists react to.
        view.isSelected = select
    }

    /**
     * 动态设置内边距
     */
    @JvmStatic
    @BindingAdapter(value = ["initPaddingTopWithStatusBar"], requireAll = false)
    fun initPaddingTopWithStatusBar(view: View, init: Boolean) {
        // The init value is not read. The top padding is replaced by the status bar height, not
        // added to it, and the other three paddings are kept.
        val statusHeight: Int = WindowUtils.getStatusBarHeight()
        RLog.d(TAG, "initPaddingTopWithStatusBar: $statusHeight")
        view.setPadding(
            view.paddingLeft, statusHeight, view.paddingRight, view.paddingBottom
        )
    }

    /**
     * 动态设置外边距
     */
    @JvmStatic
    @BindingAdapter(value = ["initMarginTopWithStatusBar"], requireAll = false)
    fun initMarginTopWithStatusBar(view: View, init: Boolean) {
        // The margin is the status bar height clamped between 44dp and 50dp. If those come to 132
        // and 150 px, a 72 px bar gives 132, 140 gives 140 and 180 gives 150.
        val statusBarHeight = WindowUtils.getStatusBarHeight()
        val statusLayoutMinHeight = ScreenUtil.dp2px(view.context, 44f)
        val statusLayoutDefaultHeight = ScreenUtil.dp2px(view.context, 50f)
        val height = min(
            statusLayoutDefaultHeight,
            statusLayoutMinHeight.coerceAtLeast(statusBarHeight)
        )
        // The layout params are cast to MarginLayoutParams, so the parent must supply
        // margin-capable params or the cast throws.
        RLog.d(TAG, "initMarginTopWithStatusBar: $statusBarHeight, height: $height")
        (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = height
    }

    /**
     * 设置TextView可滚动
     */
    @JvmStatic
    @BindingAdapter(value = ["setTextScroll"], requireAll = false)
    fun setTextScroll(view: TextView, init: Boolean) {
        RLog.d(TAG, "setTextScroll: ")
        // The init value is not read; one shared ScrollingMovementMethod instance makes the text
        // scroll inside the view's bounds.
        view.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * 初始化展示当前wifi 名称
     */
    @JvmStatic
    @BindingAdapter(value = ["initWifiName", "networkChange"], requireAll = false)
    fun initWifiName(textView: TextView, isPermissionAllow: Boolean, networkChange: Boolean) {
        // The networkChange value is never read, but binding it makes the adapter rerun on each
        // change, so the name is looked up again. A false permission flag shows the dash
        // placeholder without touching the network.
        val wifiName: String = if (!isPermissionAllow) {
            "— — — — — —"
        } else if (!NetworkUtil.isWifiEnabled(textView.context)) {
            // When Wi-Fi is off, the wifi_not_open string is shown instead of a name.
            textView.context.getString(R.string.wifi_not_open)
        } else {
            val name = getWifiName(textView.context)
            // The dash placeholder is shown when there is no name or the system hides it as
            // "<unknown ssid>".
            if (name.isNullOrEmpty() || name.contains("<unknown ssid>")) {
                "— — — — — —"
            } else {
                name
            }
        }

        // The chosen string always replaces the text, so an old network name never stays after a
        // change.
        textView.text = wifiName
        RLog.d(TAG, "initWifiName: ${textView.text}")
    }
}
