/*
 * Lists the crafts of the user's first registered role that also appear in the app's full role
 * catalogue, UzuooProApp.worksRoles, for choosing a goods category. loadRoles reads the user's
 * roles and findMatchingCrafts matches them against the catalogue. showCrafts then builds a
 * CraftListAdapter and gives the same crafts list to RoleCraftItemClickListener.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.WorksRoles;
import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.ArrayList;
import java.util.List;

public class AddMerchandiseTypeActivity extends Activity {

    List<WorksRoles> roles;
    private ListView listView;//展示列表
    WorksRoles selectedRole;

    private TextView emptyText;//当没有商品分类时，显示 无商品分类
    private CraftListAdapter adapter;

    /**
     * 获取 加入到商品型号里面的角色和工种
     */
    private List<WorksRolesCrafts> findMatchingCrafts(List<WorksRoles> worksRolesList){
        // Only the first entry of worksRolesList is used. For each catalogue role with the same
        // id, every catalogue craft whose id equals one of the user's crafts is collected, in the
        // user's craft order. With user crafts [c2, c1] and catalogue crafts [c1, c2, c3], the
        // result is [c2, c1]. A craft listed twice by the user is added twice. The result is empty
        // when the catalogue is null or the list is null or empty.
        List<WorksRolesCrafts> result = new ArrayList<>();
        
        ArrayList<WorksRoles> allRoles = UzuooProApp.worksRoles;
        if ( allRoles != null ) {
            for (WorksRoles role : allRoles) {
                if (worksRolesList!= null && worksRolesList.size()>0 && worksRolesList.get(0).getId().equals(role.getId())) {
                    List<WorksRolesCrafts> crafts  = role.getCrafts();
                            for (int i=0; i< worksRolesList.get(0).getCrafts().size(); i++ ) {
                               for (int j=0; j<role.getCrafts().size(); j++ ) {
                                    if (crafts.get(j).getId().equals( worksRolesList.get(0).getCrafts().get(i).getId() ) ) {
                                        result.add(role.getCrafts().get(j));
                                    }
                            }
                    }
                }
            }
        }
        return result;
    }

    private void loadRoles(){

        // With no role list or no matching craft, showCrafts is not called. The list and empty
        // text then keep the visibility the layout gives them, and no click listener is set.
        roles = UzuooProApp.userInfo.getWorksRolesList();
        if ( roles != null ) {
            List<WorksRolesCrafts> crafts = findMatchingCrafts(roles);
            if (crafts !=null && crafts.size() > 0) {
                showCrafts(crafts);
            }
        }
    }

    private void showCrafts( List<WorksRolesCrafts> crafts ){
        if ( crafts.size() > 0 ){
            emptyText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on each call. The item click listener gets the same list the
            // adapter shows.
            adapter = new CraftListAdapter( AddMerchandiseTypeActivity.this );
            adapter.setCrafts(crafts);
            listView.setAdapter(adapter);
        }else{
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener( new RoleCraftItemClickListener(this, crafts));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_pro_addmerchandies_type);


        // Both views must be found before loadRoles, which uses them through showCrafts.
        emptyText = (TextView) findViewById(R.id.act_pro_addmerchandies_type_notype);
        listView = (ListView) findViewById(R.id.act_pro_addmerchandies_type_listview);

        loadRoles();
    }
}
