/*
 * Checks the VarData settings stored in the application context. Values never stored must give
 * their defaults, and stored values must read back. Scroll position and read flag are kept per
 * story key, so storing under "story" leaves "other" at its defaults.
 */
package com.mivazo.funny.all.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VarDataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsNeverStoredGiveTheirDefaults() {
		// The defaults are 0 for the register status and the view position, 18 for the text size,
		// 0 for scroll, and false for the read flag.
		assertEquals(0, VarData.getStatusRegister(context));
		assertEquals(0, VarData.getPostionView(context));
		assertEquals(18, VarData.getTextSize(context));
		assertEquals(0f, VarData.getTextScrollY(context, "story"), 0f);
		assertFalse(VarData.getCheckRead(context, "story"));
	}

	@Test
	public void settingsReadBackWhatIsStoredUnderTheirOwnName() {
		VarData.setStatusRegister(context, 1);
		VarData.setPostionView(context, 7);
		VarData.setTextSize(context, 24);
		VarData.setTextScrollY(context, "story", 3.5f);
		VarData.setCheckRead(context, "story", true);
		assertEquals(1, VarData.getStatusRegister(context));
		assertEquals(7, VarData.getPostionView(context));
		assertEquals(24, VarData.getTextSize(context));
		assertEquals(3.5f, VarData.getTextScrollY(context, "story"), 0f);
		// "other" was never stored, so it still gives 0 and false: keys do not share values.
		assertEquals(0f, VarData.getTextScrollY(context, "other"), 0f);
		assertTrue(VarData.getCheckRead(context, "story"));
		assertFalse(VarData.getCheckRead(context, "other"));
	}
}
