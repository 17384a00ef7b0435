/*
 * Adapter for the decoration-case list. Each row shows up to three photos, the creation time, and
 * a delete button. Rows are recycled through a view holder. The adapter reads the activity's cases
 * list directly, so the list must be replaced or changed before notifyDataSetChanged. The
 * activity's own helpers pick the image slot and hide the slots without a photo.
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
import com.zentenia.uzuoobus.pojo.DecorationCases;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Implementation of {@link BaseAdapter} for the case list of {@link MyDecorationCase}: up to three
 * photos and the time of each case.
 * 
 */
class CaseAdapter extends BaseAdapter
{
    final MyDecorationCase owner;

    CaseAdapter(MyDecorationCase activity)
    {
        this.owner = activity;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list can be attached before any cases arrive.
        return owner.cases == null ? 0 : owner.cases.size();
    }

    @Override
    public Object getItem(int index)
    {
        return owner.cases.get(index);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CaseViewHolder holder;

        if (convertView == null)
        {
            // Inflates with a null parent, so the root layout parameters of item_mycase are not
            // applied from the list.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycase, null);

            holder = new CaseViewHolder();

            holder.firstImage = (ImageView)convertView.findViewById(R.id.item_mycase_image1);

            holder.secondImage = (ImageView)convertView.findViewById(R.id.item_mycase_image2);

            holder.thirdImage = (ImageView)convertView.findViewById(R.id.item_mycase_image3);

            holder.timeView = (TextView)convertView.findViewById(R.id.item_mycase_time);

            holder.deleteView = convertView.findViewById(R.id.item_mycase_delete);

            // The holder is stored on the view so that recycled rows skip the findViewById
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (CaseViewHolder)convertView.getTag();
        }

        DecorationCases decorationCase = owner.cases.get(position);

        // Must not be null, because its size is read for every row.
        List<String> photos = decorationCase.getPhotos();

        for (int i = 0; i < 3; i++)
        {
            // getCaseImageView maps the slot number 0, 1 or 2 to the matching holder image.
            ImageView imageView = (ImageView)owner.getCaseImageView(holder, i);

            // All three slots are made visible first, because a recycled row may still have slots
            // hidden from an earlier case.
            imageView.setVisibility(View.VISIBLE);

            // Slots past the photo count are left for hideImages. For example, with one photo only
            // slot 0 loads, and hideImages gets 1.
            if (i < photos.size())
            {
                ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + photos.get(i), imageView, UzuooProApp.imageOptions);
            }
        }

        owner.hideImages(holder, photos.size());

        holder.timeView.setText(MyDecorationCase.formatTime(decorationCase.getCreate_time()));

        // A new listener is made on every bind, so a recycled row's delete button always carries
        // this row's case id.
        holder.deleteView.setOnClickListener(new CaseDeleteClickListener(owner, decorationCase.getId()));

        return convertView;
    }
}
