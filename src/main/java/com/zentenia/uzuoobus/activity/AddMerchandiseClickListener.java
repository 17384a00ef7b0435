package com.zentenia.uzuoobus.activity;

import android.content.Intent;
import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.UzuooProApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of {@link View.OnClickListener} interface that opens {@link AddMerchandiseActivity}
 * for verified users and shows a notice otherwise.
 * 
 */
class AddMerchandiseClickListener implements View.OnClickListener
{
    final MyMerchandiesActivity owner;

    /**
     * Constructs with {@link MyMerchandiesActivity} activity.
     * 
     * @param activity {@link MyMerchandiesActivity} activity
     */
    AddMerchandiseClickListener(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }

    @Override
    public void onClick(View v)
    {
        JSONObject scope = new JSONObject();

        try
        {
            scope.put("scope", "");

            // token valid for one hour
            scope.put("deadline", (System.currentTimeMillis() / 1000) + 3600);

            CloudServiceClient.getInstance().uploadToken(scope);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        if (UzuooProApp.userInfo.getVerified() == 2)
        {
            Intent intent = new Intent(owner, AddMerchandiseActivity.class);
            
            owner.startActivity(intent);
        }
        else if (UzuooProApp.userInfo.getVerified() == 0)
        {
            owner.showDialog("");
        }
        else if (UzuooProApp.userInfo.getVerified() == 1)
        {
            owner.showDialog("");
        }
        else
        {
            owner.showDialog("");
        }
    }
}
