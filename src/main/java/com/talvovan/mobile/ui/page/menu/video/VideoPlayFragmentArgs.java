/*
 * Carries the required "playList" argument, a MediaFileInfo array, into the video playback screen
 * by reading it from a Bundle. The private constructor leaves fromBundle as the only factory.
 * fromBundle puts the array into the arguments map that the getter, equals, hashCode and toString
 * consult. It throws IllegalArgumentException when the key is absent, and stores null when the key
 * holds a null array.
 */
package com.talvovan.mobile.ui.page.menu.video;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.talvovan.mobile.data.bean.MediaFileInfo;

import java.util.Arrays;
import java.util.HashMap;

public class VideoPlayFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private VideoPlayFragmentArgs() {
    }

    @NonNull
    public static VideoPlayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VideoPlayFragmentArgs __result = new VideoPlayFragmentArgs();
        // Needed before getParcelableArray so the MediaFileInfo elements can be recreated from the
        // bundle.
        bundle.setClassLoader(VideoPlayFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("playList")) {
            MediaFileInfo[] playList;
            Parcelable[] __array = bundle.getParcelableArray("playList");
            if (__array != null) {
                // The copy turns the untyped Parcelable[] into a MediaFileInfo[], which the
                // getter's cast needs. A plain Parcelable[] would fail that cast with
                // ClassCastException.
                playList = new MediaFileInfo[__array.length];
                System.arraycopy(__array, 0, playList, 0, playList.length);
            } else {
                playList = null;
            }
            __result.arguments.put("playList", playList);
        } else {
            throw new IllegalArgumentException("Required argument \"playList\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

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
        VideoPlayFragmentArgs that = (VideoPlayFragmentArgs) object;
        if (arguments.containsKey("playList") != that.arguments.containsKey("playList")) {
            return false;
        }
        if (getPlayList() != null ? !getPlayList().equals(that.getPlayList()) : that.getPlayList() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode returns 0 for a null array, so a null playList gives 31 * 1 + 0 = 31.
        result = 31 * result + Arrays.hashCode(getPlayList());
        return result;
    }

    @Override
    public String toString() {
        return "VideoPlayFragmentArgs{"
            + "playList=" + getPlayList()
            + "}";
    }
}
