/*
 * Binding adapters for the feature menu: a do-not-disturb button's icon and shadow colour, and a
 * ViewPager2 paired with a TabVpFlowLayout. initMenuViewPage attaches the given
 * FragmentStateAdapter and keeps every feature page alive off screen. It then configures the tab
 * layout from the pager and a text style, giving it one title per Feature from getTabTitles in
 * list order. Finally it raises the pager's inner RecyclerView touch slop by reflection.
 * setMenuTabLayoutPosition passes a bound index to a tab layout.
 */
package com.talvovan.mobile.ui.bindingadapter.menu

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewConfiguration
import android.widget.ImageButton
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.evrebex.maxhub.screenshare.mobile.R
import com.evrebex.maxhub.screensharesdk.common.utils.RLog
import com.evrebex.maxhub.screensharesdk.common.utils.ScreenUtil
import com.talvovan.mobile.ui.state.menu.Feature
import com.lihang.ShadowLayout
import com.zhengsr.tablib.a.c_2
import com.zhengsr.tablib.a.f
import com.zhengsr.tablib.view.flow.TabVpFlowLayout
import java.lang.reflect.Field
import kotlin.jvm.JvmStatic

object MenuBindingAdapter {

    private val TAG = MenuBindingAdapter::class.java.simpleName

    @BindingAdapter("dndButtonBg")
    @JvmStatic
    fun dndButtonBg(imageButton: ImageButton, isDndOn: Boolean) {
        if (isDndOn) {
            imageButton.setImageResource(R.drawable.ic_dnd_on)
        } else {
            imageButton.setImageResource(R.drawable.ic_dnd_off)
        }
    }

    @BindingAdapter("dndShadowColor")
    @JvmStatic
    fun dndShadowColor(shadowLayout: ShadowLayout, isDndOn: Boolean) {
        // Colours are read through the view's context, so they come from that context's resources
        // and theme.
        shadowLayout.context?.let { context ->
            if (isDndOn) {
                shadowLayout.setShadowColor(context.getColor(R.color.themeBtnShadow))
            } else {
                shadowLayout.setShadowColor(context.getColor(R.color.colorThemeDisable))
            }
        }
    }

    /**
     * Returns one title per entry, in the same order, so duplicates in featureList give duplicate
     * tabs. For example, [MIRROR, FILE] yields the screen_mirror and file_share strings. Any
     * Feature without its own branch gets the unkonwn string.
     */
    private fun getTabTitles(context: Context, featureList: ArrayList<Feature>):ArrayList<String> {
        val list = ArrayList<String>()
            featureList.forEach { feature->
                when(feature) {
                    Feature.MIRROR -> list.add(context.getString(R.string.screen_mirror))
                    Feature.VIDEO -> list.add(context.getString(R.string.video))
                    Feature.PHOTO -> list.add(context.getString(R.string.photo))
                    Feature.FILE -> list.add(context.getString(R.string.file_share))
                    Feature.REMOTE_CONTROL -> list.add(context.getString(R.string.remote_control))
                    Feature.CONTROLLER -> list.add(context.getString(R.string.controller))
                    Feature.APP_MANAGER -> list.add(context.getString(R.string.apps))
                    Feature.CAMERA -> list.add(context.getString(R.string.camera_share))
                    Feature.NFC_CONFIG -> list.add(context.getString(R.string.nfc_config))
                    else -> list.add(context.getString(R.string.unkonwn))
                }
            }
        return list
    }

    @BindingAdapter(value = ["initMenuViewPage", "initMenuAdapter"], requireAll = false)
    @JvmStatic
    fun initMenuViewPage(viewPager2: ViewPager2, featureList: ArrayList<Feature>, adapter: FragmentStateAdapter) {
        RLog.d(TAG, "initMenuViewPage")
        // A limit equal to the page count keeps every page alive. featureList must not be empty,
        // because ViewPager2 accepts only limits of 1 or more, or its default constant.
        viewPager2.offscreenPageLimit = featureList.size
        viewPager2.adapter = adapter

        val tabFlowLayout = viewPager2.rootView.findViewById<TabVpFlowLayout>(R.id.tabFlowLayout)
        val margins= ScreenUtil.dp2px(viewPager2.context,10f)
        // The text style receives 14f, the 10f-derived margins value four times and a bold
        // typeface. The builder then receives the pager, the value 2, that style, colorTheme and
        // black before j() produces the config.
        val textStyle = f()
        textStyle.e(14f)
        textStyle.d(margins, margins, margins, margins)
        textStyle.f(Typeface.defaultFromStyle(Typeface.BOLD))
        val basConfigBuilder = c_2.b()
        basConfigBuilder.o(viewPager2)
        basConfigBuilder.k(2)
        basConfigBuilder.m(textStyle)
        basConfigBuilder.l(viewPager2.context.resources.getColor(R.color.colorTheme))
        basConfigBuilder.n(Color.BLACK)
        val basConfig = basConfigBuilder.j()
        // The titles are passed in featureList order, the same list that sized the offscreen limit
        // above.
        tabFlowLayout.u(basConfig, com.zhengsr.tablib.view.b.c_2(getTabTitles(viewPager2.context, featureList)))

        // Triple the inner RecyclerView's touch slop so horizontal paging needs a more deliberate swipe
        try {
            // Both fields are private, so each is fetched by name and made accessible. If a name
            // is absent, getDeclaredField throws and the catch below handles it.
            val mRecyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.isAccessible = true
            // Indexing a Field calls Field.get on the pager. The cast also fails into the catch if
            // the value is not a RecyclerView.
            val mRecyclerView = mRecyclerViewField[viewPager2] as RecyclerView
            val mTouchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true
            // If the platform reports a slop of 24 px, the RecyclerView's slop becomes 72 px.
            val mTouchSlop = ViewConfiguration.get(mRecyclerView.context).scaledTouchSlop
            // This multiplies the platform default, so binding again on one ViewPager2 gives the
            // same result each time.
            mTouchSlopField[mRecyclerView] = (mTouchSlop * 3)
        } catch (e: Exception) {
            // Any failure only logs; the adapter, the offscreen limit and the tabs set above stay
            // in place, and paging keeps the default slop.
            RLog.d(TAG, "error: $e")
        }
    }

    @BindingAdapter(value = ["setMenuTabLayoutPosition"], requireAll = false)
    @JvmStatic
    fun setMenuTabLayoutPosition(tabLayout: TabVpFlowLayout, position: Int) {
        // The bound Int is handed on unchanged, with no range check against the number of tabs.
        tabLayout.w(position)
    }
}
