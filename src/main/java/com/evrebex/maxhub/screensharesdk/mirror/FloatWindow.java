/*
 * Shows a small overlay window in the top-left corner that never takes focus or touches, and in
 * debug mode posts frame rate, speed and delay text into it. show() builds the window parameters
 * and inflates the layout on the caller's thread, then queues the attach on the main looper. The
 * setters may be called from any thread; they post their text updates through the same main-looper
 * handler. mUiHandler and mIsAddView are the shared gate: before show() succeeds, or after
 * dismiss(), every setter returns without doing anything.
 */
package com.evrebex.maxhub.screensharesdk.mirror;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrebex.maxhub.mobile.modules.R;
import com.evrebex.maxhub.screensharesdk.ScreenShare;

public class FloatWindow {

    private TextView mTvFps;

    private TextView mTvSpeed;

    private TextView mTvDelay;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mLayoutParams;

    private Handler mUiHandler;

    private FrameLayout mFrameLayout;

    /**
     * Set at the end of show(), while addView is still only queued, so true means the attach has
     * been posted, not that it has finished.
     */
    private boolean mIsAddView = false;

    /**
     * The posted lambda uses local copies, so a later show() that replaces mFrameLayout cannot
     * change which view gets removed. Clearing mUiHandler makes every setter return early from now
     * on.
     */
    public void dismiss() {
        if (mWindowManager != null && mIsAddView) {
            WindowManager windowManager = mWindowManager;
            FrameLayout frameLayout = mFrameLayout;
            // The removal is queued on the main looper, behind the add posted by show().
            mUiHandler.post(() -> windowManager.removeView(frameLayout));
            mUiHandler = null;
            mIsAddView = false;
        }
    }

    public void setDelay(String delay) {
        // The handler is read into a local once, so a concurrent dismiss() that nulls the field
        // cannot cause a failure between the check and the post.
        Handler handler = mUiHandler;
        if (handler == null || !ScreenShare.getInstance().getDebug() || !mIsAddView) {
            return;
        }

        handler.post(() -> {
            if (mTvDelay != null) {
                mTvDelay.setText(delay);
                // The label only becomes visible once its first value arrives.
                mTvDelay.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setFps(String fps) {
        Handler handler = mUiHandler;
        // Same gate and posting pattern as setDelay.
        if (handler == null || !ScreenShare.getInstance().getDebug() || !mIsAddView) {
            return;
        }

        handler.post(() -> {
            if (mTvFps != null) {
                mTvFps.setText(fps);
                mTvFps.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setSpeed(String speed) {
        Handler handler = mUiHandler;
        // Same gate and posting pattern as setDelay.
        if (handler == null || !ScreenShare.getInstance().getDebug() || !mIsAddView) {
            return;
        }

        handler.post(() -> {
            if (mTvSpeed != null) {
                mTvSpeed.setText(speed);
                mTvSpeed.setVisibility(View.VISIBLE);
            }
        });
    }

    public void show(Context context) {
        // On older API levels, or without overlay permission, it returns before touching any
        // field, so the setters stay no-ops.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!Settings.canDrawOverlays(context)) {
            return;
        }

        mLayoutParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // From API 26 (O) an overlay window must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is used
        // before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        mLayoutParams.format = PixelFormat.RGBA_8888;
        // With both flags the window never gets focus or touch events, so input goes to whatever
        // lies beneath it.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.x = 0;
        mLayoutParams.y = 0;

        mUiHandler = new Handler(Looper.getMainLooper());

        // The layout is inflated with no parent, so its size comes from the WRAP_CONTENT layout
        // parameters.
        mFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.float_window_layout, null);
        // Posting the attach lets show() be called off the main thread. The view lookups below run
        // on the inflated tree before it is attached.
        mUiHandler.post(() -> {
            mWindowManager.addView(mFrameLayout, mLayoutParams);
        });

        mTvFps = mFrameLayout.findViewById(R.id.tvFps);
        mTvSpeed = mFrameLayout.findViewById(R.id.tvSpeed);
        mTvDelay = mFrameLayout.findViewById(R.id.tvDelay);

        // The data board is shown only in debug mode, the same condition the setters check.
        if (ScreenShare.getInstance().getDebug()) {
            LinearLayout linearLayout = mFrameLayout.findViewById(R.id.llDataBoard);
            linearLayout.setVisibility(View.VISIBLE);
        }

        mIsAddView = true;
    }
}
