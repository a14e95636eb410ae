/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.guide;

import android.app.Activity;

public class GuideActivity extends Activity {
}
