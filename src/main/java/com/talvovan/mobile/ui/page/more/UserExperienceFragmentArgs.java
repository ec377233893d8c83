/*
 * Reads the optional int "userType" argument for the user experience screen from a Bundle.
 * fromBundle is the only factory, since the constructor is private. It always stores a value,
 * using 0 when the key is absent, so getUserType can unbox the map entry without a null check.
 */
package com.talvovan.mobile.ui.page.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class UserExperienceFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private UserExperienceFragmentArgs() {
    }

    @NonNull
    public static UserExperienceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        UserExperienceFragmentArgs __result = new UserExperienceFragmentArgs();
        bundle.setClassLoader(UserExperienceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("userType")) {
            int userType;
            // getInt also returns 0 if the key maps to a non-int value, so either branch can yield
            // 0.
            userType = bundle.getInt("userType");
            // Boxed as an Integer in the raw map; getUserType casts it back.
            __result.arguments.put("userType", userType);
        } else {
            __result.arguments.put("userType", 0);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getUserType() {
        return (int) arguments.get("userType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserExperienceFragmentArgs that = (UserExperienceFragmentArgs) object;
        if (arguments.containsKey("userType") != that.arguments.containsKey("userType")) {
            return false;
        }
        if (getUserType() != that.getUserType()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For example, userType 2 gives 31 * 1 + 2 = 33.
        result = 31 * result + getUserType();
        return result;
    }

    @Override
    public String toString() {
        return "UserExperienceFragmentArgs{"
            + "userType=" + getUserType()
            + "}";
    }
}
