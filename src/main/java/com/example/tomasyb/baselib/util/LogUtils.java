/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.example.tomasyb.baselib.util;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        Log.e("LogUtils", msg);
    }
}
