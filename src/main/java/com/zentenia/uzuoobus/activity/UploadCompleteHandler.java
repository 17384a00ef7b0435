/*
 * Counts completed photo uploads for a merchandise submit and posts the merchandise once all of
 * them have succeeded. It reaches the AddMerchandiseActivity through the submit listener's owner
 * and keeps its running state there, in uploadedCount, photoPaths and formJson.
 */
package com.zentenia.uzuoobus.activity;

import android.widget.Toast;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONObject;

/**
 * Implementation of {@link UpCompletionHandler} for the photos of {@link AddMerchandiseActivity}:
 * once every photo is uploaded, posts the merchandise with the photos' keys.
 * 
 */
class UploadCompleteHandler implements UpCompletionHandler
{
    /**
     * Gives access to the activity through owner.owner.
     */
    final AddMerchandiseSubmitListener owner;

    UploadCompleteHandler(AddMerchandiseSubmitListener listener)
    {
        this.owner = listener;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response)
    {
        AddMerchandiseActivity activity = owner.owner;

        // Only successful uploads are counted.
        if (info.isOK())
        {
            // uploadedCount counts the uploaded photos; photoPaths now holds their keys
            activity.uploadedCount++;

            // With three photos, the third success posts, whatever order the callbacks arrive in.
            // After any failure the count can no longer reach the size, so nothing is posted.
            if (activity.uploadedCount == activity.photoPaths.size())
            {
                // The built JSON is kept on the activity as formJson as well as being posted.
                activity.formJson = activity.buildMerchandiseJson(activity.photoPaths);

                CloudServiceClient.getInstance().postMerchantMerchandise(activity.formJson);
            }
        }
        else
        {
            Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();

            // Ends the pending merchandise operation so its progress state is closed.
            UzuooProApp.finishOperation(OperateType.POST_MERCHANTS_MERCHANDISE);
        }
    }
}
