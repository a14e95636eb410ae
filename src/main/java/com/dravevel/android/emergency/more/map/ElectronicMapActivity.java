/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.map;

import android.app.Activity;

public class ElectronicMapActivity extends Activity {
}
