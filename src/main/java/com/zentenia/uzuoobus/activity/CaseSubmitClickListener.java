/*
 * Submits a new case. It opens the loading dialog, resets the upload bookkeeping, and starts one
 * upload per picked photo, each under a fresh random key. CaseUploadHandler receives each upload's
 * result, and the case is posted once all photos are uploaded. With no photos, the case is posted
 * at once.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.UzuooProApp;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.UUID;

/**
 * Implementation of {@link View.OnClickListener} interface that uploads the picked photos of
 * {@link MyDecorationCaseEdit}; the case is posted once they are all uploaded.
 * 
 */
class CaseSubmitClickListener implements View.OnClickListener
{
    final MyDecorationCaseEdit owner;

    CaseSubmitClickListener(MyDecorationCaseEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        UzuooProApp.startOperation(owner, OperateType.POST_MERCHANTS_DECORATION_CASES, "案例上传中");

        // The keys and the count are reset on each submit, so a second tap does not mix in results
        // from the previous attempt.
        owner.photoKeys.clear();

        owner.uploadedCount = 0;

        if (PhotoPickerState.selectedPhotos.size() == 0)
        {
            // The loop below does not run for an empty list, so postCase is called exactly once
            // here.
            owner.postCase();
        }

        for (int i = 0; i < PhotoPickerState.selectedPhotos.size(); i++)
        {
            String key = UUID.randomUUID().toString();

            // Keys are added in the order of selectedPhotos, so photoKeys.get(i) names photo i.
            owner.photoKeys.add(key);

            // Each upload runs asynchronously with the shared token and configuration, and every
            // result goes to a new CaseUploadHandler bound to the same activity.
            new UploadManager(UzuooProApp.uploadConfiguration).put(new File(PhotoPickerState.selectedPhotos.get(i).getImagePath()), key, UzuooProApp.uploadToken, new CaseUploadHandler(owner), null);
        }
    }
}
