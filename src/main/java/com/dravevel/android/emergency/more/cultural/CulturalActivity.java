/*
 * Activity subclass declaring no members, so all its behavior is Activity's default.
 */
package com.dravevel.android.emergency.more.cultural;

import android.app.Activity;

public class CulturalActivity extends Activity {
}
