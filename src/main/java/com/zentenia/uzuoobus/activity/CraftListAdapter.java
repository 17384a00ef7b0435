/*
 * Shows craft names, one per row, in the platform's simple_list_item_1 layout for
 * AddMerchandiseTypeActivity. The list is null until setCrafts hands one over, and setCrafts also
 * triggers the redraw.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentenia.uzuoobus.pojo.WorksRolesCrafts;

import java.util.List;

/**
 * Implementation of {@link BaseAdapter} used by {@link AddMerchandiseTypeActivity}: one row per
 * craft name.
 * 
 */
class CraftListAdapter extends BaseAdapter
{
    final AddMerchandiseTypeActivity owner;

    List<WorksRolesCrafts> crafts;

    CraftListAdapter(AddMerchandiseTypeActivity activity)
    {
        this.owner = activity;
    }

    void setCrafts(List<WorksRolesCrafts> crafts)
    {
        // The list is kept by reference, so later edits by the caller need another
        // notifyDataSetChanged to show.
        this.crafts = crafts;

        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // Null counts as empty, so the adapter can be attached before any crafts are set.
        return crafts == null ? 0 : crafts.size();
    }

    @Override
    public Object getItem(int index)
    {
        return crafts.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = owner.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        ((TextView)convertView.findViewById(android.R.id.text1)).setText(crafts.get(position).getName());

        return convertView;
    }
}
