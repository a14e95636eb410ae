/*
 * Activity subclass declaring no members, so Activity's defaults apply throughout.
 */
package com.dravevel.android.emergency.more.team;

import android.app.Activity;

public class WSTeamActivity extends Activity {
}
