package com.fensavel;

import android.app.Activity;

//Base of the app's screens
public class DashboardActivity extends Activity {
}
