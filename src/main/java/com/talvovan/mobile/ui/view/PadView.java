/*
 * A touchpad view built from an inflated layout that holds a pad area, a path overlay and two
 * slide strips on the right and bottom. One touch listener serves the pad and both strips and
 * routes by view id. Pad touches are drawn on the overlay and forwarded raw. Strip touches turn
 * the pad off while moving, are passed to the strip itself, and are then forwarded as slide
 * events. Each strip's slide callback becomes a fixed step of one hundredth of the pad's height or
 * width. All forwarding is skipped while no OnPadTouchListener is set.
 */
package com.talvovan.mobile.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

public class PadView extends RelativeLayout implements View.OnTouchListener {
    private ConstraintLayout touchPad;
    private OnPadTouchListener padTouchListener;
    private FloatLayout flRight, flBotton;
    private TouchPathView touchPathView;

    public PadView(Context context) {
        this(context, null);
    }

    public PadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Only strip touches reach this method: the pad turns off on the first move and back on at an
     * up action, while a down action leaves it unchanged.
     */
    private void updateTouchState(MotionEvent event) {
        //滑动条拖动时禁用触摸板，抬起后恢复
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchPad.isEnabled()) {
                touchPad.setEnabled(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            touchPad.setEnabled(true);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Passing this as the root attaches the layout's children to this view, so the lookups
        // below find them.
        View inflate = View.inflate(getContext(), R.layout.wirelesscontrol_touch_mode_layout, this);
        touchPathView = inflate.findViewById(R.id.touchPathView);
        flRight = inflate.findViewById(R.id.flRight);
        flBotton = inflate.findViewById(R.id.flBotton);
        touchPad = inflate.findViewById(R.id.touchPad);
        // The same listener is set on all three views, and onTouch tells them apart by id.
        touchPad.setOnTouchListener(this);
        flRight.setOnTouchListener(this);
        flRight.setOnChildEventListener(new FloatLayout.ChildEventListener() {
            @Override
            public void onChildSlide(int i) {
                if (null != padTouchListener) {
                    // Only the sign of i is kept, and the step becomes a hundredth of the pad
                    // height using integer division. A height of 850 gives ±8, a height under 100
                    // gives 0, and i == 0 gives the negative branch.
                    if (i > 0) {
                        i = touchPad.getHeight() / 100;
                    } else {
                        i = -(touchPad.getHeight() / 100);
                    }
                    padTouchListener.onSlideDiff(touchPad, Orientation.RIGHT, i);
                }
            }
        });

        flBotton.setOnTouchListener(this);
        flBotton.setOnChildEventListener(new FloatLayout.ChildEventListener() {
            @Override
            public void onChildSlide(int i) {
                if (null != padTouchListener) {
                    int distance;
                    if (i > 0) {
                        // This works like the right strip but uses the width: for example, a width
                        // of 1080 gives ±10.
                        distance = touchPad.getWidth() / 100;
                    } else {
                        distance = -(touchPad.getWidth() / 100);
                    }
                    padTouchListener.onSlideDiff(touchPad, Orientation.BOTTOM, distance);
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean shouldHandle = false;
        // Views with any other id fall through and return false, so their events are not consumed.
        switch (v.getId()) {
            case R.id.touchPad:
                RLog.d("PadView", "###########onTouch0, touch pad: " + event.getAction());
                // The overlay receives the same event to draw the touch trail before the listener
                // sees it.
                touchPathView.onTouchEvent(event);
                if (null != padTouchListener) {
                    padTouchListener.onPadTouch(v, event);
                }
                shouldHandle = true;
                break;

            case R.id.flRight:
                RLog.d("PadView", "########onTouch1: scroll right, action: " + event.getAction() + ", x: " + event.getX() + ", y: " + event.getY());

                // The pad's enabled state is updated before the strip handles the event and before
                // the listener is notified.
                updateTouchState(event);
                flRight.onTouchEvent(event);
                if (null != padTouchListener) {
                    padTouchListener.onSlideEvent(touchPad, Orientation.RIGHT, event);
                }
                shouldHandle = true;
                break;

            case R.id.flBotton:
                RLog.d("PadView", "##########onTouch2: scroll bottom, action:" + event.getAction() + ", x: " + event.getX() + ", y: " + event.getY());
                updateTouchState(event);
                flBotton.onTouchEvent(event);
                if (null != padTouchListener) {
                    padTouchListener.onSlideEvent(touchPad, Orientation.BOTTOM, event);
                }
                shouldHandle = true;
                break;
        }
        return shouldHandle;
    }

    public void setOnPadTouchListener(OnPadTouchListener listener) {
        this.padTouchListener = listener;
    }


    /**
     * In every callback, v is the touch pad, even when a slide strip produced the event.
     */
    public interface OnPadTouchListener {
        void onPadTouch(View v, MotionEvent event);

        void onSlideEvent(View v, Orientation orientation, MotionEvent event);

        void onSlideDiff(View v, Orientation orientation, int distance);
    }


    /**
     * Only RIGHT and BOTTOM are produced by this view.
     */
    public enum Orientation {
        NONE, LEFT, TOP, RIGHT, BOTTOM
    }

    /**
     * GONE removes the overlay from layout, not just from drawing.
     */
    public void setShowTouchPath(boolean show) {
        touchPathView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Both strips are always shown or hidden together.
     */
    public void setShowTouchScale(boolean show) {
        flRight.setVisibility(show ? VISIBLE : GONE);
        flBotton.setVisibility(show ? VISIBLE : GONE);
    }
}
