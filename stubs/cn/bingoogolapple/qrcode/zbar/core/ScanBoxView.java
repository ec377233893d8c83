/*
 * Stand-in for BGAQRCode's zbar module (cn.bingoogolapple.qrcode.zbar, not served by Maven
 * Central): the frame drawn over the preview where the user holds the code.
 */
package cn.bingoogolapple.qrcode.zbar.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int topOffset;

    public ScanBoxView(Context context) {
        super(context);
        maskPaint.setColor(0x66000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Distance in pixels from the top of the view to the top of the box. */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    /** The box: a square of 2/3 of the view's width, centred across, topOffset from the top. */
    public Rect getBoxRect() {
        int side = getWidth() * 2 / 3;
        int left = (getWidth() - side) / 2;
        return new Rect(left, topOffset, left + side, topOffset + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getBoxRect();
        canvas.drawRect(0, 0, getWidth(), box.top, maskPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, maskPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, maskPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(box, borderPaint);
    }
}
