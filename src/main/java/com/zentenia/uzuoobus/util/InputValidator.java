/*
 * Each check returns false after one short toast naming the problem, stopping at the first
 * failure; true means the input passed.
 */
package com.zentenia.uzuoobus.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Checks the login inputs; on failure each check shows its own toast.
 */
public class InputValidator {

    /** A mobile number: 11 digits starting with 1. */
    public static boolean validatePhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // matches needs the whole string to fit, so 13800000000 passes while 12 digits or a +86
        // prefix fails.
        if (!phone.matches("1\\d{10}")) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean validateCode(Context context, String code) {
        // Only emptiness is checked; a code made of spaces passes.
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
