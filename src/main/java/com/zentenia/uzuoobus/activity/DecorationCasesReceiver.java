/*
 * Handles MyDecorationCase's broadcasts: a deletion triggers a fresh fetch of the merchant's
 * cases, and any other action is taken as the loaded case list.
 */
package com.zentenia.uzuoobus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.uzuoobus.pojo.DecorationCases;

import java.util.List;

/**
 * {@link BroadcastReceiver} used by {@link MyDecorationCase} to show the loaded case list, and to
 * fetch it again once a case is deleted.
 * 
 */
class DecorationCasesReceiver extends BroadcastReceiver
{
    final MyDecorationCase owner;

    DecorationCasesReceiver(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getAction().equals("com.zentenia.uzuoo.DELETE_WORKER_DECORATIONCASE"))
        {
            // Nothing on screen changes yet; the new list comes back as another broadcast and
            // takes the path below.
            CloudServiceClient.getInstance().getCurrentMerchantDecorationCases();

            return;
        }

        Bundle bundle = intent.getExtras();

        // Without extras the old list stays; with them, an empty list shows the no-cases text and
        // hides it otherwise.
        if (bundle != null)
        {
            owner.cases = (List<DecorationCases>)bundle.getSerializable("decorationCases");

            owner.noCasesText.setVisibility(owner.cases.size() == 0 ? View.VISIBLE : View.GONE);

            owner.caseAdapter.notifyDataSetChanged();
        }
    }
}
