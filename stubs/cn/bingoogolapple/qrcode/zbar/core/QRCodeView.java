/*
 * Stand-in for BGAQRCode's zbar module (cn.bingoogolapple.qrcode.zbar, not served by Maven
 * Central): the scanner view. The camera is a device, so preview frames come from outside through
 * onPreviewFrame; a frame is decoded with ZXing and the text reported through the Delegate.
 * x(), A(), w(), j() and F() are the shrunk names the app calls.
 */
package cn.bingoogolapple.qrcode.zbar.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public interface e extends Delegate {
    }

    /** Mean luminance (0-255) below which the scene counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ScanBoxView scanBoxView;
    private volatile Delegate delegate;
    private volatile boolean cameraOn;
    private volatile boolean spotting;
    private Boolean lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setType(null, null);
    }

    /** Limits decoding to the type (null: every format ZXing reads), plus extra ZXing hints. */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        Map<DecodeHintType, Object> all = new EnumMap<>(DecodeHintType.class);
        if (type == BarcodeType.ONLY_QR_CODE) {
            all.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        }
        if (hints != null) {
            all.putAll(hints);
        }
        all.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        synchronized (reader) {
            reader.setHints(all);
        }
    }

    public void F(BarcodeType type, Map<DecodeHintType, Object> hints) {
        setType(type, hints);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** Starts the camera, shows the scan box and starts spotting. */
    public void x() {
        cameraOn = true;
        spotting = true;
        mainHandler.post(() -> scanBoxView.setVisibility(View.VISIBLE));
    }

    /** Stops spotting and hides the scan box. */
    public void A() {
        spotting = false;
        mainHandler.post(() -> scanBoxView.setVisibility(View.GONE));
    }

    /** Starts spotting again, e.g. after a result stopped it. */
    public void w() {
        cameraOn = true;
        spotting = true;
    }

    /** Stops the camera for good and lets go of the delegate. */
    public void j() {
        cameraOn = false;
        spotting = false;
        delegate = null;
    }

    /**
     * One preview frame whose first width*height bytes are the luminance plane (NV21 and the
     * other YUV layouts a camera gives). Ignored while the camera is off. While spotting, a
     * decoded code stops the spotting and goes to the delegate on the main thread.
     */
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (!cameraOn || data == null || data.length < width * height) {
            return;
        }
        reportBrightness(data, width, height);
        if (!spotting) {
            return;
        }
        Result result;
        synchronized (reader) {
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException notFound) {
                return;
            } finally {
                reader.reset();
            }
        }
        spotting = false;
        String text = result.getText();
        mainHandler.post(() -> {
            Delegate d = delegate;
            if (d != null) {
                d.onScanQRCodeSuccess(text);
            }
        });
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels; i += 16) {
            sum += data[i] & 0xff;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            mainHandler.post(() -> {
                Delegate d = delegate;
                if (d != null) {
                    d.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
    }
}
