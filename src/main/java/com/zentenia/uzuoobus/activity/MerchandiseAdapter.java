/*
 * Binds a list of Merchandiseslist entries to the merchandise grid of MyMerchandiesActivity.
 * setItems stores the list and triggers a redraw. getView fills a new or recycled row with a
 * verification badge, name, price, first photo, and role and craft names. Role and craft names
 * come from the owning activity, which writes them into its roleName and craftName fields, so each
 * row's lookup must finish before those fields are read. Rows cache their views in a
 * MerchandiseViewHolder tag so findViewById runs once per inflated row.
 */
package com.zentenia.uzuoobus.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.Merchandiseslist;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Implementation of {@link BaseAdapter} used by {@link MyMerchandiesActivity}.
 * {@link MyMerchandiesActivity#gridView} is for displaying commodity list.
 * 
 */
public class MerchandiseAdapter extends BaseAdapter
{
    /**
     * Null until setItems is called, and getCount reports zero in that state.
     */
    List<Merchandiseslist> items;
    
    final MyMerchandiesActivity owner;
    
    public MerchandiseAdapter(MyMerchandiesActivity activity)
    {
        this.owner = activity;
    }
    
    public void setItems(List<Merchandiseslist> allMerchandises)
    {
        this.items = allMerchandises;
        
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        int number = 0;
        
        if (items != null)
        {
            number = items.size();
        }
        
        return number;
    }

    @Override
    public Object getItem(int index)
    {
        return items.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        MerchandiseViewHolder mMerchandiseViewHolder;
        
        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            convertView = inflater.inflate(R.layout.item_commodit, null);

            mMerchandiseViewHolder = new MerchandiseViewHolder(this);

            mMerchandiseViewHolder.nameView = (TextView)convertView.findViewById(R.id.item_commodity_name);

            mMerchandiseViewHolder.iconView = (ImageView)convertView.findViewById(R.id.item_commodity_icon);

            mMerchandiseViewHolder.priceView = (TextView)convertView.findViewById(R.id.item_commodity_price);

            mMerchandiseViewHolder.roleView = (TextView)convertView.findViewById(R.id.item_commodity_role);

            mMerchandiseViewHolder.craftView = (TextView)convertView.findViewById(R.id.item_commodit_craft);

            mMerchandiseViewHolder.statusIcon = (ImageView)convertView.findViewById(R.id.item_commodit_check_status);

            convertView.setTag(mMerchandiseViewHolder);
        }
        else
        {
            mMerchandiseViewHolder = (MerchandiseViewHolder)convertView.getTag();
        }
        
        // Only verified values 0, 1 and 2 set a badge; for any other value the row keeps whatever
        // icon it showed when it was last used.
        switch (items.get(position).getVerified())
        {
            case 0:
                mMerchandiseViewHolder.statusIcon.setImageResource(R.drawable.icon_case_authing);

                break;
            case 1:
                mMerchandiseViewHolder.statusIcon.setImageResource(R.drawable.icon_case_authed);

                break;
            case 2:
                mMerchandiseViewHolder.statusIcon.setImageResource(R.drawable.icon_case_auth_fail);

                break;
        }
        
        mMerchandiseViewHolder.nameView.setText(items.get(position).getName());

        // The stored price is divided by 100 before it is shown as text.
        mMerchandiseViewHolder.priceView.setText((items.get(position).getPrice() / 100) + "");
        
        List<String> merchandisePhotos = items.get(position).getPhotos();
        
        // Only the first photo is shown. getPhotos must return a list, never null. With no photos
        // the icon is INVISIBLE rather than GONE, so it still takes its space and the cells stay
        // aligned.
        if (merchandisePhotos.size() != 0)
        {
            ImageView merchandiseImageView = mMerchandiseViewHolder.iconView;
            
            // The stored photo value is appended to imageBaseUrl to form the address given to the
            // image loader.
            ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + merchandisePhotos.get(0), merchandiseImageView, UzuooProApp.imageOptions);
            
            merchandiseImageView.setVisibility(View.VISIBLE);
        }
        else
        {
            mMerchandiseViewHolder.iconView.setVisibility(View.INVISIBLE);
        }
        
        String merchandiseRoleId = items.get(position).getCategories().getRole();
        
        String merchandiseCraftId = items.get(position).getCategories().getCraft();
        
        // A role or craft that is not found shows blank, not the name an earlier row left.
        owner.roleName = owner.craftName = "";
        // The names are written into owner.roleName and owner.craftName rather than returned, so
        // the two setText calls below must come directly after this lookup.
        owner.findRoleAndCraftNames(merchandiseRoleId, merchandiseCraftId);
        
        // The role name is followed by a separator, and the craft name fills the next view.
        mMerchandiseViewHolder.roleView.setText(owner.roleName + " | ");
        
        mMerchandiseViewHolder.craftView.setText(owner.craftName);
        
        return convertView;
    }
}
