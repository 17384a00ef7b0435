/*
 * buildLoginBody sends the constant's name under grant_type; PHONE_VERIFICATION is the only
 * choice.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Ways to log in. */
public enum GrantType {
    PHONE_VERIFICATION
}
