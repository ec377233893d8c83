package com.evrebex.maxhub.screensharesdk;

import com.evrebex.maxhub.mobile.protocol.newprotocol.CrcpManager;
import com.evrebex.maxhub.screensharesdk.callback.IManager;
import com.evrebex.maxhub.screensharesdk.common.utils.RLog;
import com.google.gson.JsonObject;

/**
 * Do-not-disturb mode ("session audit"): while it is on, the phone locks the receiver's session as
 * long as it casts, so nobody else can take the receiver over. Receivers that offer the service
 * {@link #SERVICE} support it. It ends with the connection.
 */
public class SessionAuditManager implements IManager {

    private static final String TAG = "SessionAuditManager";

    /**
     * The receiver's service of the mode: message "audit" {on} turns it on or off, "lock" and
     * "unlock" take and give back the receiver.
     */
    public static final String SERVICE = "session_audit.s";

    private volatile boolean mOn;

    public boolean supportSessionAudit() {
        return CrcpManager.getInstance().getServerServices().contains(SERVICE);
    }

    public boolean isSessionAuditOn() {
        return mOn;
    }

    /**
     * Turns the mode on or off on the receiver. It stays off where the receiver does not support
     * it or cannot be told.
     */
    public void setSessionAuditStatus(boolean on) {
        if (on && !supportSessionAudit()) {
            RLog.w(TAG, "session audit not supported");
            mOn = false;
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("on", on);
        boolean sent = CrcpManager.getInstance().sendMessage(SERVICE, "audit", body);
        mOn = on && sent;
        RLog.i(TAG, "session audit " + (mOn ? "on" : "off"));
    }

    /**
     * @return whether the receiver was told to lock
     */
    public boolean lock() {
        return supportSessionAudit() && CrcpManager.getInstance().sendMessage(SERVICE, "lock", null);
    }

    /**
     * @return whether the receiver was told to unlock
     */
    public boolean unlock() {
        return supportSessionAudit() && CrcpManager.getInstance().sendMessage(SERVICE, "unlock", null);
    }

    @Override
    public void destroy() {
        mOn = false;
    }
}
