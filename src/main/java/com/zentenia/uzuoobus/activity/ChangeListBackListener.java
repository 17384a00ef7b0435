/*
 * On click, closes the change-list screen and plays a slide-back animation.
 * overridePendingTransition comes after finish so it replaces the default exit transition.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class ChangeListBackListener implements View.OnClickListener {
	final ConstructChangeList list;

	ChangeListBackListener(ConstructChangeList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
		list.overridePendingTransition(R.anim.activity_from_left,
				R.anim.activity_to_right);
	}
}
