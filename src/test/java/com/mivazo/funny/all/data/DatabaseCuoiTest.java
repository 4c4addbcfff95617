/*
 * Runs DatabaseCuoi on the shipped database named by MainSplash.databaseNameCuoi. One test writes
 * user-like rows and checks that a second createDatabase keeps them. The other checks that
 * openDatabase gives a read-only handle that close shuts. Each test calls createDatabase first so
 * the copy exists before any query.
 */
package com.mivazo.funny.all.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;

import com.mivazo.funny.all.MainSplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseCuoiTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void userLikesAreStoredKeptAndUpdatedById() throws Exception {
		DatabaseCuoi database = new DatabaseCuoi(context, MainSplash.databaseNameCuoi);
		database.createDatabase();
		// Each insert returns true on success; the rows are (an, 1, 1) and (binh, 2, 1).
		assertTrue(database.insertUserLike("an", "1", "1"));
		assertTrue(database.insertUserLike("binh", "2", "1"));
		// The update is matched by id_stt, so only row 2 changes its trangthai from 1 to 0.
		assertTrue(database.updateUserLike("2", "0"));
		// A second createDatabase finds the copy and leaves it, likes and all.
		DatabaseCuoi again = new DatabaseCuoi(context, MainSplash.databaseNameCuoi);
		again.createDatabase();
		assertEquals(2, again.getAllUserLike().size());
		// Sorted by id_stt, the rows join as "1|1" and "2|0" with group_concat's default comma,
		// giving "1|1,2|0".
		assertEquals("1|1,2|0", DatabaseUtils.stringForQuery(again.getReadableDatabase(),
				"SELECT group_concat(id_stt || '|' || trangthai) FROM"
						+ " (SELECT * FROM tbuserlike_coment ORDER BY id_stt)", null));
	}

	@Test
	public void openDatabaseGivesAReadOnlyHandleThatCloseReleases() throws Exception {
		DatabaseCuoi database = new DatabaseCuoi(context, MainSplash.databaseNameCuoi);
		database.createDatabase();
		// openDatabase sets the db field, which the test reads directly; close on DatabaseCuoi
		// must also close that handle.
		database.openDatabase();
		assertTrue(database.db.isReadOnly());
		database.close();
		assertFalse(database.db.isOpen());
	}
}
