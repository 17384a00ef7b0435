/*
 * Manages the photo grid of a decoration case. The grid shows PhotoPickerState.selectedPhotos
 * through PhotoGridAdapter, and a bottom popup offers camera, album or cancel. openCamera writes
 * the shot to a new file under UzuooProApp.photoPath, and onActivityResult appends that file to
 * the shared list. The photos outlive this screen, so MyDecorationCaseEdit reads them later.
 * captureFile links the two calls, so a camera result is only handled after openCamera has run in
 * this same instance.
 */
package com.zentenia.uzuoobus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.zentenia.photo.util.ImageItem;
import com.zentenia.photo.util.PhotoPickerState;
import com.zentenia.uzuoobus.R;
import com.zentenia.uzuoobus.UzuooProApp;

import java.io.File;

/**
 * 装修案例图片：最多9张，来自相机或相册
 */
public class MyDecorationCaseItemEdit extends Activity {

	PopupWindow popupWindow;

	View popupView;

	View focusView;

	View anchorView;

	/** Request code of the album; 1 is the camera. */
	int requestCode = 2;

	PhotoGridAdapter adapter;

	/**
	 * Set by openCamera and read in onActivityResult; it is a plain field and is not saved with
	 * the instance state.
	 */
	private File captureFile;

	/**
	 * Takes a photo with the camera; the grid is refreshed when it comes back.
	 */
	void openCamera() {
		File dir = new File(UzuooProApp.photoPath);
		// mkdirs does nothing when the folder already exists, and its result is not checked.
		dir.mkdirs();
		// The current millisecond count keeps the file names of separate shots distinct.
		captureFile = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
		// Request code 1 is what onActivityResult checks to add the shot.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		anchorView = getLayoutInflater().inflate(R.layout.act_pro_mycase_item_edit, null);
		setContentView(anchorView);
		GridView grid = (GridView) findViewById(R.id.act_pro_mycase_item_edit_grid);
		focusView = grid;

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupView = view.findViewById(R.id.ll_popup);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		view.findViewById(R.id.parent).setOnClickListener(new PopupCloseListener(this));
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new PopupCameraListener(this));
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new PickAlbumClickListener(this));
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new CasePopupDismissListener(this));

		adapter = new PhotoGridAdapter(this, this);
		// Refreshed before setAdapter, so the grid opens with the photos already in the shared
		// list.
		adapter.refresh();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new CasePhotoGridItemClickListener(this));
		findViewById(R.id.act_pro_mycase_item_edit_back).setOnClickListener(new CaseEditCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful camera shot is added, and only while the list is below MAX_PHOTOS. A
		// shot taken at the limit is left out of the list, though its file stays on disk. The
		// parameter hides the field of the same name.
		if (requestCode == 1 && resultCode == RESULT_OK && PhotoPickerState.selectedPhotos.size() < PhotoPickerState.MAX_PHOTOS) {
			ImageItem item = new ImageItem();
			item.setIsTakephoto(true);
			item.setImagePath(captureFile.getPath());
			PhotoPickerState.selectedPhotos.add(item);
		}
		// Refreshes after every result, including cancelled ones and album results, which reach
		// the grid through the shared list.
		adapter.refresh();
	}
}
