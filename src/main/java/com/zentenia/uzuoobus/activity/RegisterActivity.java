package com.zentenia.uzuoobus.activity;

import android.app.Activity;

/**
 * Named only as the result target of the city and role pickers (from 1).
 */
public class RegisterActivity extends Activity {
}
