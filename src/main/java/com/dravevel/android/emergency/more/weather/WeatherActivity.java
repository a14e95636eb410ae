/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.weather;

import android.app.Activity;

public class WeatherActivity extends Activity {
}
