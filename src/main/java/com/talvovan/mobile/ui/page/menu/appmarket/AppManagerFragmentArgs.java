/*
 * Reads the required "appList" navigation argument out of a Bundle and holds it as an AppInfo
 * array for the app manager screen. The constructor is private, so fromBundle is the only way to
 * build an instance. fromBundle fills the arguments map, which the getter, equals, hashCode and
 * toString then read. A bundle without the key makes fromBundle throw, while a key present with a
 * null array stores null.
 */
package com.talvovan.mobile.ui.page.menu.appmarket;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.talvovan.mobile.data.bean.AppInfo;

import java.util.Arrays;
import java.util.HashMap;

public class AppManagerFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; once fromBundle returns, it holds only "appList".
     */
    private final HashMap arguments = new HashMap();

    private AppManagerFragmentArgs() {
    }

    @NonNull
    public static AppManagerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AppManagerFragmentArgs __result = new AppManagerFragmentArgs();
        // Sets the class loader so the bundle can rebuild the AppInfo parcelables when the array
        // is read.
        bundle.setClassLoader(AppManagerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("appList")) {
            AppInfo[] appList;
            Parcelable[] __array = bundle.getParcelableArray("appList");
            if (__array != null) {
                // The bundle yields a Parcelable[], which cannot be cast to AppInfo[]. Copying
                // into a new AppInfo[] of the same length gives the typed array. arraycopy throws
                // ArrayStoreException if any element is not an AppInfo.
                appList = new AppInfo[__array.length];
                System.arraycopy(__array, 0, appList, 0, appList.length);
            } else {
                appList = null;
            }
            __result.arguments.put("appList", appList);
        } else {
            throw new IllegalArgumentException("Required argument \"appList\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @Nullable
    public AppInfo[] getAppList() {
        return (AppInfo[]) arguments.get("appList");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AppManagerFragmentArgs that = (AppManagerFragmentArgs) object;
        if (arguments.containsKey("appList") != that.arguments.containsKey("appList")) {
            return false;
        }
        if (getAppList() != null ? !getAppList().equals(that.getAppList()) : that.getAppList() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + Arrays.hashCode(getAppList());
        return result;
    }

    @Override
    public String toString() {
        return "AppManagerFragmentArgs{"
            + "appList=" + getAppList()
            + "}";
    }
}
