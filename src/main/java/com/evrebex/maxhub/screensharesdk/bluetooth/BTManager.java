/*
 * Connects the phone to the receiver's Bluetooth device as its A2DP audio sink and reports the
 * outcome to one listener. connect() checks the session config and the adapter, then gets the A2DP
 * proxy. If the proxy is already held, findReceiver runs at once; otherwise it runs from
 * onServiceConnected. findReceiver picks a bonded device with the receiver's name, or starts
 * discovery. Discovery, bonding and A2DP connection broadcasts then arrive in mBluetoothReceiver
 * and drive connectDevice, onConnectionStateChanged or fail. All of this is gated by the shared
 * flags mConnecting and mDisconnecting, and setListener must come before connect for the result to
 * be heard.
 */
package com.evrebex.maxhub.screensharesdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.evrebex.maxhub.screensharesdk.ScreenShare;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.evrebex.maxhub.screensharesdk.config.ScreenRequest;

/**
 * Plays the mirrored sound on the receiver over Bluetooth: finds the receiver's Bluetooth device
 * (it carries the receiver's name), pairs with it if needed and connects it as the phone's A2DP
 * audio sink.
 * <p>
 * Only a connection the phone did not end itself is reported as onDisconnected.
 */
@SuppressLint("MissingPermission")
public class BTManager {

    private static final String TAG = "BTManager";

    /**
     * Codes handed to onFailed.
     */
    private static final int ERROR_NOT_SUPPORT = 1;
    private static final int ERROR_NOT_ENABLED = 2;
    private static final int ERROR_DEVICE_NOT_FOUND = 3;
    private static final int ERROR_BOND_FAILED = 4;
    private static final int ERROR_CONNECT_FAILED = 5;

    public interface BlueToothListener {
        void onConnected();

        void onDisconnected();

        void onFailed(int errorCode);
    }

    /**
     * Null when the phone has no Bluetooth; connect then fails with ERROR_NOT_SUPPORT and
     * isBluetoothEnable returns false.
     */
    private final BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private BlueToothListener mListener;
    /**
     * Arrives asynchronously through mProfileListener and is kept across connects, so only the
     * first connect has to wait for it; null again once the service drops.
     */
    private BluetoothA2dp mA2dp;
    /**
     * The receiver's device, once found.
     */
    private BluetoothDevice mDevice;
    /**
     * True from connect until it succeeds, fails or is cancelled; discovery and bond broadcasts
     * are ignored while it is false, so late events after a cancel do nothing.
     */
    private boolean mConnecting;
    /**
     * Set by disconnect so the STATE_DISCONNECTED it causes is absorbed once instead of reaching
     * onDisconnected.
     */
    private boolean mDisconnecting;
    private boolean mReceiverRegistered;

    private final BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            mA2dp = (BluetoothA2dp) proxy;
            // The proxy may arrive after cancelConnect; the search starts only if the connect is
            // still wanted.
            if (mConnecting) {
                findReceiver();
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            mA2dp = null;
        }
    };

    private final BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // The mDevice == null check lets only the first matching device count, and
                // discovery is stopped as soon as it is found.
                if (mConnecting && mDevice == null && isReceiver(device)) {
                    mAdapter.cancelDiscovery();
                    mDevice = device;
                    // createBond only starts pairing; its outcome comes back as
                    // ACTION_BOND_STATE_CHANGED, and false means pairing could not begin.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        connectDevice();
                    } else if (!device.createBond()) {
                        fail(ERROR_BOND_FAILED);
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if (mConnecting && mDevice == null) {
                    fail(ERROR_DEVICE_NOT_FOUND);
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                if (mConnecting && device != null && device.equals(mDevice)) {
                    // BOND_BONDING is passed over; only the final states act, and a missing extra
                    // counts as BOND_NONE, a failure.
                    int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                    if (state == BluetoothDevice.BOND_BONDED) {
                        connectDevice();
                    } else if (state == BluetoothDevice.BOND_NONE) {
                        fail(ERROR_BOND_FAILED);
                    }
                }
            } else if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // Not gated by mConnecting, so this also sees an established connection dropping,
                // which onConnectionStateChanged sorts out.
                if (device != null && device.equals(mDevice)) {
                    onConnectionStateChanged(intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                            BluetoothProfile.STATE_DISCONNECTED));
                }
            }
        }
    };

    public void setListener(BlueToothListener listener) {
        mListener = listener;
    }

    public boolean isBluetoothEnable() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    /**
     * Whether the receiver's device is connected as the audio sink right now.
     */
    public boolean isConnectedByCheckDevice() {
        return mA2dp != null && mDevice != null
                && mA2dp.getConnectionState(mDevice) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Connects to the receiver of the current session; the result goes to the listener.
     */
    public void connect() {
        ScreenRequest config = ScreenShare.getInstance().getConfig();
        // Support is checked before enablement, so a phone without an adapter reports
        // ERROR_NOT_SUPPORT, not ERROR_NOT_ENABLED.
        if (mAdapter == null || !config.isEnableBluetooth() || !config.isReceiverSupportBluetooth()) {
            fail(ERROR_NOT_SUPPORT);
            return;
        }
        if (!mAdapter.isEnabled()) {
            fail(ERROR_NOT_ENABLED);
            return;
        }
        RLog.d(TAG, "connect");
        mConnecting = true;
        mDisconnecting = false;
        // Clearing mDevice makes every connect search again rather than reuse the last device.
        mDevice = null;
        registerReceiver();
        if (mA2dp == null) {
            mAdapter.getProfileProxy(ScreenShare.getInstance().getContext(), mProfileListener, BluetoothProfile.A2DP);
        } else {
            findReceiver();
        }
    }

    /**
     * Gives up a connect in progress; nothing is reported.
     */
    public void cancelConnect() {
        if (!mConnecting) {
            return;
        }
        RLog.d(TAG, "cancelConnect");
        mConnecting = false;
        // A later DISCOVERY_FINISHED or STATE_CONNECTED finds mConnecting false and is ignored, so
        // a pairing or connect already under way ends unreported.
        mAdapter.cancelDiscovery();
    }

    /**
     * Ends the connection to the receiver's device, if there is one; safe at any time.
     */
    public void disconnect() {
        cancelConnect();
        if (isConnectedByCheckDevice()) {
            RLog.d(TAG, "disconnect " + mDevice.getName());
            // Set before the call so the broadcast that follows is recognised as the phone's own.
            mDisconnecting = true;
            mA2dp.disconnect(mDevice);
        }
    }

    private void registerReceiver() {
        if (mReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        ScreenShare.getInstance().getContext().registerReceiver(mBluetoothReceiver, filter);
        mReceiverRegistered = true;
    }

    /**
     * A paired device with the receiver's name is connected at once; otherwise it is searched for.
     */
    private void findReceiver() {
        // Bonded devices are checked first, so a paired receiver is connected without a discovery
        // scan.
        for (BluetoothDevice device : mAdapter.getBondedDevices()) {
            if (isReceiver(device)) {
                mDevice = device;
                connectDevice();
                return;
            }
        }
        if (!mAdapter.startDiscovery()) {
            fail(ERROR_DEVICE_NOT_FOUND);
        }
    }

    private boolean isReceiver(BluetoothDevice device) {
        String receiverName = ScreenShare.getInstance().getDeviceInfoManager().getDeviceName();
        // Exact name match only; an empty receiver name never matches, so the search ends in
        // ERROR_DEVICE_NOT_FOUND.
        return device != null && !TextUtils.isEmpty(receiverName) && receiverName.equals(device.getName());
    }

    private void connectDevice() {
        RLog.d(TAG, "connecting " + mDevice.getName());
        // An already connected device sends no new broadcast, so success is reported here
        // directly.
        if (isConnectedByCheckDevice()) {
            onConnectionStateChanged(BluetoothProfile.STATE_CONNECTED);
        } else if (!mA2dp.connect(mDevice)) {
            fail(ERROR_CONNECT_FAILED);
        }
    }

    /**
     * Only CONNECTED and DISCONNECTED act; the connecting and disconnecting states in between are
     * ignored.
     */
    private void onConnectionStateChanged(int state) {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            if (mConnecting) {
                mConnecting = false;
                if (mListener != null) {
                    mListener.onConnected();
                }
            }
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
            // A drop while connecting is a failed connect, a drop after disconnect is expected,
            // and any other drop is reported as onDisconnected.
            if (mConnecting) {
                fail(ERROR_CONNECT_FAILED);
            } else if (mDisconnecting) {
                mDisconnecting = false;
            } else if (mListener != null) {
                mListener.onDisconnected();
            }
        }
    }

    private void fail(int errorCode) {
        RLog.e(TAG, "failed: " + errorCode);
        // Clearing the flag makes later discovery and bond broadcasts for this attempt do nothing.
        mConnecting = false;
        if (mListener != null) {
            mListener.onFailed(errorCode);
        }
    }
}
