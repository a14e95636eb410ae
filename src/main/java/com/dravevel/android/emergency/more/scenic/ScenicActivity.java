/*
 * Screen opened from the More tab's scenic row; it adds nothing to Activity.
 */
package com.dravevel.android.emergency.more.scenic;

import android.app.Activity;

public class ScenicActivity extends Activity {
}
