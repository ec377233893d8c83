/*
 * Builds the navigation action from the more screen to the user experience screen, with an
 * optional int "userType" argument. The static factory returns an empty action. setUserType
 * records the value in the arguments map and returns the same object for chaining. getArguments
 * turns the map into a Bundle for the navigator, writing 0 when userType was never set, and
 * getActionId supplies the destination action.
 */
package com.talvovan.mobile.ui.page.more;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.evrebex.maxhub.screenshare.mobile.R;

import java.util.HashMap;

public class MoreFragmentDirections {
    @NonNull
    public static ActionMoreFragmentToUserExperienceFragment actionMoreFragmentToUserExperienceFragment() {
        return new ActionMoreFragmentToUserExperienceFragment();
    }

    public static class ActionMoreFragmentToUserExperienceFragment implements NavDirections {
        /**
         * Holds "userType" only after setUserType has been called; if the key is absent, userType
         * defaults to 0.
         */
        private final HashMap arguments = new HashMap();

        private ActionMoreFragmentToUserExperienceFragment() {
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionMoreFragmentToUserExperienceFragment setUserType(int userType) {
            this.arguments.put("userType", userType);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getUserType() {
            Object userType = arguments.get("userType");
            // Falls back to 0 when unset, matching what getArguments writes.
            return userType == null ? 0 : (int) userType;
        }

        @Override
        public int getActionId() {
            return R.id.action_moreFragment_to_UserExperienceFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("userType")) {
                int userType = (int) arguments.get("userType");
                __result.putInt("userType", userType);
            } else {
                // Writes the default explicitly so the receiving side always finds the key. For
                // example, an action built without setUserType yields a Bundle with userType 0.
                __result.putInt("userType", 0);
            }
            return __result;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionMoreFragmentToUserExperienceFragment that = (ActionMoreFragmentToUserExperienceFragment) object;
            // An action with userType explicitly set to 0 and one where it was never set are
            // unequal here, even though both report 0 and produce the same Bundle.
            if (arguments.containsKey("userType") != that.arguments.containsKey("userType")) {
                return false;
            }
            if (getUserType() != that.getUserType()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getUserType();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionMoreFragmentToUserExperienceFragment(actionId=" + getActionId() + "){"
                + "userType=" + getUserType()
                + "}";
        }
    }
}
