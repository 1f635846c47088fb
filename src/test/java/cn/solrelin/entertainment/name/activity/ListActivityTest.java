/*
 * Checks ListActivity's paging against a local name server that the rule runs for each test. The
 * activity fetches a page on the thread held in its thread field, and the page is drawn only by
 * work posted to the main looper, so the helpers join the thread and then idle the looper.
 * Outcomes show as adapter rows, a current/total page label, toasts at either end, and a no-data
 * text for empty or failed fetches.
 */
package cn.solrelin.entertainment.name.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.solrelin.entertainment.name.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
	@Rule
	public NameServerStub server = new NameServerStub();

	static Intent intent(String xing) {
		return new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("xing", xing);
	}

	/** Waits for the page being fetched and lets the main thread draw it. */
	static void loaded(ListActivity activity) throws InterruptedException {
		// The join returns after 20 s even if the fetch hangs, so a stuck request fails the
		// assertions instead of blocking the run.
		activity.thread.join(20000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListActivity open(Intent intent) throws InterruptedException {
		ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
		loaded(activity);
		return activity;
	}

	@Test
	public void surnameFromMainShowsFirstPage() throws Exception {
		MainActivity main = MainActivityTest.launch();
		main.editXing.setText("王");
		main.btnSearch.performClick();
		ListActivity activity = open(shadowOf(main).getNextStartedActivity());
		ListAdapter names = activity.lvNames.getAdapter();
		// With 15 rows a page, the 17 names for 王 make 2 pages: 15 rows here and 2 on the next.
		assertEquals(15, names.getCount());
		assertEquals("王子涵", names.getItem(0));
		assertEquals("1/2", activity.tvpage.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void upAndDownPageWithToastsAtTheEnds() throws Exception {
		ListActivity activity = open(intent("王"));
		// Up on page 1 only shows a toast and starts no fetch, so no loaded call follows.
		activity.btnUp.performClick();
		assertEquals(activity.getString(R.string.first_page), ShadowToast.getTextOfLatestToast());
		activity.btnDown.performClick();
		loaded(activity);
		assertEquals(2, activity.lvNames.getAdapter().getCount());
		assertEquals("王晨阳", activity.lvNames.getAdapter().getItem(0));
		assertEquals("2/2", activity.tvpage.getText().toString());
		activity.btnDown.performClick();
		assertEquals(activity.getString(R.string.last_page), ShadowToast.getTextOfLatestToast());
		activity.btnUp.performClick();
		loaded(activity);
		assertEquals(15, activity.lvNames.getAdapter().getCount());
		assertEquals("1/2", activity.tvpage.getText().toString());
	}

	@Test
	public void fullPageCountsAsOnePage() throws Exception {
		// Exactly 15 names fill one page, so the page count must not round up to 2.
		ListActivity activity = open(intent("李"));
		assertEquals(15, activity.lvNames.getAdapter().getCount());
		assertEquals("1/1", activity.tvpage.getText().toString());
	}

	@Test
	public void surnameWithoutNamesShowsNoDataAndBackCloses() throws Exception {
		ListActivity activity = open(intent("赵"));
		assertEquals(activity.getString(R.string.noData),
				((TextView) activity.findViewById(R.id.tvNodata)).getText().toString());
		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unreachableServerShowsNetError() throws Exception {
		// With the server gone the fetch fails, and the net-error text replaces the list, yet the
		// loading dialog is still closed.
		server.stop();
		ListActivity activity = open(intent("王"));
		assertEquals(activity.getString(R.string.netError),
				((TextView) activity.findViewById(R.id.tvNodata)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backWhileLoadingClosesDialogAndDraws() throws Exception {
		// Only create runs and the looper is never idled, so after the join the fetched page is
		// still waiting in the queue.
		ListActivity activity = Robolectric.buildActivity(ListActivity.class, intent("王")).create().get();
		activity.thread.join(20000);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Back while loading closes the dialog, but the page is still drawn once the queue runs,
		// and the activity does not finish.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(activity.lvNames.getAdapter());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15, activity.lvNames.getAdapter().getCount());
		assertFalse(activity.isFinishing());
	}
}
