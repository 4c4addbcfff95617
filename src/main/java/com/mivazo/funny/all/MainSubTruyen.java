/*
 * Lists the stories of one category, whose table name and heading arrive as the "theloai" and
 * "tieude" extras. A background task reads that table into the static arrListMenuCuoi and then
 * fills the list. Tapping a row opens MainViewStory with the row's index, which that screen uses
 * to look the story up again in the same static list.
 */
package com.mivazo.funny.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivazo.funny.all.adapter.AdapterData;
import com.mivazo.funny.all.data.DatabaseCuoi;
import com.mivazo.funny.all.object.ObjectStory;

import java.util.ArrayList;

public class MainSubTruyen extends Activity {

	protected TextView tv_check_load;

	protected ListView listView;

	protected AdapterData adapter;

	protected TextView tv_label;

	protected String tabletruyen;

	/**
	 * Shared with MainViewStory, which indexes it by the tapped position; it is replaced each time
	 * this screen is created.
	 */
	public static ArrayList<ObjectStory> arrListMenuCuoi;

	Context context = this;

	protected Activity activity = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_story_menu);
		tv_check_load = (TextView) findViewById(R.id.load_app);
		tv_label = (TextView) findViewById(R.id.label);
		// Depends on the category list MainSplash loaded. If it is empty, only the message is
		// shown, and no list or loader is set up. If it is null (restored without the splash), the
		// stories still load from the database.
		if (MainSplash.arrayObjectCuoi != null && MainSplash.arrayObjectCuoi.size() == 0) {
			Toast.makeText(context, getString(R.string.no_network_load),
					Toast.LENGTH_SHORT).show();
			tv_check_load.setText(getString(R.string.no_network_load));
			return;
		}
		// Reset before loading, so a failed query leaves an empty list instead of the previous
		// category's stories.
		arrListMenuCuoi = new ArrayList<ObjectStory>();
		Intent intent = getIntent();
		tabletruyen = intent.getStringExtra("theloai");
		tv_label.setText(intent.getStringExtra("tieude"));
		listView = (ListView) findViewById(R.id.list_app);
		new AsyntaskLoadData().execute();
	}

	class AsyntaskLoadData extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			tv_check_load.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				DatabaseCuoi databaseCuoi = new DatabaseCuoi(
						MainSubTruyen.this,
						MainSplash.databaseNameCuoi);
				databaseCuoi.createDatabase();
				arrListMenuCuoi = databaseCuoi.getAllTableData(tabletruyen);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Runs on the UI thread after the load, so the adapter is built only once
			// arrListMenuCuoi holds the result.
			tv_check_load.setVisibility(View.GONE);
			adapter = new AdapterData(activity, R.layout.item_moreapp,
					arrListMenuCuoi);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
						Intent intent = new Intent(context,
								MainViewStory.class);
						// The story text itself travels in "stt". "level" carries the row index as
						// a string, e.g. position 4 becomes "4", which MainViewStory parses back
						// to index arrListMenuCuoi.
						intent.putExtra("stt", arrListMenuCuoi.get(position).getContent());
						intent.putExtra("title", arrListMenuCuoi.get(position).getTitle());
						intent.putExtra("level", position + "");
						intent.putExtra("sever", "0");
						intent.putExtra("position", "0");
						startActivity(intent);
				}
			});
		}
	}
}
