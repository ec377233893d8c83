package com.evrebex.maxhub.screensharesdk.discover;

import android.content.Context;
import android.net.nsd.NsdServiceInfo;

import com.evrebex.maxhub.mobile.modules.devices.pinCode.AbsNsdHelper;
import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.discover.pincode.AutoPinCodeListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scans the LAN for receivers (DNS-SD, {@link AbsNsdHelper#NSD_SERVICE_TYPE}) and keeps the pin
 * code each one advertises in its TXT record ({@link #ATTR_PIN_CODE}), so a partly typed code can
 * be completed.
 */
public class DiscoverManager {

    private static final String TAG = "DiscoverManager";

    public static final String ATTR_PIN_CODE = "pinCode";

    /**
     * Pin codes by service name.
     */
    private final Map<String, String> mPinCodes = new ConcurrentHashMap<>();
    private volatile AutoPinCodeListener mAutoPinCodeListener;
    private PinCodeNsdHelper mNsdHelper;

    public synchronized void startScan() {
        if (mNsdHelper == null) {
            mNsdHelper = new PinCodeNsdHelper(ScreenShare.getInstance().getContext());
            mNsdHelper.initializeNsd();
        }
        mNsdHelper.discoverServices();
    }

    /**
     * Stops the scan and forgets the codes found, since their receivers are no longer watched.
     */
    public synchronized void stopScan() {
        if (mNsdHelper != null) {
            mNsdHelper.stopDiscovery();
        }
        mPinCodes.clear();
    }

    public void setAutoPinCodeListener(AutoPinCodeListener listener) {
        mAutoPinCodeListener = listener;
    }

    /**
     * @param prefix the start of a pin code, read case-blind
     * @return the pin codes found that start with prefix
     */
    public List<String> autoFillPinCode(String prefix) {
        String start = prefix.toUpperCase(Locale.ROOT);
        List<String> result = new ArrayList<>();
        for (String pinCode : mPinCodes.values()) {
            if (pinCode.startsWith(start) && !result.contains(pinCode)) {
                result.add(pinCode);
            }
        }
        return result;
    }

    private void notifyPinCodes() {
        AutoPinCodeListener listener = mAutoPinCodeListener;
        if (listener != null) {
            listener.onAutoPinCode(autoFillPinCode(""));
        }
    }

    private class PinCodeNsdHelper extends AbsNsdHelper {

        PinCodeNsdHelper(Context context) {
            super(context);
        }

        @Override
        public void onNsdServiceResolved(NsdServiceInfo service) {
            byte[] pinCode = service.getAttributes().get(ATTR_PIN_CODE);
            if (pinCode == null) {
                return;
            }
            String code = new String(pinCode, StandardCharsets.UTF_8).toUpperCase(Locale.ROOT);
            RLog.d(TAG, "found " + service.getServiceName() + ", pin code " + code);
            mPinCodes.put(service.getServiceName(), code);
            notifyPinCodes();
        }

        @Override
        public void onNsdServiceLost(NsdServiceInfo service) {
            if (mPinCodes.remove(service.getServiceName()) != null) {
                notifyPinCodes();
            }
        }
    }
}
