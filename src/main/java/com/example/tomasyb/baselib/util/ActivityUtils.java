/*
 * Two ways to start a screen: from a given Activity with an explicit class, or from a prepared
 * Intent through the application Context.
 */
package com.example.tomasyb.baselib.util;

import android.app.Activity;
import android.content.Intent;

import com.example.tomasyb.baselib.base.BaseApplication;

public class ActivityUtils {

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    //用应用的 Context 启动，需要新任务标记
    public static void startActivity(Intent intent) {
        // This changes the caller's Intent object itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
