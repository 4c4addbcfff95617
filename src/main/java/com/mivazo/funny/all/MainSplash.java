/*
 * Shows a full-screen splash while a background task prepares the bundled story database and loads
 * the category list into the static arrayObjectCuoi, then opens MainTruyenOffline and closes
 * itself. The other screens read that static list, so it must be set before they start.
 */
package com.mivazo.funny.all;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.mivazo.funny.all.data.DatabaseCuoi;
import com.mivazo.funny.all.object.ObjectStory;

import java.io.IOException;
import java.util.ArrayList;

public class MainSplash extends Activity {
	public static String databaseNameCuoi = "truyencuoi.sqlite";

	protected DatabaseCuoi databaseCuoi;

	public static ArrayList<ObjectStory> arrayObjectCuoi;

	Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_spl);
		// Reset to an empty list before loading, so a failed load leaves an empty list rather than
		// null, and the menu screens then show the no-data message.
		arrayObjectCuoi = new ArrayList<ObjectStory>();
		new LoadDatabaseCuoi().execute();
	}

	class LoadDatabaseCuoi extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				databaseCuoi = new DatabaseCuoi(MainSplash.this,
						databaseNameCuoi);
				databaseCuoi.createDatabase();
				arrayObjectCuoi = databaseCuoi.getAllTableName("danhmuc");
			} catch (IOException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Intent intent = new Intent(MainSplash.this.getApplication(),
					MainTruyenOffline.class);
			startActivity(intent);
			finish();
		}
	}
}
