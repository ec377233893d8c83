/*
 * Holds six values: an access point IP, a local IP, a port, an SSID, its password and a version.
 * The nested Builder fills one instance field by field, and create returns that same instance. A
 * Builder that is used again after create therefore keeps changing the object it has already
 * returned. toString joins all six values with slashes.
 */
package com.evrebex.maxhub.aircode;

public class QrcodeContent {

    public static class Builder {

        /**
         * Created together with the Builder, so each Builder produces exactly one object.
         */
        QrcodeContent mQrcodeContent = new QrcodeContent();

        public QrcodeContent create() {
            return mQrcodeContent;
        }

        public Builder setApIp(String apIp) {
            mQrcodeContent.mApIp = apIp;
            return this;
        }

        public Builder setLocalIp(String localIp) {
            mQrcodeContent.mLocalIp = localIp;
            return this;
        }

        public Builder setPort(int port) {
            mQrcodeContent.mPort = port;
            return this;
        }

        public Builder setSSID(String ssid) {
            mQrcodeContent.mSSID = ssid;
            return this;
        }

        public Builder setSSIDPassword(String password) {
            mQrcodeContent.mPassword = password;
            return this;
        }

        public Builder setVersion(String version) {
            mQrcodeContent.mVersion = version;
            return this;
        }
    }

    private String  mApIp;
    private String  mLocalIp;
    private int     mPort;
    private String  mSSID;
    private String  mPassword;
    private String  mVersion;

    /**
     * Package-private, so code in other packages can only get instances through Builder.
     */
    QrcodeContent() {

    }

    QrcodeContent(String apIp, String localIp, int port, String ssid, String password, String version) {
        mApIp = apIp ;
        mLocalIp = localIp;
        mPort = port;
        mSSID = ssid;
        mPassword = password;
        mVersion = version;
    }

    public void setApIp(String apIp) {
        mApIp = apIp;
    }

    public void setLocalIp(String localIp) {
        mLocalIp = localIp;
    }

    public void setPort(int port) {
        mPort = port;
    }

    public void setSSID(String SSID) {
        mSSID = SSID;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public String getApIp() {
        return mApIp;
    }

    public String getLocalIp() {
        return mLocalIp;
    }

    public int getPort() {
        return mPort;
    }

    public String getSSID() {
        return mSSID;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public String toString() {
        // Unset strings print as null and an unset port as 0; for example, with only the port 8080
        // set the result is null/null/8080/null/null/null.
        return mApIp + "/" + mLocalIp + "/" + mPort + "/" + mSSID + "/" + mPassword + "/" + mVersion;
    }
}
