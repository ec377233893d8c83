/*
 * Binding adapters for the home screen's bottom drawer. They drive a sliding-up panel, size its
 * fragment container from the screen's aspect ratio, and handle the PIN code field's focus,
 * clearing, uppercase display and tip color. They also build a two-entry tab indicator and animate
 * folding of the nearby-device list. Each adapter runs when its bound value changes, and they
 * share the constant arrays and the tag in this object. initBottomDrawer turns panel touch off;
 * isOpenBottomDrawer then keeps it off while expanded and turns it back on when collapsing.
 */
package com.talvovan.mobile.ui.bindingadapter.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.method.ReplacementTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.talvovan.mobile.common.utils.KeyboardUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * 底部抽屉相关绑定
 */
object BottomDrawerBindingAdapter {
    private val TAG = BottomDrawerBindingAdapter::class.java.simpleName

    //Tab标题
    private val mTitles = arrayOf(
        "",
        "",
    )

    /**
     * 未选择图标ID
     */
    private val mIconUnselectIds =
        intArrayOf(R.drawable.ic_connect_scan, R.drawable.ic_connect_nfc)

    /**
     * 选择图标ID
     */
    private val mIconSelectIds =
        intArrayOf(R.drawable.ic_connect_scan, R.drawable.ic_connect_nfc)

    /**
     * 打开或关闭底部抽屉
     */
    @BindingAdapter(requireAll = false, value = ["isOpenBottomDrawer"])
    @JvmStatic
    fun isOpenBottomDrawer(
        slidingUpPanelLayout: SlidingUpPanelLayout,
        isOpenBottomDrawer: Boolean,
    ) {
        RLog.d(TAG, "isOpenBottomDrawer: $isOpenBottomDrawer")
        // Expanding locks the panel so the user cannot drag it shut. Collapsing turns dragging
        // back on, overriding the lock that initBottomDrawer set.
        if (isOpenBottomDrawer) {
            //打开抽屉
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            slidingUpPanelLayout.setTouchEnabled(false)
        } else {
            //关闭抽屉
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            slidingUpPanelLayout.setTouchEnabled(true)
        }
    }

    /**
     * 根据屏幕比例设置底部抽屉高度
     */
    @BindingAdapter(requireAll = false, value = ["initBottomDrawerHeight"])
    @JvmStatic
    fun initBottomDrawerHeight(
        layout: FragmentContainerView,
        init: Boolean,
    ) {
        // Width over height as a float, so a 1080 x 2400 portrait screen gives r = 0.45. A
        // portrait ratio then becomes 9/16 - r + 9/16 = 1.125 - r, here 0.675, while a square or
        // landscape screen uses 0.56.
        val screenRatio: Float = ScreenUtil.getScreenWidth(layout.context) * 1.0f /
                ScreenUtil.getScreenHeight(layout.context)

        //16:9为默认布局高度占比，采用（9 / 16 - screenRatio ）fix高度占比；宽不小于高时使用固定占比
        var drawerHeightRatio: Float =
            if (screenRatio >= 1.0f) 0.56f else 9f / 16 - screenRatio + 9f / 16
        //控制占比范围：0.3 ~ 0.8
        if (drawerHeightRatio in 0.3f..0.8f) { } else {
            // Ratios outside 0.3..0.8 fall back to 9/16. With the formula above this happens for
            // portrait r below 0.325 or above 0.825; for example, r = 0.3 gives 0.825, which is
            // replaced by 0.5625.
            drawerHeightRatio = 9f / 16
        }
        val height: Int = ScreenUtil.getScreenHeight(layout.context)
        // The existing layout params are changed in place rather than reassigned, so the new
        // height takes effect on the view's next layout pass. Continuing the example, 2400 px
        // times 0.675 gives 1620 px.
        layout.layoutParams.height = (height * drawerHeightRatio).toInt()
        RLog.d(
            TAG,
            "initBottomDrawerHeight drawerHeightRatio: $drawerHeightRatio, height: $" +
                    layout.layoutParams.height
        )
    }


    /**
     * Touch starts disabled here, so the panel only moves through isOpenBottomDrawer until a
     * collapse turns dragging back on.
     */
    @BindingAdapter(requireAll = false, value = ["initBottomDrawer"])
    @JvmStatic
    fun initBottomDrawer(
        slidingUpPanelLayout: SlidingUpPanelLayout,
        listener: SlidingUpPanelLayout.PanelSlideListener,
    ) {
        //禁止自行打开关闭底部抽屉
        slidingUpPanelLayout.setTouchEnabled(false)
        slidingUpPanelLayout.addPanelSlideListener(listener)
    }

    @BindingAdapter(requireAll = false, value = ["setEditTextFocus"])
    @JvmStatic
    fun setEditTextFocus(editText: EditText, isFocus: Boolean) {
        RLog.d(TAG, "setEditTextFocus: $isFocus")
        // In both branches the focus change runs before the keyboard call, so the keyboard is
        // shown for, or hidden from, a view whose focus already matches.
        if (isFocus) {
            editText.requestFocus()
            KeyboardUtils.showSoftInput(editText.context, editText)
        } else {
            editText.clearFocus()
            KeyboardUtils.hideSoftInput(editText.context, editText)
        }
    }

    @BindingAdapter(requireAll = false, value = ["cleanEditText"])
    @JvmStatic
    fun cleanEditText(editText: EditText, isClean: Boolean) {
        RLog.d(TAG, "cleanEditText")
        // Only true clears the field, and false does nothing. Binding reruns an adapter only when
        // its value changes, so the value must go back to false before another true can clear
        // again.
        if (isClean) {
            editText.setText("")
        }
    }

    @BindingAdapter(requireAll = false, value = ["initIndicator"])
    @JvmStatic
    fun initIndicator(commonTabLayout: CommonTabLayout, listener: OnTabSelectListener) {
        //初始化Indicator
        val indicatorList = ArrayList<CustomTabEntity>()
        // There is one tab per entry of mTitles. Both icon arrays are read at the same index, so
        // they must be at least as long as mTitles, or reading a tab's icon throws.
        for (i in mTitles.indices) {
            // Each anonymous entity captures its own loop index, so tab 0 uses the scan icons and
            // tab 1 the NFC icons.
            indicatorList.add(object : CustomTabEntity {
                override fun getTabUnselectedIcon(): Int = mIconUnselectIds[i]
                override fun getTabSelectedIcon(): Int = mIconSelectIds[i]
                override fun getTabTitle(): String = mTitles[i]
            })
        }
        commonTabLayout.setTabData(indicatorList)
        // Selections reach the bound listener by tab index, in the order built above.
        commonTabLayout.setOnTabSelectListener(listener)
    }

    @BindingAdapter(requireAll = false, value = ["setIndicatorVisible"])
    @JvmStatic
    fun setIndicatorVisible(commonTabLayout: CommonTabLayout, visible: Boolean) {
        RLog.d(TAG, "setIndicatorVisible: $visible")
        // Hiding sets the indicator height to 0 instead of removing anything, so the tabs and the
        // current selection stay. A later true restores a height of 2.
        if (visible) {
            //设置TabLayout - Indicator可见
            commonTabLayout.setIndicatorHeight(2f)
        } else {
            //设置TabLayout - Indicator不可见
            commonTabLayout.setIndicatorHeight(0f)
        }
    }


    /**
     * 设置PinCode
     */
    @BindingAdapter(requireAll = false, value = ["initPinCode"])
    @JvmStatic
    fun initPinCode(editText: EditText, init: Boolean) {
        //设置大写字母
        editText.transformationMethod = UpperTransform()
    }

    /**
     * 设置PinCode提示的字体颜色
     */
    @BindingAdapter(requireAll = false, value = ["setPinCodeTipTextColor"])
    @JvmStatic
    fun setPinCodeTipTextColor(textView: TextView, isRight: Boolean) {
        // isRight picks the half-transparent gray, and false picks the theme error color. Both
        // colors are resolved from the text view's resources on each call.
        if (isRight) {
            textView.setTextColor(textView.context.resources.getColor(R.color.color_gray_alpha50))
        } else {
            textView.setTextColor(textView.context.resources.getColor(R.color.color_theme_error))
        }
    }

    /**
     * 将EditText输入显示为大写
     */
    private class UpperTransform : ReplacementTransformationMethod() {
        /**
         * ReplacementTransformationMethod pairs this array with getReplacement by index, so 'a'
         * displays as 'A' through 'z' as 'Z'. Both arrays must keep the same length and order.
         * Only the display changes: the EditText's text still holds what was typed, and anything
         * outside a..z, digits included, shows unchanged.
         */
        override fun getOriginal(): CharArray =
            charArrayOf(
                'a',
                'b',
                'c',
                'd',
                'e',
                'f',
                'g',
                'h',
                'i',
                'j',
                'k',
                'l',
                'm',
                'n',
                'o',
                'p',
                'q',
                'r',
                's',
                't',
                'u',
                'v',
                'w',
                'x',
                'y',
                'z'
            )

        /**
         * Index k here replaces index k of getOriginal.
         */
        override fun getReplacement(): CharArray =
            charArrayOf(
                'A',
                'B',
                'C',
                'D',
                'E',
                'F',
                'G',
                'H',
                'I',
                'J',
                'K',
                'L',
                'M',
                'N',
                'O',
                'P',
                'Q',
                'R',
                'S',
                'T',
                'U',
                'V',
                'W',
                'X',
                'Y',
                'Z'
            )
    }

    /**
     * 折叠附近设备列表
     */
    @SuppressLint("ObjectAnimatorBinding")
    @BindingAdapter(requireAll = false, value = ["nearbyDiscoveryLayoutFold"])
    @JvmStatic
    fun nearbyDiscoveryLayoutFold(layout: ConstraintLayout, fold: Boolean) {
        // Moves the panel between folded and unfolded with three 150 ms animators that run
        // together: the layout's height, the fold hint's height and the arrow's vertical offset.
        // All targets are computed from vLine's margin and the parent's height before any animator
        // starts.
        RLog.d(TAG, "nearbyDiscoveryLayoutFold: $fold")
        //设备详情布局折叠、是否可滑动
        val rvNearbyDiscoveryDevice =
            layout.findViewById<RecyclerView>(R.id.rvNearbyDiscovery)
        // scrollToPosition is skipped while no layout manager is attached. Once one is set further
        // down, later calls reset the list to its top before the height changes.
        if (rvNearbyDiscoveryDevice.layoutManager != null) {
            //回滚到顶部
            rvNearbyDiscoveryDevice.scrollToPosition(0)
        }
        // vLine is looked up from the root view rather than inside this layout. Its bottom margin
        // sets both the fold hint's unfolded height and the folded target.
        val vLine =
            layout.rootView
                .findViewById<View>(R.id.vLine)
        val vLineLayoutParams = vLine.layoutParams
        val vLineLayoutParams1 = vLineLayoutParams as? ViewGroup.MarginLayoutParams
        // This falls back to 0 when vLine's params carry no margins.
        var currentFoldPeekHeight = vLineLayoutParams1?.bottomMargin ?: 0
        //展开时的高度：父布局高度减去顶部外边距
        var currentUnFoldPeekHeight = (layout.parent as ViewGroup).height -
                (((layout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0))
        // The unfolded target is the parent's current height minus this layout's top margin. For
        // example, a 1600 px parent with a 200 px margin gives 1400. The cast requires the parent
        // to be a ViewGroup.
        var targetHeight: Int
        var foldTranslationY: Float
        // Unfolding lifts the arrow 80 px, and folding returns it to 0.
        val expandTranslationY = -(80.0f)
        if (!fold) {
            targetHeight = currentUnFoldPeekHeight
            foldTranslationY = expandTranslationY
        } else {
            // The folded target scales vLine's bottom margin by 123/146, so 146 gives 123 and 292
            // gives 246. toInt truncates any fraction.
            val vLineFi =
                layout.rootView
                    .findViewById<View>(R.id.vLine)
            //146 : 123
            targetHeight =
                (((vLineFi.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                    ?: 0) / 146.0 * 123).toInt()
            // Folding shrinks the fold hint to 1 px; unfolding grows it to vLine's bottom margin.
            currentFoldPeekHeight = 1
            foldTranslationY = 0.0f
        }
        //设置展开/收起后的是否可滚动
        rvNearbyDiscoveryDevice.layoutManager = object : LinearLayoutManager(
            layout.context,
            LinearLayoutManager.VERTICAL,
            false
        ) {
            // A new manager is attached on every call, and it allows vertical scrolling only while
            // unfolded, because it captures this call's fold flag.
            override fun canScrollVertically(): Boolean = !fold
        }

        //折叠内容区域动画
        val valueAnimator =
            ValueAnimator.ofInt(layout.layoutParams.height, targetHeight)
        valueAnimator.duration = 150
        // Each frame writes the animated value into layoutParams and requests layout. The
        // animation starts from layoutParams.height, so back-to-back calls continue from the last
        // written height.
        valueAnimator.addUpdateListener {
            val layoutParams = layout.layoutParams
            layoutParams.height = it.animatedValue as Int
            layout.requestLayout()
        }
        valueAnimator.start()
        //折叠提示文字view动画
        val nearbyDeviceFoldHeight =
            layout.findViewById<TextView>(R.id.tvNearbyDiscoveryFold)
        // This animator starts from the hint's measured height rather than its layoutParams, and
        // ends at the peek height chosen above.
        val foldView =
            ValueAnimator.ofInt(nearbyDeviceFoldHeight.height, currentFoldPeekHeight)
        foldView.duration = 150
        foldView.addUpdateListener {
            val layoutParams = nearbyDeviceFoldHeight.layoutParams
            layoutParams.height = it.animatedValue as Int
            nearbyDeviceFoldHeight.requestLayout()
        }
        foldView.start()
        //上下箭头view动画
        val foldIbUpward =
            layout.findViewById<ImageView>(R.id.ibUnfold)
        val isAnimator =
            ValueAnimator.ofFloat(foldIbUpward.translationY, foldTranslationY)
        isAnimator.duration = 150
        // translationY shifts the arrow only where it is drawn, not where it is laid out. All
        // three animators are started one after another with the same duration, so they play
        // together.
        isAnimator.addUpdateListener {
            foldIbUpward.translationY = it.animatedValue as Float
            foldIbUpward.requestLayout()
        }
        isAnimator.start()
    }

}
