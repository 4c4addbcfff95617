package com.mivazo.funny.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The screens as the app joins them, from MainSplash on, on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void splashCopiesTheDatabaseAndOpensTheCategoryList() throws Exception {
		MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
		Start.finishTasks();
		assertTrue(splash.getDatabasePath("truyencuoi.sqlite").exists());
		assertEquals(MainTruyenOffline.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void categoryListShowsNumberedCategories() throws Exception {
		MainTruyenOffline screen = open(MainTruyenOffline.class, Start.launch());
		assertEquals(screen.getString(R.string.sttcuoi), text(screen, R.id.label));
		ListView list = list(screen);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1. School", text(row(list, 0), R.id.lName));
		assertEquals("3. Family", text(row(list, 2), R.id.lName));
		ImageView thumbnail = (ImageView) row(list, 0).findViewById(R.id.img_thumbnail);
		assertEquals(R.drawable.avatar_talk,
				shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withNoCategoriesTheListScreensShowOnlyTheMessage() throws Exception {
		MainSplash.arrayObjectCuoi = new ArrayList<>();
		for (Class<? extends Activity> type : Arrays.asList(MainTruyenOffline.class,
				MainSubTruyen.class)) {
			Activity screen = open(type, new Intent());
			String message = screen.getString(R.string.no_network_load);
			assertEquals(message, text(screen, R.id.load_app));
			assertEquals(message, ShadowToast.getTextOfLatestToast());
			assertNull(list(screen).getAdapter());
		}
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		Start.finishTasks();
		return screen;
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.list_app);
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
