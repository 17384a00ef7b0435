/*
 * buildPhoneVerifyBody sends the constant's name, here LOGIN, under the action key.
 */
package com.zentenia.cloudservice.pojo.enums;

/** What an SMS code is asked for. */
public enum PhoneVerifyAction {
    LOGIN
}
