/*
 * Before opening the case editor, requests an upload token for the case's photos.
 */
package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of {@link View.OnClickListener} interface that gets an upload token for the case's
 * photos and opens {@link MyDecorationCaseEdit}.
 * 
 */
class AddCaseClickListener implements View.OnClickListener
{
    final MyDecorationCase owner;

    AddCaseClickListener(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            JSONObject scope = new JSONObject();

            scope.put("scope", "");

            // token valid for one hour
            scope.put("deadline", (System.currentTimeMillis() / 1000) + 3600);

            // The token arrives later, so the request does not block.
            CloudServiceClient.getInstance().uploadToken(scope);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // The editor opens right away, even if building the scope failed or the token has not
        // arrived yet.
        owner.startActivity(new Intent(owner, MyDecorationCaseEdit.class));

        owner.overridePendingTransition(R.anim.activity_to_left, R.anim.activity_from_right);
    }
}
