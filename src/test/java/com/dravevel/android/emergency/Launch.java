/*
 * Starts MainActivity under Robolectric with phone, region and selected area stored in
 * preferences, waits for the index request to fill IndexFragment's list, then saves PNG pictures
 * of both tabs. The request goes to RetrofitHelper's base URL on the real IO scheduler, so
 * something must answer there. If nothing does, the error is only logged, the wait runs out and
 * the first picture is taken anyway.
 */
package com.dravevel.android.emergency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.dravevel.android.emergency.index.IndexFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start under Robolectric (see README): signed in, both tabs drawn to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("phone", "13812345678").putString("region", "540000").putString("area_selected", "西藏自治区").commit();
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // At most 100 rounds of 100 ms, about ten seconds; each round runs the main looper so that
        // the observeOn(mainThread) delivery can fill the list.
        for (int i = 0; i < 100 && IndexFragment.resourceList.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        picture(activity, "target/index.png");
        activity.findViewById(R.id.main_tv_more).performClick();
        // Drains the hide and show transaction before drawing the second picture.
        shadowOf(Looper.getMainLooper()).idle();
        picture(activity, "target/more.png");
    }

    private static void picture(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view's size comes from Robolectric's layout pass; NATIVE graphics mode makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
