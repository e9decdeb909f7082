package com.jalsarix.joomyunggab;

import android.app.Activity;

/**
 * One of the app's own screens, opened by the menus and the sermon list.
 */
public class Admin extends Activity {
}
