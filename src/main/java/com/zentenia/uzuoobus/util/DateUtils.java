/*
 * Static helpers that format epoch seconds as text, pick a label colour for a status code, and
 * build an account-entry label with its sign.
 */
package com.zentenia.uzuoobus.util;

import android.graphics.Color;

import com.zentenia.uzuoobus.pojo.CapitalAccountDetail;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化、状态颜色、账户明细类型文字
 */
public class DateUtils {

    /** Seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long second) {
        // Date takes milliseconds, hence the multiplication by 1000; the default time zone
        // applies, and a new formatter on every call shares no SimpleDateFormat state.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(second * 1000));
    }

    /** Seconds as "yyyy-MM-dd". */
    public static String formatDate(long second) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(second * 1000));
    }

    /**
     * Background colour of a status label: contract-item statuses 0-5 and order statuses 10
     * (未接受) and 11 (已接受); any other status is grey.
     */
    public static int getStatusColor(int status) {
        // Statuses 0 and 10 share one colour and 4 and 11 another; 5 has no case and so gets grey
        // like any unknown code.
        switch (status) {
        case 0:
        case 10:
            return Color.rgb(0xE6, 0x7E, 0x22);
        case 1:
            return Color.rgb(0x34, 0x98, 0xDB);
        case 2:
            return Color.rgb(0x27, 0xAE, 0x60);
        case 3:
            return Color.rgb(0x9B, 0x59, 0xB6);
        case 4:
        case 11:
            return Color.rgb(0x16, 0xA0, 0x85);
        default:
            return Color.GRAY;
        }
    }

    /**
     * Type text and sign of an account entry: 1 充值 +, 2 提现 -, 3 工程款 +, 4 扣款 -; null for
     * any other type. The labels are the same for every source account.
     */
    public static CapitalAccountDetail getAccountDetail(int type, String source) {
        // Index 0 is a placeholder so the type indexes the array directly; the check below rejects
        // 0, negatives and anything from 5 up.
        String[] texts = {null, "充值", "提现", "工程款", "扣款"};
        if (type < 1 || type >= texts.length) {
            return null;
        }
        CapitalAccountDetail detail = new CapitalAccountDetail();
        detail.setTypeStr(texts[type]);
        // Odd types are credits: 1 and 3 give +, while 2 and 4 give -.
        detail.setSymbol(type % 2 == 1 ? "+" : "-");
        return detail;
    }
}
