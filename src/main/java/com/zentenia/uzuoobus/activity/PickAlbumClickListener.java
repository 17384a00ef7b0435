package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.photo.activity.AlbumActivity;
import com.zentenia.uzuoobus.R;

/**
 * Implementation of {@link View.OnClickListener} interface that opens {@link AlbumActivity}
 * from {@link MyDecorationCaseItemEdit}.
 * 
 */
class PickAlbumClickListener implements View.OnClickListener
{
    final MyDecorationCaseItemEdit owner;

    /**
     * Constructs with {@link MyDecorationCaseItemEdit} activity.
     * 
     * @param activity {@link MyDecorationCaseItemEdit} activity
     */
    PickAlbumClickListener(MyDecorationCaseItemEdit activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(owner, AlbumActivity.class);
        
        owner.startActivityForResult(intent, owner.requestCode);

        owner.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);

        owner.popupWindow.dismiss();

        owner.popupView.clearAnimation();
    }
}
