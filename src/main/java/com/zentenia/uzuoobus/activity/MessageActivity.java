/*
 * Lists chat conversation groups stored through MessageDao. onResume reloads and sorts them every
 * time the screen returns. A click opens ChatActivity for the chosen group, and a long click asks
 * for confirmation before deleting it. A local broadcast receiver for new chat messages is
 * registered in onCreate and removed in onDestroy.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.database.MessageDao;
import com.zentenia.uzuoobus.pojo.MsgGroup;

import java.util.ArrayList;
import java.util.Collections;

public class MessageActivity extends Activity implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private ListView listView;
	
	TextView noMessageText;
	
	ArrayList<MsgGroup> groups;
	
	MessageDao messageDao;
	
	MessageListAdapter messageAdapter;
	
	private NewMessageReceiver messageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pro_messages);

		View backImage = findViewById(R.id.act_pro_message_back);
		listView = (ListView)findViewById(R.id.msgproup_listview);
		noMessageText = (TextView)findViewById(R.id.msgproup_nomsg);
		
		messageDao = new MessageDao();
		messageAdapter = new MessageListAdapter(this);
		listView.setAdapter(messageAdapter);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		
		messageReceiver = new NewMessageReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.zentenia.uzuoo.NEW_MESSAGE_CHAT");
		LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver,
				intentFilter);
		
		backImage.setOnClickListener(new MessageBackListener(this));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The selected MsgGroup is passed as the "messageGroup" extra; groups must already have
		// been loaded by onResume.
		Intent intent = new Intent(this,ChatActivity.class);
		intent.putExtra("messageGroup", groups.get((int)id));
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确认删除此对话吗？");
		// The delete listener takes the row's conversation now, so a list reloaded while the dialog
		// is open still loses the pressed one.
		builder.setPositiveButton("确认", new DeleteConversationListener(this,position));
		builder.setNegativeButton("取消", new DeleteConversationCancelListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back finishes the activity with the slide animation and is consumed; other keys fall
		// through to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_from_left,
					R.anim.activity_to_right);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume rather than only in onCreate picks up changes made while the
		// screen was hidden.
		groups = messageDao.listGroups();
		if(groups != null)
		{
			// A null result leaves the screen untouched. An empty list shows the no-message text
			// without notifying the adapter. Otherwise the groups are sorted by
			// MessageGroupComparator before the adapter redraws.
			if(groups.size() == 0)
				noMessageText.setVisibility(View.VISIBLE);
			else
			{
				noMessageText.setVisibility(View.GONE);
				Collections.sort(groups, new MessageGroupComparator(this));
				messageAdapter.notifyDataSetChanged();
			}
		}
	}

}
