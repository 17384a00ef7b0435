/*
 * Null-tolerant checks for empty and blank strings.
 */
package com.zentenia.uzuoobus.util;

/**
 * 输入文字检查
 */
public class TextChecker {

    /** null or "" */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** null, "" or only whitespace */
    public static boolean isBlank(String text) {
        // trim strips only characters up to U+0020, so tabs count as blank but a full-width space
        // does not.
        return text == null || text.trim().length() == 0;
    }
}
