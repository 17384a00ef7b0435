/*
 * Binds each row to MessageActivity.groups by position and reuses recycled views; the activity
 * calls notifyDataSetChanged after changing the list.
 */
package com.zentenia.uzuoobus.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;
import com.zentenia.uzuoobus.pojo.MsgGroup;

/**
 * The conversation rows: avatar, name, last message, its time and the unread count. Reads
 * activity.groups at every call, since onResume replaces the list.
 */
class MessageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final MessageActivity activity;

    MessageListAdapter(MessageActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so the adapter can exist before the first load; getItem and
        // getView are only asked for positions below this count.
        return activity.groups == null ? 0 : activity.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // MessageActivity looks the group up by this id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = inflater.inflate(R.layout.item_pro_message, null);
        }
        // The time cell is blank for an empty timestamp; otherwise the seconds are parsed and
        // formatted by MyReviewActivity.formatTimestamp.
        MsgGroup group = activity.groups.get(position);
        ((TextView) convertView.findViewById(R.id.item_pro_message_name)).setText(group.getName());
        ((TextView) convertView.findViewById(R.id.item_pro_message_content)).setText(group.getMessage());
        ((TextView) convertView.findViewById(R.id.item_pro_message_time)).setText(
                TextUtils.isEmpty(group.getTimestamp()) ? "" : MyReviewActivity.formatTimestamp(Long.parseLong(group.getTimestamp())));
        TextView countView = (TextView) convertView.findViewById(R.id.item_pro_message_count);
        // The count text is always set, but the badge shows only above zero, so a count of 0 stays
        // hidden.
        countView.setText(group.getNewmsgcount() + "");
        countView.setVisibility(group.getNewmsgcount() > 0 ? View.VISIBLE : View.GONE);
        ImageView avatarView = (ImageView) convertView.findViewById(R.id.item_pro_message_avatar);
        // Reset to the default avatar first, so a recycled row never shows the previous
        // conversation's picture while the new one loads or when this group has none.
        avatarView.setImageResource(R.drawable.icon_avtar_60x60);
        if (!TextUtils.isEmpty(group.getAvatar())) {
            // The avatar path is appended to imageBaseUrl and loaded with the app's shared image
            // options.
            ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + group.getAvatar(), avatarView, UzuooProApp.imageOptions);
        }
        return convertView;
    }
}
