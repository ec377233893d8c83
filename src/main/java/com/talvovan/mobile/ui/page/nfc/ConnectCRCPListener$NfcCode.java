/*
 * Three bare enum constants with no fields or methods, compared by identity.
 */
package com.talvovan.mobile.ui.page.nfc;

public enum ConnectCRCPListener$NfcCode {
    NEED_CHANGE_NET,
    SHOW_CRCP_ERROR,
    UNAVAILABLE_IP
}
