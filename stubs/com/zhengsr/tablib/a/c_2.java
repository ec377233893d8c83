/*
 * Stand-in for FlowHelper's tab library (com.zhengsr.tablib, JitPack only, not served by Maven
 * Central), under the shrunk names the app calls: the tab configuration and its builder.
 */
package com.zhengsr.tablib.a;

import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

public class c_2 {
    private final ViewPager2 viewPager;
    private final int indicatorDp;
    private final f textStyle;
    private final int selectedColor;
    private final int unselectedColor;

    private c_2(b builder) {
        viewPager = builder.viewPager;
        indicatorDp = builder.indicatorDp;
        textStyle = builder.textStyle;
        selectedColor = builder.selectedColor;
        unselectedColor = builder.unselectedColor;
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    /** Height of the line under the selected tab, in dp (0: no line). */
    public int getIndicatorDp() {
        return indicatorDp;
    }

    public f getTextStyle() {
        return textStyle;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnselectedColor() {
        return unselectedColor;
    }

    public static class b {
        private ViewPager2 viewPager;
        private int indicatorDp;
        private f textStyle = new f();
        private int selectedColor = Color.BLACK;
        private int unselectedColor = Color.GRAY;

        /** The pager whose pages the tabs follow and select. */
        public b o(ViewPager2 viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        /** Height of the line under the selected tab, in dp. */
        public b k(int indicatorDp) {
            this.indicatorDp = indicatorDp;
            return this;
        }

        public b m(f textStyle) {
            this.textStyle = textStyle;
            return this;
        }

        public b l(int selectedColor) {
            this.selectedColor = selectedColor;
            return this;
        }

        public b n(int unselectedColor) {
            this.unselectedColor = unselectedColor;
            return this;
        }

        public c_2 j() {
            return new c_2(this);
        }
    }
}
