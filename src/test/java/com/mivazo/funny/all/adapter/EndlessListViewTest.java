/*
 * Tests EndlessListView as used on the category screen: setting the loading footer twice must not
 * stack two footers, hiding it removes it, and new stories are appended through the list to the
 * adapter set on it. A second test checks that appending with no adapter set does not throw.
 */
package com.mivazo.funny.all.adapter;

import static org.junit.Assert.assertEquals;

import com.mivazo.funny.all.MainSplash;
import com.mivazo.funny.all.MainTruyenOffline;
import com.mivazo.funny.all.R;
import com.mivazo.funny.all.Start;
import com.mivazo.funny.all.object.ObjectStory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EndlessListViewTest {

	@Test
	public void aScreensListKeepsOneFooterAndAppendsStories() throws Exception {
		MainTruyenOffline screen = Start.openCategoryList();
		EndlessListView list = (EndlessListView) screen.findViewById(R.id.list_app);
		// A new adapter over the splash's three categories replaces the screen's own adapter, so
		// later counts start from three.
		AdapterData adapter = new AdapterData(screen, R.layout.item_moreapp,
				MainSplash.arrayObjectCuoi);
		list.setAdapter(adapter);
		list.setLoadingView(R.layout.item_moreapp);
		// Setting the same loading view a second time must not add another footer.
		list.setLoadingView(R.layout.item_moreapp);
		assertEquals(1, list.getFooterViewsCount());
		list.setLoadingViewGone(R.layout.item_moreapp);
		assertEquals(0, list.getFooterViewsCount());
		list.addNewData(Arrays.asList(new ObjectStory(), new ObjectStory()));
		// Three categories plus two appended empty stories give 5, and the list reports the same
		// count, so addNewData writes into the adapter set on the list.
		assertEquals(5, adapter.getCount());
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void addingWithNoAdapterSetThrowsNothing() {
		// A bare list built on the application context has no adapter; the call is expected to
		// return quietly.
		new EndlessListView(RuntimeEnvironment.getApplication())
				.addNewData(Arrays.asList(new ObjectStory()));
	}
}
