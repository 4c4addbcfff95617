package com.mivazo.funny.all;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

/**
 * The start: Robolectric is this app's host here. It launches MainSplash, the manifest's launcher,
 * as a user would, waits for its loading task, opens the screen that the splash starts and prints
 * what that screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainTruyenOffline screen = openCategoryList();
		System.out.println(((TextView) screen.findViewById(R.id.label)).getText());
		ListView list = (ListView) screen.findViewById(R.id.list_app);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			System.out.println(((TextView) rows.getView(i, null, list).findViewById(R.id.lName))
					.getText());
		}
	}

	/** Launches MainSplash and returns the intent it starts once its loading task is done. */
	public static Intent launch() throws Exception {
		MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
		finishTasks();
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Opens the category list as the splash starts it. */
	public static MainTruyenOffline openCategoryList() throws Exception {
		return Robolectric.buildActivity(MainTruyenOffline.class, launch()).setup().get();
	}

	/** Waits for the AsyncTasks queued so far, then runs what they posted to the main thread. */
	public static void finishTasks() throws Exception {
		FutureTask<Void> marker = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(marker);
		marker.get();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
