package com.evrebex.maxhub.screensharesdk;

/**
 * Connect callback for receivers in safe mode: the receiver shows a code, and the session asks the
 * user for it in the middle of connecting.
 */
public interface SafeModeConnectCallback extends ServerConnectCallback {

    /**
     * Checks a code typed by the user against the receiver.
     */
    interface SafeModeCodeChecker {
        /**
         * @return true when the receiver accepted the code
         */
        boolean check(int code);
    }

    /**
     * The receiver wants its safe-mode code; pass what the user types to checker. Without an
     * answer in time the connect fails with ErrorInfo.SAFE_MODE_REQUEST_TIMEOUT.
     */
    void requestSafeModeCode(SafeModeCodeChecker checker);
}
