/*
 * Robolectric tests that drive the real activities through the shipped database, chaining screens
 * the way a user would. Each step clicks a list row, captures the intent the screen started, and
 * builds the next activity from that intent. The static lists MainSplash.arrayObjectCuoi and
 * MainSubTruyen.arrListMenuCuoi are shared between screens, and some tests overwrite them.
 * Settings written through VarData are read back when a screen is opened again. The helpers open()
 * and Start.finishTasks() wait for each screen's AsyncTasks, so assertions see loaded data.
 */
package com.mivazo.funny.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.funny.all.object.VarData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The screens as the app joins them, from MainSplash on, on the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Text of the first story in the second category, used to check the row preview, the story
	 * screen, sharing and copying.
	 */
	static final String MEETING =
			"Boss: We need to cut costs. Clerk: Then let us hold shorter meetings about it.";

	@Test
	public void splashCopiesTheDatabaseAndOpensTheCategoryList() throws Exception {
		MainSplash splash = Robolectric.buildActivity(MainSplash.class).setup().get();
		// The splash starts the category list only after its loading task has copied the database,
		// so the task must finish before the checks.
		Start.finishTasks();
		assertTrue(splash.getDatabasePath("truyencuoi.sqlite").exists());
		assertEquals(MainTruyenOffline.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void categoryListShowsNumberedCategories() throws Exception {
		MainTruyenOffline screen = Start.openCategoryList();
		assertEquals(screen.getString(R.string.sttcuoi), text(screen, R.id.label));
		ListView list = list(screen);
		// The shipped database holds three categories, and each row number is the position plus
		// one: position 0 gives "1. School" and position 2 gives "3. Family".
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("1. School", text(row(list, 0), R.id.lName));
		assertEquals("3. Family", text(row(list, 2), R.id.lName));
		ImageView thumbnail = (ImageView) row(list, 0).findViewById(R.id.img_thumbnail);
		assertEquals(R.drawable.avatar_talk,
				shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withNoCategoriesTheListScreensShowOnlyTheMessage() throws Exception {
		// Replacing the shared list with an empty one makes both list screens show the no-data
		// message in load_app and as a toast, and leave the list without an adapter.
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

	@Test
	public void screensRestoredWithoutTheSplashDoNotCrash() throws Exception {
		// Both intents are captured while the static lists are still filled; they are cleared
		// afterwards to imitate screens restored without the splash having run.
		Intent category = click(Start.openCategoryList(), 1);
		Intent story = click(open(MainSubTruyen.class, category), 0);
		MainSplash.arrayObjectCuoi = null;
		MainSubTruyen.arrListMenuCuoi = null;
		// With no data, the story screen finishes itself, while the story list is still expected
		// to show its rows.
		assertTrue(open(MainViewStory.class, story).isFinishing());
		assertEquals("1. The meeting", text(row(list(open(MainSubTruyen.class, category)), 0),
				R.id.lName));
		// The category list opened without data finishes and starts MainSplash again.
		MainTruyenOffline screen = open(MainTruyenOffline.class, new Intent());
		assertTrue(screen.isFinishing());
		assertEquals(MainSplash.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCategoryOpensItsStories() throws Exception {
		MainSubTruyen stories = openCategory(1);
		// The category at position 1 is titled Office, and load_app is hidden once its stories are
		// listed.
		assertEquals(View.GONE, stories.findViewById(R.id.load_app).getVisibility());
		assertEquals("Office", text(stories, R.id.label));
		View row = row(list(stories), 0);
		assertEquals("1. The meeting", text(row, R.id.lName));
		assertEquals(MEETING, text(row, R.id.tv_catalogy));
		// VISIBLE marks a story not yet read; the next tests show it turns GONE once the story is
		// marked read.
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_checkread).getVisibility());
	}

	@Test
	public void aStoryShowsItsTextUnreadOnABackground() throws Exception {
		MainViewStory story = openStory(1, 0);
		assertEquals("The meeting", text(story, R.id.tv_title_status));
		assertEquals(MEETING, text(story, R.id.tv_status));
		// 18 is VarData's default size; after storing 24, a freshly opened story screen shows 24,
		// so the size is read on each open.
		assertEquals(18f, ((TextView) story.findViewById(R.id.tv_status)).getTextSize(), 0f);
		assertNotNull(((ImageView) story.findViewById(R.id.img_bg_view_Status)).getDrawable());
		assertFalse(((CheckBox) story.findViewById(R.id.check_readed)).isChecked());
		VarData.setTextSize(story, 24);
		assertEquals(24f, ((TextView) openStory(1, 0).findViewById(R.id.tv_status)).getTextSize(),
				0f);
	}

	@Test
	public void markingAStoryReadIsStoredShownAndFollowedByTheList() throws Exception {
		// Each openStory builds a new screen, so the second one can only show the check from the
		// stored flag.
		openStory(1, 1).findViewById(R.id.check_readed).performClick();
		assertTrue(((CheckBox) openStory(1, 1).findViewById(R.id.check_readed)).isChecked());
		ListView list = list(openCategory(1));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_checkread).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_checkread).getVisibility());
		MainViewStory story = openStory(1, 1);
		// This screen opens already checked, so the click clears the flag and it reads back false
		// under that key.
		story.findViewById(R.id.check_readed).performClick();
		assertFalse(VarData.getCheckRead(story, "truyen_congso2-4"));
	}

	@Test
	public void shareSendsTheStoryText() throws Exception {
		MainViewStory story = openStory(1, 0);
		story.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(story).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The subject is the fixed text "Funfact: ", and the body is the story text alone.
		assertEquals("Funfact: ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(MEETING, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheStoryOnTheClipboard() throws Exception {
		MainViewStory story = openStory(1, 0);
		story.findViewById(R.id.btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) story
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(MEETING, clipboard.getText().toString());
		// The toast repeats the copied text after the prefix "Copy: ".
		assertEquals("Copy: " + MEETING, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksForARatingAndOnlyNoVoteLeaves() throws Exception {
		MainTruyenOffline screen = Start.openCategoryList();
		AlertDialog dialog = pressBack(screen);
		assertEquals(screen.getString(R.string.title_vote), shadowOf(dialog).getTitle());
		assertEquals(screen.getString(R.string.status_vote), shadowOf(dialog).getMessage());
		choose(dialog, AlertDialog.BUTTON_POSITIVE);
		// The positive button opens the store page for the app's own package, and the screen stays
		// open.
		assertEquals("market://details?id=com.mivazo.funny.all",
				shadowOf(screen).getNextStartedActivity().getDataString());
		assertFalse(screen.isFinishing());
		choose(pressBack(screen), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void withNoStoreTheVoteOpensTheWebPage() throws Exception {
		MainTruyenOffline screen = Start.openCategoryList();
		// With checkActivities on, Robolectric refuses intents that no activity resolves, so the
		// market link fails and the screen is expected to fall back to the web address.
		shadowOf(screen.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
				"http://play.google.com/store/apps/details?id=com.mivazo.funny.all"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registering a fake browser makes the http store link the only intent that resolves.
		shadowOf(screen.getPackageManager()).addResolveInfoForIntent(web, browser);
		choose(pressBack(screen), AlertDialog.BUTTON_POSITIVE);
		assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
	}

	static MainSubTruyen openCategory(int category) throws Exception {
		// Categories are zero-based positions, so openCategory(1) opens Office.
		return open(MainSubTruyen.class, click(Start.openCategoryList(), category));
	}

	static MainViewStory openStory(int category, int position) throws Exception {
		return open(MainViewStory.class, click(openCategory(category), position));
	}

	static Intent click(Activity screen, int position) {
		// The click carries a null view and id 0; the returned intent is the one the screen's item
		// listener started, or null if it started none.
		list(screen).performItemClick(null, position, 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	static AlertDialog pressBack(Activity screen) {
		// Only ACTION_DOWN is sent; the screen is expected to react to it alone by showing the
		// rating dialog.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void choose(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work the button click posted, such as dismissing the
		// dialog and starting activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		// setup() runs the lifecycle through resume, and finishTasks then waits for any AsyncTask
		// the screen queued on the way.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		Start.finishTasks();
		return screen;
	}

	static ListView list(Activity screen) {
		return (ListView) screen.findViewById(R.id.list_app);
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a new row, so rows can be checked without a
		// layout pass.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
