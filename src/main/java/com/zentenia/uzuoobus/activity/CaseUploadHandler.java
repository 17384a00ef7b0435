/*
 * Counts the successful photo uploads of a decoration case in the owning MyDecorationCaseEdit, and
 * posts the case once that count equals the number of photo keys. The count and the key list
 * belong to the activity and are shared across every callback of one batch. Each failed upload
 * shows its own toast and ends the posting operation.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.Toast;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONObject;

/**
 * Implementation of {@link UpCompletionHandler} for the photos of {@link MyDecorationCaseEdit}:
 * once every photo is uploaded, posts the case.
 * 
 */
class CaseUploadHandler implements UpCompletionHandler
{
    final MyDecorationCaseEdit owner;

    CaseUploadHandler(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        if (info.isOK())
        {
            owner.uploadedCount++;

            // A failed upload is not counted, so after any failure the count stays below the key
            // count and the case is not posted.
            if (owner.uploadedCount == owner.photoKeys.size())
            {
                owner.postCase();
            }
        }
        else
        {
            Toast.makeText(owner, "图片上传失败", Toast.LENGTH_SHORT).show();

            UzuooProApp.finishOperation(OperateType.POST_MERCHANTS_DECORATION_CASES);
        }
    }
}
