/*
 * Keeps the Application instance in a static field during onCreate so that helpers such as SPUtils
 * and ActivityUtils can reach a Context.
 */
package com.example.tomasyb.baselib.base;

import android.app.Application;
import android.content.Context;

//保存全局 Context 供工具类使用
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
