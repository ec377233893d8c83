/*
 * A RelativeLayout that zooms itself with a pinch and lets its children be dragged with a
 * ViewDragHelper. The pinch listener keeps a zoom factor clamped to 1–5 and applies it to scaleX
 * and scaleY. The drag callbacks read that same factor to limit child positions against the
 * parent's size. Every touch event is fed to both the drag helper and the scale detector, and the
 * drag helper alone decides interception. The parent is looked up lazily, because it is not yet
 * known when the constructor runs.
 */
package com.talvovan.mobile.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.customview.widget.ViewDragHelper;

import com.evrebex.maxhub.screensharesdk.common.utils.RLog;

public class GestureLayout extends RelativeLayout {
    ViewGroup parentView;
    private ScaleGestureDetector scaleDetector;
    /**
     * The current zoom, kept within [1, 5] and shared by the scale listener and both drag clamps.
     */
    private float scale = 1.0f;
    private ViewDragHelper dragHelper;
    private static String TAG = "GestureLayout";
    private Context context;

    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initGestures();
    }

    private void initGestures() {
        setupDragHelper();
        //当手指张开的时候，（两个及两个以上）
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                //detector.getPreviousSpan() 上一次触摸的两个触点的距离（两个手指的距离）
                //getCurrentSpan() 获得当前触摸的两个触点的距离
                float previousSpan = detector.getPreviousSpan();
                float currentSpan = detector.getCurrentSpan();
                // The relative span change is added instead of multiplied: spans of 200 then 250
                // add 50 / 200 = 0.25, while 250 then 200 subtract 50 / 250 = 0.2.
                if (previousSpan < currentSpan) {//当前距离要比上次长，放大
                    scale = scale + (currentSpan - previousSpan) / previousSpan;
                } else {//缩小
                    scale = scale - (previousSpan - currentSpan) / previousSpan;
                }

                // This clamps to [1, 5], so the layout can never shrink below its laid-out size.
                if (scale > 5f) {
                    scale = 5f;
                } else if (scale < 1.0f) {
                    scale = 1f;
                }
                // Scaling applies to the whole layout around its pivot, so children are drawn
                // larger without their layout changing.
                setScaleX(scale);
                setScaleY(scale);

                //返回值表示是否已经处理这次缩放事件了，如返回true，detector.getScaleFactor()下次会重新计算，
                //返回false，下次检测到的缩放因子是上一次检测到的累积
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                RLog.d(TAG, "onScaleBegin");
                //返回值是是否响应触发这次缩放事件，如返回true则后续会响应，否则会忽略掉后续手势动作。
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                RLog.d(TAG, "onScaleEnd");
            }
        });
        // During construction the view has not yet been added to a parent, so this normally stores
        // null, and the clamp callbacks look the parent up again.
        findParentView();
    }

    private void findParentView() {
        ViewGroup parent = (ViewGroup) getParent();
        this.parentView = parent;
    }

    private void setupDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Any child can be captured by any pointer.
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (parentView == null) {
                    findParentView();
                }
                if (parentView != null) {
                    // While the parent is wider than the scaled layout, horizontal dragging is
                    // pinned at 0.
                    if (parentView.getWidth() > getWidth() * scale) {
                        return 0;
                    }
                }
                // The lower and upper bounds are symmetric about 0. For a parent 1000 wide, a
                // width of 400 and a scale of 3, the lower bound is (int)(333.3 - 400) / 2 = -33,
                // the upper bound is 33, and left is clamped into [-33, 33].
                int rightMax = (int) (parentView.getWidth() / (scale) - getWidth()) / 2;
                int leftMax = (int) (getWidth() - parentView.getWidth() / (scale)) / 2;
                return Math.min(Math.max(left,rightMax), leftMax);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                if (parentView == null) {
                    findParentView();
                }
                if (parentView != null) {
                    // While the parent is taller than the scaled layout, vertical dragging is
                    // pinned at 0.
                    if (parentView.getHeight() > getHeight() * scale) {
                        return 0;
                    }
                }
                // These mirror the horizontal bounds using heights: the first value is the lower
                // bound and the second is the upper bound for top.
                int topMax = (int) (parentView.getHeight() / scale - getHeight()) / 2;
                int bottomMax = (int) (getHeight() - parentView.getHeight() / (scale)) / 2;
                return Math.min(Math.max(top,topMax), bottomMax);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the drag helper decides whether touches are taken from the children, and the pinch
        // detector plays no part here.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The drag helper sees each event first, and the scale detector's return value decides
        // whether this layout keeps receiving the gesture.
        dragHelper.processTouchEvent(event);
        return scaleDetector.onTouchEvent(event);
    }
}
