package com.talvovan.mobile.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the trail of the finger on the touch pad. PadView hands it the pad's events through
 * onTouchEvent; it never takes touches itself, so it may lie above the pad. The trail of a stroke
 * stays until the finger lifts and is cleared a moment later.
 */
public class TouchPathView extends View {
    private static final long CLEAR_DELAY_MS = 300;

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private final Runnable clearPath = new Runnable() {
        @Override
        public void run() {
            path.reset();
            invalidate();
        }
    };

    public TouchPathView(Context context) {
        this(context, null);
    }

    public TouchPathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchPathView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Real touches pass through to the pad below.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearPath);
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A quadratic curve through the midpoints keeps the trail smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                postDelayed(clearPath, CLEAR_DELAY_MS);
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearPath);
        super.onDetachedFromWindow();
    }
}
