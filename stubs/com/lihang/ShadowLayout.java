/*
 * Stand-in for lihang's ShadowLayout (com.lihang, JitPack only, not served by Maven Central):
 * a FrameLayout on a white rounded card that casts a soft shadow of the given colour.
 */
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float shadowRadius;
    private final float cornerRadius;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        shadowRadius = 5 * density;
        cornerRadius = 8 * density;
        // Shadow layers are drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        shadowPaint.setColor(Color.WHITE);
        setShadowColor(0x2A000000);
    }

    public void setShadowColor(int color) {
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(shadowRadius, shadowRadius, getWidth() - shadowRadius, getHeight() - shadowRadius,
                cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
