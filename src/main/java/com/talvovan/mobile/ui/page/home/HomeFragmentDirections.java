/*
 * Builds navigation directions out of the home screen, with each static factory returning a
 * NavDirections for one action id. The NFC guide action carries no arguments. The QR code and user
 * experience actions keep an int in a private map, set by a chained setter, and turn it into a
 * Bundle in getArguments, writing 0 when the setter was never called. equals, hashCode and
 * toString read the same map, so two directions match when they hold the same argument and action
 * id.
 */
package com.talvovan.mobile.ui.page.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evrebex.maxhub.screenshare.mobile.R;

import java.util.HashMap;

public class HomeFragmentDirections {
  @NonNull
  public static ActionHomeFragmentToQrCodeFragment actionHomeFragmentToQrCodeFragment() {
    return new ActionHomeFragmentToQrCodeFragment();
  }

  @NonNull
  public static NavDirections actionHomeFragmentToNfcGuideFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_nfcGuideFragment);
  }

  @NonNull
  public static ActionHomeFragmentToUserExperienceFragment actionHomeFragmentToUserExperienceFragment(
      ) {
    return new ActionHomeFragmentToUserExperienceFragment();
  }

  public static class ActionHomeFragmentToQrCodeFragment implements NavDirections {
    /**
     * Holds scanType only after setScanType; getArguments supplies the 0 default, but the map
     * itself stays empty until then.
     */
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToQrCodeFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToQrCodeFragment setScanType(int scanType) {
      // The int is boxed into an Integer here, and getScanType and getArguments unbox it.
      this.arguments.put("scanType", scanType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Presence in the map, not the value, decides the branch: setScanType(0) and no call at all
      // both put scanType 0 in the bundle.
      if (arguments.containsKey("scanType")) {
        int scanType = (int) arguments.get("scanType");
        __result.putInt("scanType", scanType);
      } else {
        __result.putInt("scanType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_qrCodeFragment;
    }

    @SuppressWarnings("unchecked")
    public int getScanType() {
      return (int) arguments.get("scanType");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionHomeFragmentToQrCodeFragment that = (ActionHomeFragmentToQrCodeFragment) object;
      // A direction with scanType set never equals one without it, even though both produce the
      // same Bundle when the value is 0.
      if (arguments.containsKey("scanType") != that.arguments.containsKey("scanType")) {
        return false;
      }
      if (getScanType() != that.getScanType()) {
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
      // Worked example: scanType 2 gives 31*1+2 = 33, then 31*33 + actionId = 1023 + actionId.
      result = 31 * result + getScanType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToQrCodeFragment(actionId=" + getActionId() + "){"
          + "scanType=" + getScanType()
          + "}";
    }
  }

  public static class ActionHomeFragmentToUserExperienceFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToUserExperienceFragment() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionHomeFragmentToUserExperienceFragment setUserType(int userType) {
      // Same pattern as scanType above: the int is stored boxed and read back by getUserType and
      // getArguments.
      this.arguments.put("userType", userType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // As with scanType, setUserType(0) and no call both yield userType 0 in the bundle.
      if (arguments.containsKey("userType")) {
        int userType = (int) arguments.get("userType");
        __result.putInt("userType", userType);
      } else {
        __result.putInt("userType", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_UserExperienceFragment;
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
      ActionHomeFragmentToUserExperienceFragment that = (ActionHomeFragmentToUserExperienceFragment) object;
      // Directions with and without userType set are never equal, whatever the stored value.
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
      // Built like the QR code hash: userType 1 gives 31*1+1 = 32, then 31*32 + actionId = 992 +
      // actionId.
      result = 31 * result + getUserType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHomeFragmentToUserExperienceFragment(actionId=" + getActionId() + "){"
          + "userType=" + getUserType()
          + "}";
    }
  }
}
