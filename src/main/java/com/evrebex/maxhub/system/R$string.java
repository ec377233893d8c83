/*
 * Holds compile-time integer resource identifiers for two string resources.
 */
package com.evrebex.maxhub.system;

public final class R$string {
    private R$string() {
    }

    public static final int error_application_crash = 0x7f130075;
    public static final int unknown_app_name = 0x7f130192;
}
