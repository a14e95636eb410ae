/*
 * Screen opened from the More header's menu; it declares no members of its own.
 */
package com.dravevel.android.emergency.more.setting;

import android.app.Activity;

public class SettingActivity extends Activity {
}
