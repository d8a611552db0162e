// Stand-in for the maker's community SDK utilities.
package com.syvitia.android.util;

import android.os.Build;

public class WeGamersUtil {
    public static String getSystemModel() {
        return Build.MODEL;
    }
}
