/*
 * Shows one story with its title, a random background picture from assets and a "read" checkbox,
 * and lets the user share or copy the text. The title and text come from intent extras. The
 * read-state key and the copied text are looked up in MainSubTruyen.arrListMenuCuoi at the index
 * given by the "level" extra, so that list must still hold the same category. The read flag is
 * stored and read through VarData under a key built from the story's fields.
 */
package com.mivazo.funny.all;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.funny.all.object.VarData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class MainViewStory extends Activity  implements View.OnClickListener {
	protected ArrayList<String> arrayBgStt;

	/**
	 * Index into MainSubTruyen.arrListMenuCuoi, parsed from the "level" extra in loaddata.
	 */
	private int level_status = 0;
	
	private CheckBox box_read;
	
	Context context = this;

	private ImageView img_bg_view_Status;

	private TextView tvContent, tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_view_status);
		innit();
		loaddata();
	}

	/**
	 * Builds the asset paths of the eight backgrounds, img_random0.jpg through img_random7.jpg
	 * under data/background.
	 */
	protected void getImgBgStt() {
		arrayBgStt = new ArrayList<String>();
		for (int i = 0; i < 8; i++) {
			arrayBgStt.add("data/background/img_random" + i + ".jpg");
		}
	}

	protected void loadImgBackroudStatus() {
		try {
			Random random = new Random();
			// nextInt(8) gives 0 to 7, matching the paths built above; any failure is swallowed
			// and the view keeps its layout image.
			int idImg = random.nextInt(arrayBgStt.size());
			img_bg_view_Status.setImageBitmap(getBitmapFromAsset(arrayBgStt
					.get(idImg)));
		} catch (Exception e) {

		}

	}

	protected void innit() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		img_bg_view_Status = (ImageView) findViewById(R.id.img_bg_view_Status);
		tvContent = (TextView) findViewById(R.id.tv_status);
		tvContent.setTextSize(VarData.getTextSize(context));
		tvTitle = (TextView) findViewById(R.id.tv_title_status);
		box_read = (CheckBox) findViewById(R.id.check_readed);
		box_read.setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
		findViewById(R.id.btn_copy).setOnClickListener(this);
	}

	/** load data */
	protected void loaddata() {

		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String status = intent.getStringExtra("stt");
		String level = intent.getStringExtra("level");
		// A missing or non-numeric "level" extra makes parseInt throw NumberFormatException.
		level_status = Integer.parseInt(level);
		tvTitle.setText(title);
		tvContent.setText(status);
		// Restored without MainSubTruyen's list (the process was killed): go back to that list,
		// which loads it again.
		if (MainSubTruyen.arrListMenuCuoi == null) {
			finish();
			return;
		}
		
		//Lay ten data de kiem tra tinh trang xem da doc chua
		String nameData = MainSubTruyen.arrListMenuCuoi.get(level_status).getTablename()
				+ MainSubTruyen.arrListMenuCuoi.get(level_status).getID() + MainSubTruyen.arrListMenuCuoi.get(level_status).getLoai();
		boolean ischeck = VarData.getCheckRead(context, nameData);
		box_read.setChecked(ischeck);

		getImgBgStt();
		loadImgBackroudStatus();
	}

	private Bitmap getBitmapFromAsset(String strName) {
		AssetManager assetManager = context.getAssets();

		InputStream istr = null;
		// If the asset cannot be opened, the error is printed and decoding goes ahead with a null
		// stream; the stream is closed only when it was opened.
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try {
			if (istr != null) {
				istr.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/** share status */
	public void shareTextUrl(String text) {
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType("text/plain");
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.putExtra(Intent.EXTRA_SUBJECT, "Funfact: ");
		share.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(share, "Funfact Photo !"));
	}

	@SuppressLint("NewApi")
	protected void copyStatus() {
		// Build.VERSION.SDK is a string, so it is parsed before comparing, and only levels above
		// HONEYCOMB copy. The copied text is the list entry's content, not the text view.
		if (Integer.valueOf(Build.VERSION.SDK) > Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(MainSubTruyen.arrListMenuCuoi.get(level_status)
					.getContent());
			Toast.makeText(
					context,
					"Copy: "
							+ MainSubTruyen.arrListMenuCuoi.get(level_status).getContent(),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, getString(R.string.api11),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	protected void setCheckRead(boolean check){
		String nameData = MainSubTruyen.arrListMenuCuoi.get(level_status).getTablename()
				+ MainSubTruyen.arrListMenuCuoi.get(level_status).getID() + MainSubTruyen.arrListMenuCuoi.get(level_status).getLoai();
		VarData.setCheckRead(context, nameData, check);
		// Reads the flag back after writing, so the checkbox shows what was actually stored.
		boolean ischeck = VarData.getCheckRead(context, nameData);
		box_read.setChecked(ischeck);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_readed:
			// The checkbox has already toggled when its click listener runs, so isChecked is the
			// new state to save.
			if(box_read.isChecked() == true){
				setCheckRead(true);
			}else {
				setCheckRead(false);
			}
			break;
		case R.id.btn_share:
			shareTextUrl(tvContent.getText().toString());
			break;
		case R.id.btn_copy:
			copyStatus();
			break;

		default:
			break;
		}
	}
}
