/*
 * Stand-in for FlowHelper's tab library (com.zhengsr.tablib, JitPack only, not served by Maven
 * Central), under the shrunk names the app calls: the text style of the tab titles.
 */
package com.zhengsr.tablib.a;

import android.graphics.Typeface;

public class f {
    float textSizeSp = 14f;
    int marginLeft;
    int marginTop;
    int marginRight;
    int marginBottom;
    Typeface typeface = Typeface.DEFAULT;

    /** Text size in sp. */
    public f e(float textSize) {
        this.textSizeSp = textSize;
        return this;
    }

    /** Margins around each title, in pixels. */
    public f d(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public f f(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public float getTextSize() {
        return textSizeSp;
    }

    public int[] getMargins() {
        return new int[]{marginLeft, marginTop, marginRight, marginBottom};
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
