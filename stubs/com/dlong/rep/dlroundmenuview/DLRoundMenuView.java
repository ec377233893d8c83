/*
 * Stand-in for DL10RoundMenuView (com.dlong.rep.dlroundmenuview, JitPack only, not served by
 * Maven Central): a round direction pad of four sectors around a centre button that reports
 * every touch with the sector under it.
 */
package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener;

public class DLRoundMenuView extends View {
    private static final int CENTER = -1;
    private static final int OUTSIDE = -2;
    private static final int SECTORS = 4;
    /** The centre button's radius as a share of the wheel's. */
    private static final float CORE_RATE = 0.35f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMenuTouchListener listener;
    private int pressed = OUTSIDE;

    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnMenuTouchListener(OnMenuTouchListener listener) {
        this.listener = listener;
    }

    /** The sector at (x, y): the wheel is split clockwise from the top, sector 0 centred upwards. */
    private int positionAt(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius) {
            return OUTSIDE;
        }
        if (distance <= radius * CORE_RATE) {
            return CENTER;
        }
        // Clockwise angle from straight up, turned by half a sector so sector 0 spans the top.
        double angle = Math.toDegrees(Math.atan2(x - cx, cy - y));
        double sector = 360.0 / SECTORS;
        return (int) (((angle + sector / 2 + 360) % 360) / sector);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int position = positionAt(event.getX(), event.getY());
        int action = event.getActionMasked();
        pressed = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? OUTSIDE : position;
        invalidate();
        if (listener != null) {
            listener.OnTouch(event, position);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - linePaint.getStrokeWidth();
        float sector = 360f / SECTORS;
        for (int i = 0; i < SECTORS; i++) {
            fillPaint.setColor(i == pressed ? Color.LTGRAY : Color.WHITE);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90 - sector / 2 + i * sector, sector, true, fillPaint);
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90 - sector / 2 + i * sector, sector, true, linePaint);
        }
        fillPaint.setColor(pressed == CENTER ? Color.LTGRAY : Color.WHITE);
        canvas.drawCircle(cx, cy, radius * CORE_RATE, fillPaint);
        canvas.drawCircle(cx, cy, radius * CORE_RATE, linePaint);
    }
}
