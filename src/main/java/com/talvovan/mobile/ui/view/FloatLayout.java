package com.talvovan.mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Scroll strip beside the touch pad. The strip slides along its long side (vertical when it is
 * taller than wide): its first child floats under the finger within the strip and springs back
 * to its place on release. Every step of finger travel reports one slide to the listener, with
 * the sign of the direction (down or right is positive).
 */
public class FloatLayout extends FrameLayout {
    private ChildEventListener childEventListener;
    private final int step;
    private float lastPosition;
    private float pending;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        step = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnChildEventListener(ChildEventListener listener) {
        this.childEventListener = listener;
    }

    private boolean isVertical() {
        return getHeight() >= getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = isVertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPosition = position;
                pending = 0;
                moveChild(position);
                return true;
            case MotionEvent.ACTION_MOVE:
                pending += position - lastPosition;
                lastPosition = position;
                moveChild(position);
                while (Math.abs(pending) >= step && step > 0) {
                    int delta = pending > 0 ? step : -step;
                    pending -= delta;
                    if (childEventListener != null) {
                        childEventListener.onChildSlide(delta);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View child = getChildAt(0);
                if (child != null) {
                    child.animate().translationX(0).translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Puts the centre of the floating child under the finger, kept inside the strip. Release
     * returns it to its laid-out place.
     */
    private void moveChild(float position) {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        child.animate().cancel();
        if (isVertical()) {
            float top = Math.max(0, Math.min(getHeight() - child.getHeight(), position - child.getHeight() / 2f));
            child.setTranslationY(top - child.getTop());
        } else {
            float left = Math.max(0, Math.min(getWidth() - child.getWidth(), position - child.getWidth() / 2f));
            child.setTranslationX(left - child.getLeft());
        }
    }

    public interface ChildEventListener {
        void onChildSlide(int delta);
    }
}
