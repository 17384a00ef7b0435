/*
 * Draws each entry of ChatActivity's messages list as a chat row: a formatted time, then either a
 * left bubble with the partner group's avatar or a right bubble. It reads the list and group from
 * the activity on every call, so the rows show whatever the list holds when they are redrawn.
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
import com.zentenia.uzuoobus.pojo.MessageItem;

/**
 * The chat history: a received message on the left with the partner's avatar, a sent one on
 * the right.
 */
class ChatAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final ChatActivity activity;

    ChatAdapter(ChatActivity activity) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return activity.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. A recycled row may have shown the other side before,
            // which is why both sides' visibility is set on every call.
            convertView = inflater.inflate(R.layout.item_pro_chat, null);
        }
        // The timestamp string is parsed as a long, so it must hold digits only; the formatting is
        // shared with MyReviewActivity.
        MessageItem item = activity.messages.get(position);
        ((TextView) convertView.findViewById(R.id.item_pro_chat_time)).setText(
                MyReviewActivity.formatTimestamp(Long.parseLong(item.getTimestamp())));
        View left = convertView.findViewById(R.id.item_pro_chat_left);
        TextView right = (TextView) convertView.findViewById(R.id.item_pro_chat_right_text);
        left.setVisibility(item.isReceived() ? View.VISIBLE : View.GONE);
        right.setVisibility(item.isReceived() ? View.GONE : View.VISIBLE);
        if (item.isReceived()) {
            ((TextView) convertView.findViewById(R.id.item_pro_chat_left_text)).setText(item.getContent());
            ImageView avatarView = (ImageView) convertView.findViewById(R.id.item_pro_chat_avatar);
            // The default avatar is set first, so a recycled row drops any earlier image. It stays
            // when the group has no avatar path, and it shows until the loader's image arrives.
            avatarView.setImageResource(R.drawable.icon_avtar_60x60);
            if (!TextUtils.isEmpty(activity.group.getAvatar())) {
                // The stored avatar is a path, appended to the app's image base URL.
                ImageLoader.getInstance().displayImage(UzuooProApp.imageBaseUrl + activity.group.getAvatar(), avatarView, UzuooProApp.imageOptions);
            }
        } else {
            right.setText(item.getContent());
        }
        return convertView;
    }
}
