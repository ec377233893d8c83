/*
 * Holds which remote-control actions the far side supports, filled by Gson from the JSON keys
 * named on each field. RemoteControlManager parses the features reply into it, hands it to the app
 * listener, and passes isFeatureControl to the service. Keys absent from the JSON leave the
 * matching flag false.
 */
package com.evrebex.maxhub.screensharesdk.remotecontrol.bean;

import com.google.gson.annotations.SerializedName;

public class RemoteControlFeature {
    @SerializedName("feature_back")
    private boolean mSupportFeatureBack;
    @SerializedName("feature_home")
    private boolean mSupportFeatureHome;
    @SerializedName("feature_mark")
    private boolean mSupportFeatureMark;
    @SerializedName("feature_process")
    private boolean mSupportFeatureProcess;
    @SerializedName("feature_volume")
    private boolean mSupportFeatureVolume;
    /**
     * The only flag read back by RemoteControlManager; it decides whether the service turns
     * feature control on.
     */
    @SerializedName("feature_control")
    private boolean mFeatureControl;

    public RemoteControlFeature() {
        // Gson calls a no-arg constructor when one exists, so a reply without feature_control
        // leaves this false.
        this.mFeatureControl = false;
    }

    public boolean isFeatureControl() {
        return this.mFeatureControl;
    }

    public boolean isSupportFeatureBack() {
        return this.mSupportFeatureBack;
    }

    public boolean isSupportFeatureHome() {
        return this.mSupportFeatureHome;
    }

    public boolean isSupportFeatureMark() {
        return this.mSupportFeatureMark;
    }

    public boolean isSupportFeatureProcess() {
        return this.mSupportFeatureProcess;
    }

    public boolean isSupportFeatureVolume() {
        return this.mSupportFeatureVolume;
    }

    public void setFeatureControl(boolean mFeatureControl) {
        this.mFeatureControl = mFeatureControl;
    }

    public void setSupportFeatureBack(boolean mSupportFeatureBack) {
        this.mSupportFeatureBack = mSupportFeatureBack;
    }

    public void setSupportFeatureHome(boolean mSupportFeatureHome) {
        this.mSupportFeatureHome = mSupportFeatureHome;
    }

    public void setSupportFeatureMark(boolean mSupportFeatureMark) {
        this.mSupportFeatureMark = mSupportFeatureMark;
    }

    public void setSupportFeatureProcess(boolean mSupportFeatureProcess) {
        this.mSupportFeatureProcess = mSupportFeatureProcess;
    }

    public void setSupportFeatureVolume(boolean mSupportFeatureVolume) {
        this.mSupportFeatureVolume = mSupportFeatureVolume;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from their declarations; the output is built only
        // from the six flags.
        return "RemoteControlFeature{mSupportFeatureHome=" + this.mSupportFeatureHome + ", mSupportFeatureMark=" + this.mSupportFeatureMark + ", mSupportFeatureBack=" + this.mSupportFeatureBack + ", mSupportFeatureProcess=" + this.mSupportFeatureProcess + ", mSupportFeatureVolume=" + this.mSupportFeatureVolume + ", mFeatureControl=" + this.mFeatureControl + '}';
    }
}
