/*
 * On click, closes the construction-progress screen and plays a slide-back animation. The
 * transition is set after finish so it replaces the default one.
 */
package com.zentenia.uzuoobus.activity;

import android.view.View;

import com.zentenia.uzuoobus.R;

class ProcessBackListener implements View.OnClickListener {
	final ConstructProcessActivity activity;

	ProcessBackListener(ConstructProcessActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.activity_from_left,
				R.anim.activity_to_right);
	}
}
