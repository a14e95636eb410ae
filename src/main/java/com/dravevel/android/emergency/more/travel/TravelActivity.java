/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.travel;

import android.app.Activity;

public class TravelActivity extends Activity {
}
