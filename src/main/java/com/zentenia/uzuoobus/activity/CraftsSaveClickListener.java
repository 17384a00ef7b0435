/*
 * Builds the merchant-role request from the selected crafts and posts it. Nothing is sent when no
 * position is selected or the user has no roles. Otherwise only the first role in the user's list
 * is used, and its existing craft ids are combined with the ids of the newly selected crafts.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.widget.Toast;

import com.zentenia.cloudservice.CloudServiceClient;
import com.zentenia.cloudservice.pojo.enums.OperateType;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CraftsSaveClickListener implements View.OnClickListener {

    final ChangeCraftsActivity activity;

    CraftsSaveClickListener(ChangeCraftsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty selection stops here with a toast.
        if (activity.selectedPositions.size() == 0) {
            Toast.makeText(activity, "请至少选择一项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (UzuooProApp.userInfo.getWorksRolesList().size() > 0) {
            List<WorksRolesCrafts> crafts = new ArrayList<WorksRolesCrafts>();
            for (int i : activity.selectedPositions) {
                // Selected positions index into activity.allCrafts, so they must follow that
                // list's order.
                crafts.add(activity.allCrafts.get(i));
            }
            WorksRoles work = UzuooProApp.userInfo.getWorksRolesList().get(0);

            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            try {
                JSONObject job = new JSONObject();
                job.put("role_id",work.getId());
                JSONArray array = new JSONArray();
                // A role whose craft list is null contributes no existing ids.
                if(work.getCrafts()!=null) {
                    for (int i = 0; i < work.getCrafts().size(); i++) {
                        array.put(work.getCrafts().get(i).getId());
                    }
                }
                // Selected ids are appended after the existing ones and duplicates are kept.
                // Existing [a] with selected b and c gives
                // {"roles":[{"role_id":…,"crafts":[a,b,c]}]}.
                if(crafts.size()>0) {
                    for (int i = 0; i < crafts.size(); i++) {
                        array.put(crafts.get(i).getId());
                    }
                }
                job.put("crafts",array);
                jsonArray.put(job);
                jsonObject.put("roles",jsonArray);
                // The request goes out only when the crafts array is non-empty. startOperation is
                // called before the post.
                if(array.length()!=0) {
                    UzuooProApp.startOperation(activity, OperateType.POST_MERCHANTS_ROLES, "");
                    CloudServiceClient.getInstance().postMerchantRole(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
