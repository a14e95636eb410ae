/*
 * Reads strings from the app's default SharedPreferences through one shared instance, looking the
 * preferences up again on each call.
 */
package com.example.tomasyb.baselib.util;

import android.preference.PreferenceManager;

import com.example.tomasyb.baselib.base.BaseApplication;

public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    //没有保存时返回 ""
    public String getString(String key) {
        // BaseApplication.onCreate must have run first, because the Context comes from there.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getString(key, "");
    }
}
