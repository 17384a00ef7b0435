/*
 * Maps gender codes 1 and 2 to fixed titles.
 */
package com.zentenia.uzuoobus.util;

/**
 * Turns a gender code into the title put after a family name.
 */
public class GenderUtils {

    /**
     * 1 gives 先生, 2 gives 女士, any other code "".
     */
    public static String toTitle(int gender) {
        if (gender == 1) {
            return "\u5148\u751f";
        } else if (gender == 2) {
            return "\u5973\u58eb";
        }
        // Empty rather than null, so the result can always be appended after a name.
        return "";
    }
}
