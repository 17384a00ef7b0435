package com.zentenia.uzuoobus.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.photo.util.ImageCompressor;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.UzuooProApp;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.UUID;

/**
 * Implementation of {@link View.OnClickListener} interface that validates the input of
 * {@link AddMerchandiseActivity} and uploads the selected photos.
 * 
 */
class AddMerchandiseSubmitListener implements View.OnClickListener
{
    final AddMerchandiseActivity owner;

    /**
     * Constructs with {@link AddMerchandiseActivity}.
     * 
     * @param activity {@link AddMerchandiseActivity}
     */
    AddMerchandiseSubmitListener(AddMerchandiseActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.validateMerchandise(owner.nameEdit.getText().toString(), owner.brandEdit.getText().toString(), owner.codingEdit.getText().toString(), owner.priceEdit.getText().toString(), owner.descriptionEdit.getText().toString(), owner.unitEdit.getText().toString()))
        {
            UzuooProApp.startOperation(owner, OperateType.POST_MERCHANTS_MERCHANDISE, "\u5546\u54c1\u4fe1\u606f\u4e0a\u4f20\u4e2d");
            // A new try after a failed upload starts again from the selected photos.
            owner.photoPaths.clear();
            owner.uploadedCount = 0;
            
            for (int i = 0; i < PhotoPickerState.selectedPhotos.size(); i++)
            {
                // photos from the album are scaled down and recompressed, taken photos are used as they are
                if (!PhotoPickerState.selectedPhotos.get(i).isTakephoto())
                {
                    Bitmap bitmap = ImageCompressor.resize(PhotoPickerState.selectedPhotos.get(i).getImagePath(), 1000, 1000);

                    String imagePath = ImageCompressor.compress(bitmap, System.currentTimeMillis() + "_" + i, 100);

                    owner.photoPaths.add(imagePath);
                }
                else
                {
                    owner.photoPaths.add(PhotoPickerState.selectedPhotos.get(i).getImagePath());
                }
            }

            for (int j = 0; j < owner.photoPaths.size(); j++)
            {
                UploadManager uploadManager = new UploadManager(UzuooProApp.uploadConfiguration);

                File file = new File(owner.photoPaths.get(j));

                String fileName = UUID.randomUUID().toString();
                
                owner.photoPaths.set(j, fileName);

                uploadManager.put(file, fileName, UzuooProApp.uploadToken, new UploadCompleteHandler(this), null);
            }
        }
    }
}
