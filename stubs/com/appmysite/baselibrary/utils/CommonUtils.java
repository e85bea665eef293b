// Stand-in for the maker's own library, which no registry serves.
package com.appmysite.baselibrary.utils;

public final class CommonUtils {
  public static final CommonUtils INSTANCE = new CommonUtils();

  public final void showLogs(String message) {
    android.util.Log.d("CommonUtils", message);
  }
}
