/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.hotel;

import android.app.Activity;

public class HotelActivity extends Activity {
}
