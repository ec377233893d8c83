// Stand-in for the board's link library (the maker's native CRCP library): showing photos on the board.
package com.evrebex.maxhub.mobile.protocol.newprotocol.photo;

import android.app.ActivityThread;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.evrebex.maxhub.mobile.protocol.base.PhotoBrowse;
import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.common.base.BaseFileInfo;
import com.evrebex.maxhub.screensharesdk.common.photocompress.Luban;
import com.evrebex.maxhub.screensharesdk.common.photocompress.OnCompressListener;
import com.evrebex.maxhub.screensharesdk.httpserver.HttpServerManager;
import com.evrebex.maxhub.screensharesdk.media.MediaStatus;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shows photos on the board's photo service {@link #SERVICE}: each photo is compressed (Luban) into
 * the cast cache, served by the phone's HTTP server, and the board is sent show{url, name, size}.
 * scale{scale, x, y} and exit follow. The board answers success, fail, outOfRange{type}, exit (its
 * user closed the photo), scale{scale, x, y} (zoomed on the board), locked{status} and denied.
 */
public class PhotoBrowseProtocolService {

    private static final String TAG = "PhotoBrowseProtocol";
    public static final String SERVICE = "photo_transfer.s";
    /**
     * Photos up to this size (KB) go to the board as they are.
     */
    private static final int COMPRESS_ABOVE_KB = 200;

    private PhotoBrowse.Listener mListener;
    /**
     * Whether a photo is on the board or asked for.
     */
    private volatile MediaStatus mStatus = MediaStatus.IDLE;
    /**
     * Numbers the show requests, so that only the last one asked for reaches the board.
     */
    private final AtomicInteger mRequest = new AtomicInteger();

    public void init(PhotoBrowse.Listener listener, MediaStatus status) {
        mListener = listener;
        mStatus = status;
        CrcpManager.getInstance().setServiceHandler(SERVICE, this::onMessage);
    }

    public void requestShowPhoto(BaseFileInfo fileInfo) {
        int request = mRequest.incrementAndGet();
        mStatus = MediaStatus.PLAYING;
        Context context = ActivityThread.currentApplication();
        String name = fileInfo.getName();
        Luban.with(context)
                .load(fileInfo.getUri())
                .ignoreBy(COMPRESS_ABOVE_KB)
                .setTargetDir(context.getFilesDir().getParent() + File.separator + "mirror")
                .filter(path -> !name.toLowerCase(Locale.ROOT).endsWith(".gif"))
                .setRenameListener(path -> name)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (request == mRequest.get()) {
                            show(file, name);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (request == mRequest.get()) {
                            mStatus = MediaStatus.IDLE;
                            mListener.onPhotoFail();
                        }
                    }
                })
                .launch();
    }

    private void show(File photo, String name) {
        String url = HttpServerManager.getInstance().serveFile(Uri.fromFile(photo), name);
        JsonObject message = new JsonObject();
        message.addProperty("url", url);
        message.addProperty("name", name);
        message.addProperty("size", photo.length());
        if (url == null || !CrcpManager.getInstance().sendMessage(SERVICE, "show", message)) {
            mStatus = MediaStatus.IDLE;
            mListener.onPhotoFail();
        }
    }

    /**
     * Closes the photo on the board; nothing is sent when none is shown or asked for.
     */
    public void sendExitPhotoCommand() {
        // Photos still being compressed are not shown any more.
        mRequest.incrementAndGet();
        if (mStatus == MediaStatus.IDLE) {
            return;
        }
        mStatus = MediaStatus.IDLE;
        CrcpManager.getInstance().sendMessage(SERVICE, "exit", null);
    }

    /**
     * @param scale the zoom factor, x and y the zoom centre as parts of the photo's width and height
     */
    public void sendPhotoScaleCommand(double scale, double x, double y) {
        JsonObject message = new JsonObject();
        message.addProperty("scale", scale);
        message.addProperty("x", x);
        message.addProperty("y", y);
        CrcpManager.getInstance().sendMessage(SERVICE, "scale", message);
    }

    private void onMessage(JsonObject message) {
        switch (message.get("t").getAsString()) {
            case "success":
                mListener.onPhotoSuccess();
                break;
            case "fail":
                mStatus = MediaStatus.IDLE;
                mListener.onPhotoFail();
                break;
            case "outOfRange":
                mStatus = MediaStatus.IDLE;
                mListener.onOutOfRange(message.get("type").getAsInt());
                break;
            case "exit":
                mStatus = MediaStatus.IDLE;
                mListener.onExitPhotoByServer();
                break;
            case "scale":
                mListener.onScale(message.get("scale").getAsDouble(), message.get("x").getAsDouble(), message.get("y").getAsDouble());
                break;
            case "locked":
                mListener.onLocked(message.get("status").getAsBoolean());
                break;
            case "denied":
                mStatus = MediaStatus.IDLE;
                mListener.onRequestDenied();
                break;
            default:
                Log.w(TAG, "unknown " + message);
                break;
        }
    }
}
