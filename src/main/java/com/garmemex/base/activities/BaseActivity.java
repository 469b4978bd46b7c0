package com.garmemex.base.activities;

import android.app.Activity;

/**
 * Root of the app's screens: a plain Activity, shown with the app's no-action-bar theme.
 */
public class BaseActivity extends Activity {
}
