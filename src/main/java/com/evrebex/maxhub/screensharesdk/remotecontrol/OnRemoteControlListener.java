package com.evrebex.maxhub.screensharesdk.remotecontrol;

import com.evrebex.maxhub.screensharesdk.remotecontrol.bean.RemoteControlFeature;

/**
 * What RemoteControlManager passes on from the connected device while the phone remote-controls
 * it. Called on the link's reading thread.
 */
public interface OnRemoteControlListener {

    /**
     * The features the device supports, parsed from its reply to the features request.
     */
    void onRemoteControlFeatures(RemoteControlFeature feature);

    /**
     * The device granted control to this phone.
     */
    void onRemoteControlSuccess();

    void onRemoteControlFail(String eventName, int errorCode);

    /**
     * Another phone controls the device.
     *
     * @param name the name of the phone that holds control
     */
    void onRemoteControlOccupied(String name);

    /**
     * Another phone took control over from this one.
     *
     * @param name the name of that phone, if the device told it
     */
    void onRemoteControlReplace(String name);

    void onRemoteControlDisconnect();

    /**
     * @param result 302 when touch input was opened
     */
    void onOpenTouchResult(int result);

    void onVolumeResult(int volume);

    void onNotifyTcpInfo(int delay);
}
