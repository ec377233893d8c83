/*
 * Stand-in for XXPermissions (com.hjq.permissions, JitPack only, not served by Maven Central):
 * the answer to a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param all whether every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param never whether the user denied them for good (the system will not ask again)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
