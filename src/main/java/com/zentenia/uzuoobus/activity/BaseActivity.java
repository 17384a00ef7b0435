/*
 * A base screen whose dialog field holds a pushed message's dialog, so that the dialog's buttons
 * can close it.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.app.Dialog;

/**
 * A screen that can show a pushed message's dialog (MessageDialogHelper); the dialog's buttons
 * close it through this field.
 */
public class BaseActivity extends Activity {

    Dialog dialog;
}
