/*
 * buildContractItemActionBody sends the chosen constant's name under the action key.
 */
package com.zentenia.cloudservice.pojo.enums;

/** Actions on a contract item. */
public enum ConstractsItemActionType {
    BEGIN_WORK, FINISH_WORK
}
