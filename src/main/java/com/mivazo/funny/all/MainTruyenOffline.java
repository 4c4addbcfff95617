/*
 * Home menu listing the categories that MainSplash loaded into its static list. Tapping a category
 * opens MainSubTruyen with the category's content as the table to read and its title as the
 * heading. The back key is intercepted to show a rating dialog, and the screen closes only through
 * that dialog's second button.
 */
package com.mivazo.funny.all;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.funny.all.adapter.AdapterData;

public class MainTruyenOffline extends Activity {
	protected TextView tv_check_load;

	protected TextView tv_label;

	protected ListView listView;

	protected AdapterData adapter;

	private AlertDialog alertDialog;

	private Context context = this;

	protected Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_story_menu);
		tv_check_load = (TextView) findViewById(R.id.load_app);
		tv_label = (TextView) findViewById(R.id.label);
		// Restored without the splash (the process was killed): go through the splash, which loads
		// the categories and opens this screen again.
		if (MainSplash.arrayObjectCuoi == null) {
			startActivity(new Intent(context, MainSplash.class));
			finish();
			return;
		}
		if (MainSplash.arrayObjectCuoi.size() == 0) {
			Toast.makeText(context, getString(R.string.no_network_load),
					Toast.LENGTH_SHORT).show();
			tv_check_load.setText(getString(R.string.no_network_load));
			return;
		}
		// Data is present, so the loading text is hidden and the shared list is shown directly; no
		// database access happens here.
		tv_check_load.setVisibility(View.GONE);
		tv_label.setText(getString(R.string.sttcuoi));
		listView = (ListView) findViewById(R.id.list_app);
		adapter = new AdapterData(activity, R.layout.item_moreapp,
				MainSplash.arrayObjectCuoi);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, MainSubTruyen.class);
				// MainSubTruyen passes this value to getAllTableData as the table name, so a
				// category's content field must name its story table.
				intent.putExtra("theloai",
						MainSplash.arrayObjectCuoi.get(position).getContent());
				intent.putExtra("tieude",
						MainSplash.arrayObjectCuoi.get(position).getTitle());
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for the back key consumes it, so the default back handling, which would
		// finish the activity, never runs; other keys get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		} else {
			exitByBackKey();
			return true;
		}
	}

	/**
	 * Builds a new dialog on each back press. The first button opens the store page for this
	 * package, and the second finishes the activity; cancelling the dialog leaves the screen open.
	 */
	protected void exitByBackKey() {
		alertDialog = new AlertDialog.Builder(this).create();
		// Setting Dialog Title
		alertDialog.setTitle(getString(R.string.title_vote));

		// Setting Dialog Message
		alertDialog.setMessage(getString(R.string.status_vote));
		alertDialog.setButton(getString(R.string.vote),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id="
											+ getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri
									.parse("http://play.google.com/store/apps/details?id="
											+ getPackageName())));
						}
					}
				});
		alertDialog.setButton2(getString(R.string.no_vote),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.show();
	}
}
