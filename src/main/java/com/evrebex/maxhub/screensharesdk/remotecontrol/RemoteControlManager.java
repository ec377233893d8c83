/*
 * Connects a local view and video surface to a remote-control session. Touches are turned into
 * fractions of the view size, clamped to 0..1, and sent as down, move and up points through the
 * service. Keys and volume go through the service, while two requests go out through EventManager.
 * Showing starts a hardware decoder on the given surface; the inner listener feeds it the incoming
 * frames, and stats go to a floating window. Every other service callback is passed to the one
 * registered OnRemoteControlListener, with feature and volume JSON parsed first. Most public
 * methods return silently while the connect manager reports no connection.
 */
package com.evrebex.maxhub.screensharesdk.remotecontrol;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.evrebex.maxhub.mobile.protocol.base.RemoteControl;
import com.evrebex.maxhub.mobile.protocol.base.ViewBoardData;
import com.evrebex.maxhub.mobile.protocol.newprotocol.event.Event;
import com.evrebex.maxhub.mobile.protocol.newprotocol.event.EventManager;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.RemoteControlService;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.RemoteKey;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.RemotePointStatus;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.AbsVideoHwDecoder;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.AsyncVideoHwDecoder;
import com.evrebex.maxhub.mobile.protocol.newprotocol.remotecontrol.decoder.VideoFrame;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.mirror.FloatWindow;
import com.evrebex.maxhub.screensharesdk.remotecontrol.bean.RemoteControlFeature;
import com.google.gson.Gson;

import org.json.JSONObject;

public class RemoteControlManager implements IManager {
    private static final String TAG = "RemoteControlManager";
    /**
     * Created once in the constructor and used for every outgoing request; its callbacks come back
     * through RemoteListener.
     */
    private RemoteControlService mService;
    /**
     * Null means nobody is registered; each RemoteListener callback that forwards checks this
     * first.
     */
    private OnRemoteControlListener mOnRemoteControlListener;
    private FloatWindow mDataShowWindow;
    /**
     * Null until the first requestStartShow, which replaces it with a new decoder on each call.
     */
    private AbsVideoHwDecoder mVideoHwDecoder;

    public RemoteControlManager() {
        // The listener is registered here, before anything can be sent, so no reply can arrive
        // unhandled.
        mService = new RemoteControlService();
        mService.init(new RemoteListener());
        mDataShowWindow = new FloatWindow();
    }

    /**
     * 确保缩放倍数不超过1且不会是负数
     */
    private float getReasonableScale(float scale) {
        // Touches dragged outside the view give fractions beyond the range, e.g. 1.2 becomes 1,
        // -0.1 becomes 0, and 0.5 is unchanged.
        return Math.max(0f, Math.min(1f, scale));
    }

    private boolean isConnected() {
        // Reads the shared connection state from the ScreenShare singleton on every call, so no
        // state is cached here.
        return ScreenShare.getInstance().getConnectManager().isConnected();
    }

    public void closeTouch() {
        if (!isConnected()) {
            return;
        }
        RLog.i(TAG, "closeTouch");
        mService.enableTouch(false);
    }

    @Override
    public void destroy() {
        // The first two steps do nothing while disconnected, but clearing the listener still runs,
        // which turns off feature control and hides the stats window.
        requestExitRemoteControl();
        requestStopShow();
        setOnRemoteControlListener(null);
    }

    public void onTouchEvent(View view, MotionEvent event) {
        if (!isConnected()) {
            return;
        }
        // For example, x = 540 in a view 1080 pixels wide gives 0.5; the remote side receives
        // positions independent of local size.
        float rawScaleX = event.getX() / view.getMeasuredWidth();
        float rawScaleY = event.getY() / view.getMeasuredHeight();
        float scaleX = getReasonableScale(rawScaleX);
        float scaleY = getReasonableScale(rawScaleY);
        // Id of the pointer that changed in this event. Only DOWN, UP, CANCEL and MOVE are
        // forwarded; ACTION_POINTER_DOWN and ACTION_POINTER_UP reach the default branch and are
        // only logged.
        int pointDownId = event.getPointerId(event.getActionIndex());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                sendPointDown(scaleX, scaleY, pointDownId);
                RLog.d(TAG, "MotionEvent: " + MotionEvent.actionToString(event.getAction()) + "pointDownId:" + pointDownId);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is sent as an up so the remote point is released rather than left pressed.
            case MotionEvent.ACTION_CANCEL:
                RLog.d(TAG, "MotionEvent: " + MotionEvent.actionToString(event.getAction()) + "pointDownId:" + pointDownId);
                sendPointUp(scaleX, scaleY, event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_MOVE:
                RLog.d(TAG, "MotionEvent: " + MotionEvent.actionToString(event.getAction()) + ", X: " + scaleX + ", y: " + scaleY);
                // A MOVE event carries every active pointer, so each is sent with its own clamped
                // position and id.
                for (int i = 0; i < event.getPointerCount(); i++) {
                    sendPointMove(getReasonableScale(event.getX(i) / view.getMeasuredWidth()),
                            getReasonableScale(event.getY(i) / view.getMeasuredHeight()), event.getPointerId(i));
                }
                break;
            default:
                RLog.w(TAG, "MotionEvent: 未知事件" + MotionEvent.actionToString(event.getAction()));
                break;
        }
    }

    public void openTouch() {
        if (!isConnected()) {
            return;
        }
        RLog.i(TAG, "openTouch");
        mService.enableTouch(true);
    }

    public void requestExitRemoteControl() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.EXIT);
    }

    public void requestForceRemoteControl() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.CONTROL_FORCE);
    }

    public void requestRemoteControl() {
        if (!isConnected()) {
            return;
        }
        // Unlike the key requests, this goes through EventManager rather than the service.
        Event remoteControlEvent = new Event(1,
                1,
                100,
                null);
        EventManager.getInstance().sendEvent(remoteControlEvent);
    }

    public void requestRemoteDoAnnotation() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.MARK);
    }

    public void requestRemoteDoBack() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.BACK);
    }

    public void requestRemoteDoHome() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.HOME);
    }

    public void requestRemoteDoSidebar() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.SIDEBAR);
    }

    public void requestRemoteDoTask() {
        if (!isConnected()) {
            return;
        }
        mService.sendKeyEvent(RemoteKey.PROCESS);
    }

    public void requestSetSystemVolume(int volume) {
        if (!isConnected()) {
            return;
        }
        mService.requestSetSysVolume(volume);
    }

    public void requestStartShow(Surface surface, int screenWidth, int screenHeight) {
        if (!isConnected()) {
            return;
        }
        if (mDataShowWindow != null) {
            // The stats window is shown before the decoder starts, so figures from onViewBoardData
            // have a place to appear.
            mDataShowWindow.show(ScreenShare.getInstance().getContext());
        }
        // If either side is below 1280x720, both are replaced, e.g. 1920x600 becomes 1280x720.
        if (screenWidth < 1280 || screenHeight < 720) {
            screenWidth = 1280;
            screenHeight = 720;
        }
        mService.setResolution(screenWidth, screenHeight);

        // A new decoder is built on each call and bound to the caller's surface before it starts.
        mVideoHwDecoder = new AsyncVideoHwDecoder();
        mVideoHwDecoder.initWithSurface(surface);
        // The service is told to start only from the decoder's start callback, so frames are not
        // requested before decoding can begin.
        mVideoHwDecoder.start(() -> mService.onStartShow());
    }

    public void requestStopShow() {
        if (!isConnected()) {
            return;
        }
        if (mDataShowWindow != null) {
            mDataShowWindow.dismiss();
        }
        // Stopped before release; the service is notified only after the decoder is torn down.
        if (mVideoHwDecoder != null) {
            mVideoHwDecoder.stop();
            mVideoHwDecoder.release();
        }
        mService.onStopShow();
    }

    public void requestSystemVolume() {
        if (!isConnected()) {
            return;
        }
        Event systemVolumeEvent = new Event(1,
                1,
                109,
                null);
        EventManager.getInstance().sendEvent(systemVolumeEvent);
    }

    public void sendPointDown(float scaleX, float scaleY, int id) {
        if (!isConnected()) {
            return;
        }
        mService.sendPoint(RemotePointStatus.DOWN, scaleX, scaleY, id);
    }

    public void sendPointMove(float scaleX, float scaleY, int id) {
        if (!isConnected()) {
            return;
        }
        mService.sendPoint(RemotePointStatus.MOVE, scaleX, scaleY, id);
    }

    public void sendPointUp(float scaleX, float scaleY, int id) {
        if (!isConnected()) {
            return;
        }
        mService.sendPoint(RemotePointStatus.UP, scaleX, scaleY, id);
    }

    public void setDecoderEventListener(AbsVideoHwDecoder.DecoderEventListener listener) {
        // Needs a decoder from requestStartShow, since the field is null until then.
        mVideoHwDecoder.setEventListener(listener);
    }

    public void setOnRemoteControlListener(OnRemoteControlListener onRemoteControlListener) {
        mOnRemoteControlListener = onRemoteControlListener;
        // Feature control is reset on every call. When a listener is set, the features reply
        // reaches onRemoteControlFeatures, which sets it again from the remote answer.
        mService.setFeatureControl(false);
        if (mOnRemoteControlListener != null) {
            // 请求远控功能
            mService.sendKeyEvent(RemoteKey.CONTROL_REQUEST_FEATURES);
            return;
        }
        // Clearing the listener also hides the stats window.
        if (mDataShowWindow != null) {
            mDataShowWindow.dismiss();
        }
    }

    /**
     * Runs the service's callbacks. Those aimed at the app are dropped while no
     * OnRemoteControlListener is set; frames and stats go to the decoder and window instead.
     */
    private class RemoteListener implements RemoteControl.Listener {

        @Override
        public void onNotifyTcpInfo(int delay) {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onNotifyTcpInfo(delay);
            }
        }

        @Override
        public void onOpenTouchResult(int result) {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onOpenTouchResult(result);
            }
        }

        @Override
        public void onReceiveData(VideoFrame data) {
            // Frames arriving before the first requestStartShow are dropped.
            if (mVideoHwDecoder != null) {
                mVideoHwDecoder.addVideoFrame(data);
            }
        }

        @Override
        public void onRemoteControlFail(String eventName, int errorCode) {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onRemoteControlFail(eventName, errorCode);
            }
        }

        @Override
        public void onRemoteControlFeatures(String remoteInfo) {
            if (mOnRemoteControlListener != null) {
                try {
                    RLog.d(TAG, "onRemoteControlFeatures  " + remoteInfo);
                    Gson gson = new Gson();
                    // The listener is notified before the service's flag is updated. An exception
                    // from parsing, the listener or the update is logged, and feature control
                    // keeps its prior value.
                    RemoteControlFeature featureBean = gson.fromJson(remoteInfo, RemoteControlFeature.class);
                    mOnRemoteControlListener.onRemoteControlFeatures(featureBean);
                    mService.setFeatureControl(featureBean.isFeatureControl());
                } catch (Exception e) {
                    RLog.d(TAG, "onRemoteControlFeatures error " + e.toString());
                }
            }
        }

        @Override
        public void onRemoteControlOccupied(String name) {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onRemoteControlOccupied(name);
            }
        }

        @Override
        public void onRemoteControlReplace(String name) {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onRemoteControlReplace(name);
            }
        }

        @Override
        public void onRemoteControlSuccess() {
            if (mOnRemoteControlListener != null) {
                mOnRemoteControlListener.onRemoteControlSuccess();
            }
        }

        @Override
        public void onViewBoardData(ViewBoardData data) {
            if (mDataShowWindow != null) {
                String fps = data.getFps();
                String speed = data.getSpeed();
                String delay = data.getDelay();
                // Empty fields are skipped, so the window keeps the last value it showed for that
                // figure.
                if (!TextUtils.isEmpty(fps)) {
                    mDataShowWindow.setFps(fps);
                }
                if (!TextUtils.isEmpty(speed)) {
                    mDataShowWindow.setSpeed(speed);
                }
                if (!TextUtils.isEmpty(delay)) {
                    mDataShowWindow.setDelay(delay);
                }
            }
        }

        @Override
        public void onVolumeResult(String configValue) {
            if (mOnRemoteControlListener != null) {
                // Defaults to 0, so a body such as {"volume":35} gives 35, while a bad or missing
                // field still reaches the listener as 0.
                int currentVolume = 0;
                try {
                    JSONObject volumeJson = new JSONObject(configValue);
                    currentVolume = volumeJson.getInt("volume");
                } catch (Exception e) {
                    e.printStackTrace();
                    RLog.d(TAG, "onVolumeResult error " + e.toString() + " body " + configValue);
                }
                mOnRemoteControlListener.onVolumeResult(currentVolume);
            }
        }

    }
}
