/*
 * Handles a tap in the craft list by returning a one-craft copy of the merchant's first role to
 * the caller.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.List;

/**
 * Item click listener for {@link AddMerchandiseTypeActivity}: returns the merchant's first role
 * with the tapped craft under "worksRoles1".
 */
class RoleCraftItemClickListener implements AdapterView.OnItemClickListener {
    final AddMerchandiseTypeActivity activity;

    /**
     * Indexed by the tapped list position.
     */
    final List<WorksRolesCrafts> crafts;

    RoleCraftItemClickListener(AddMerchandiseTypeActivity addMerchandiseTypeActivity, List<WorksRolesCrafts> crafts) {
        activity = addMerchandiseTypeActivity;
        this.crafts = crafts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The returned role carries only the tapped craft, not the role's full craft list.
        List<WorksRolesCrafts> picked = new ArrayList<WorksRolesCrafts>();
        picked.add(crafts.get(position));
        // Only the first role is used; any other roles are ignored.
        WorksRoles role = activity.roles.get(0);
        // Also stored on the activity as selectedRole before the result is set.
        activity.selectedRole = new WorksRoles(role.getId(), role.getName(), picked);
        Intent intent = new Intent();
        // The caller reads the role under "worksRoles1".
        intent.putExtra("worksRoles1", activity.selectedRole);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
