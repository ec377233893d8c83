/*
 * Builds navigation directions out of the menu screen. Remote control takes no arguments, while
 * the app manager, photo play and video play actions each carry one nullable Parcelable array.
 * Each factory passes its array to a private constructor that puts it in a map, and getArguments
 * writes it into a Bundle with putParcelableArray under the key appList or playList. The photo and
 * video directions differ only in their action id. equals, hashCode and toString work from the
 * stored array and the action id.
 */
package com.talvovan.mobile.ui.page.menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.evrebex.maxhub.screenshare.mobile.R;
import com.talvovan.mobile.data.bean.AppInfo;
import com.talvovan.mobile.data.bean.MediaFileInfo;

import java.util.Arrays;
import java.util.HashMap;

public class MenuFragmentDirections {
  @NonNull
  public static NavDirections actionMenuFragmentToRemoteControlFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_remoteControlFragment);
  }

  @NonNull
  public static ActionMenuFragmentToAppManagerFragment actionMenuFragmentToAppManagerFragment(
      @Nullable AppInfo[] appList) {
    return new ActionMenuFragmentToAppManagerFragment(appList);
  }

  @NonNull
  public static ActionMenuFragmentToPhotoPlayFragment actionMenuFragmentToPhotoPlayFragment(
      @Nullable MediaFileInfo[] playList) {
    return new ActionMenuFragmentToPhotoPlayFragment(playList);
  }

  @NonNull
  public static ActionMenuFragmentToVideoPlayFragment actionMenuFragmentToVideoPlayFragment(
      @Nullable MediaFileInfo[] playList) {
    return new ActionMenuFragmentToVideoPlayFragment(playList);
  }

  public static class ActionMenuFragmentToAppManagerFragment implements NavDirections {
    /**
     * Keyed by appList; the constructor always puts an entry, even for null.
     */
    private final HashMap arguments = new HashMap();

    private ActionMenuFragmentToAppManagerFragment(@Nullable AppInfo[] appList) {
      // The caller's array reference is stored as is, so later changes to its elements are seen by
      // getArguments.
      this.arguments.put("appList", appList);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here because the constructor put the key, so the bundle always has appList,
      // possibly as a null array.
      if (arguments.containsKey("appList")) {
        AppInfo[] appList = (AppInfo[]) arguments.get("appList");
        __result.putParcelableArray("appList", appList);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_menuFragment_to_appManagerFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public AppInfo[] getAppList() {
      // Returns the same array instance passed to the factory, or null.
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
      ActionMenuFragmentToAppManagerFragment that = (ActionMenuFragmentToAppManagerFragment) object;
      if (arguments.containsKey("appList") != that.arguments.containsKey("appList")) {
        return false;
      }
      // Arrays use Object.equals, so this compares references: two directions built from separate
      // arrays with equal elements are not equal.
      if (getAppList() != null ? !getAppList().equals(that.getAppList()) : that.getAppList() != null) {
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
      // Arrays.hashCode hashes by element contents and gives 0 for null; for example a null list
      // gives 31*(31*1+0) + actionId = 961 + actionId.
      result = 31 * result + (Arrays.hashCode(getAppList()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating an array prints its type and identity hash, not its elements, and a null
      // array prints as null.
      return "ActionMenuFragmentToAppManagerFragment(actionId=" + getActionId() + "){"
          + "appList=" + getAppList()
          + "}";
    }
  }

  public static class ActionMenuFragmentToPhotoPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMenuFragmentToPhotoPlayFragment(@Nullable MediaFileInfo[] playList) {
      // As with appList, the array reference is stored unchanged, null included, so getArguments
      // always writes playList.
      this.arguments.put("playList", playList);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playList")) {
        MediaFileInfo[] playList = (MediaFileInfo[]) arguments.get("playList");
        // Same key as the video direction; the two differ only in getActionId.
        __result.putParcelableArray("playList", playList);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_menuFragment_to_photoPlayFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MediaFileInfo[] getPlayList() {
      return (MediaFileInfo[]) arguments.get("playList");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMenuFragmentToPhotoPlayFragment that = (ActionMenuFragmentToPhotoPlayFragment) object;
      if (arguments.containsKey("playList") != that.arguments.containsKey("playList")) {
        return false;
      }
      // Compares array references, not contents, as in the app manager direction.
      if (getPlayList() != null ? !getPlayList().equals(that.getPlayList()) : that.getPlayList() != null) {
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
      // A null playList contributes 0, giving 961 + actionId, the same as for appList.
      result = 31 * result + (Arrays.hashCode(getPlayList()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMenuFragmentToPhotoPlayFragment(actionId=" + getActionId() + "){"
          + "playList=" + getPlayList()
          + "}";
    }
  }

  public static class ActionMenuFragmentToVideoPlayFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMenuFragmentToVideoPlayFragment(@Nullable MediaFileInfo[] playList) {
      // Stores the reference unchanged, null included, exactly like the photo direction.
      this.arguments.put("playList", playList);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("playList")) {
        MediaFileInfo[] playList = (MediaFileInfo[]) arguments.get("playList");
        __result.putParcelableArray("playList", playList);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is the only difference from the photo direction; equals between the two still
      // fails earlier, on getClass.
      return R.id.action_menuFragment_to_videoPlayFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MediaFileInfo[] getPlayList() {
      return (MediaFileInfo[]) arguments.get("playList");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMenuFragmentToVideoPlayFragment that = (ActionMenuFragmentToVideoPlayFragment) object;
      if (arguments.containsKey("playList") != that.arguments.containsKey("playList")) {
        return false;
      }
      // Compares array references, so equal contents in separate arrays do not match.
      if (getPlayList() != null ? !getPlayList().equals(that.getPlayList()) : that.getPlayList() != null) {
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
      // Element contents decide this hash even though equals compares references.
      result = 31 * result + (Arrays.hashCode(getPlayList()));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMenuFragmentToVideoPlayFragment(actionId=" + getActionId() + "){"
          + "playList=" + getPlayList()
          + "}";
    }
  }
}
