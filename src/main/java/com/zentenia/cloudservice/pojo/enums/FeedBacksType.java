/*
 * buildFeedbackBody sends the constant's name, here HOUSE_OWNER_UNREACHABLE, under type.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Kinds of feedback. */
public enum FeedBacksType {
    HOUSE_OWNER_UNREACHABLE
}
