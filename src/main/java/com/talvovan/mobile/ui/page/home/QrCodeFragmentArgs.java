/*
 * Reads the QR code screen's scanType argument from a navigation Bundle. fromBundle is the only
 * way to create an instance, and it copies the int into a private map, using 0 when the key is
 * absent; getScanType, equals, hashCode and toString all read that map.
 */
package com.talvovan.mobile.ui.page.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class QrCodeFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private QrCodeFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static QrCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    QrCodeFragmentArgs __result = new QrCodeFragmentArgs();
    // Gives the bundle this class's class loader before any value is read from it.
    bundle.setClassLoader(QrCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("scanType")) {
      int scanType;
      scanType = bundle.getInt("scanType");
      __result.arguments.put("scanType", scanType);
    } else {
      // Because an entry is put in both branches, getScanType always finds the key after
      // fromBundle.
      __result.arguments.put("scanType", 0);
    }
    return __result;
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
    QrCodeFragmentArgs that = (QrCodeFragmentArgs) object;
    if (arguments.containsKey("scanType") != that.arguments.containsKey("scanType")) {
      return false;
    }
    if (getScanType() != that.getScanType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For scanType 2 the hash is 31*1+2 = 33.
    result = 31 * result + getScanType();
    return result;
  }

  @Override
  public String toString() {
    return "QrCodeFragmentArgs{"
        + "scanType=" + getScanType()
        + "}";
  }
}
