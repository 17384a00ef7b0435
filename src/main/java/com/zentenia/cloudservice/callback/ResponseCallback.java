/*
 * Receives everything the client reports: raw response text tagged with its operation, an
 * operation's failure code and message, and each parsed pushed message with its type.
 */
package com.zentenia.cloudservice.callback;

import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.cloudservice.pojo.enums.ReceivePMType;
import com.zentenia.cloudservice.pojo.rpm.BaseRMsg;

/**
 * The one receiver of every answer, error and pushed message of CloudServiceClient.
 */
public interface ResponseCallback {

    void onResponse(String response, OperateType operate);

    void onError(OperateType operate, int code, String message);

    void onMessage(BaseRMsg msg, ReceivePMType type);
}
