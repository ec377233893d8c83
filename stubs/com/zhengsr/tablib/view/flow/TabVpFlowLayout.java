/*
 * Stand-in for FlowHelper's TabVpFlowLayout (com.zhengsr.tablib, JitPack only, not served by Maven
 * Central): text tabs laid out in rows that wrap, following and selecting the pages of a
 * ViewPager2. u(config, adapter) and w(position) are the shrunk names the app calls.
 */
package com.zhengsr.tablib.view.flow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zhengsr.tablib.a.c_2;
import com.zhengsr.tablib.a.f;

public class TabVpFlowLayout extends ViewGroup {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c_2 config;
    private ViewPager2 viewPager;
    private int selected = -1;

    /**
     * Only onPageSelected is handled, so in this stub the indicator jumps to the new tab once a
     * page is selected. FlowHelper's tabs instead move the indicator along with the pager while it
     * is being swiped.
     */
    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    /**
     * The custom tab attributes that FlowHelper reads from XML, such as the indicator type, colour
     * and size, are not read in this stub. The only configuration it uses is the one passed to u.
     */
    public TabVpFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Sets the configuration and builds one tab per title of the adapter. */
    public void u(c_2 config, com.zhengsr.tablib.view.b.c_2 adapter) {
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        this.config = config;
        removeAllViews();
        selected = -1;
        f style = config.getTextStyle();
        int[] margins = style.getMargins();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
            tab.setTypeface(style.getTypeface());
            tab.setTextColor(config.getUnselectedColor());
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            final int position = i;
            tab.setOnClickListener(v -> w(position));
            addView(tab, lp);
        }
        viewPager = config.getViewPager();
        if (viewPager != null) {
            viewPager.registerOnPageChangeCallback(pageCallback);
            select(viewPager.getCurrentItem());
        } else {
            select(0);
        }
    }

    /** Selects the tab at position and turns the pager to the same page. */
    public void w(int position) {
        select(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public int getSelectedPosition() {
        return selected;
    }

    private void select(int position) {
        if (config == null || position < 0 || position >= getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? config.getSelectedColor() : config.getUnselectedColor());
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            width = Math.max(width, x);
        }
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (config == null || selected < 0 || selected >= getChildCount() || config.getIndicatorDp() <= 0) {
            return;
        }
        View tab = getChildAt(selected);
        float thickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, config.getIndicatorDp(), getResources().getDisplayMetrics());
        indicatorPaint.setColor(config.getSelectedColor());
        canvas.drawRect(tab.getLeft(), tab.getBottom(), tab.getRight(), tab.getBottom() + thickness, indicatorPaint);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
