/*
 * Opens DetailActivity the way a tap on a loaded ListActivity asks for it, then checks what it
 * shows and how horizontal flings on the description move between names. The started Intent goes
 * through a Parcel first, so its extras are rebuilt by their Parcelable code. The server rule
 * supplies each surname's names.
 */
package cn.solrelin.entertainment.name.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import cn.solrelin.entertainment.name.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	@Rule
	public NameServerStub server = new NameServerStub();

	/** Taps the name at position in the list and opens the detail screen that the tap asks for. */
	static DetailActivity tap(ListActivity list, int position) {
		ListView lv = list.lvNames;
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		// the intent crosses to the new activity in a parcel, as on Android
		Parcel parcel = Parcel.obtain();
		shadowOf(list).getNextStartedActivity().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		assertEquals(position, intent.getIntExtra("position", -1));
		return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	static void fling(DetailActivity detail, float fromX, float toX) {
		// The three events share down time t, 20 ms apart at y 100, so only the x direction and
		// distance vary between flings.
		long t = 1000;
		detail.tvDescription.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		detail.tvDescription.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		detail.tvDescription.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void tapOnNameMarksItReadAndShowsItsDescription() throws Exception {
		ListActivity list = ListActivityTest.open(ListActivityTest.intent("王"));
		DetailActivity detail = tap(list, 0);
		ListView lv = list.lvNames;
		// The row is rebuilt after the tap, so this is the colour the list now gives a read name;
		// the value is compared as given.
		assertEquals(-10198172, ((TextView) lv.getAdapter().getView(0, null, lv)).getCurrentTextColor());
		assertEquals("王子涵", detail.tvAuthor.getText().toString());
		assertEquals("子, 孩子; 涵, 包容. \n\n寓意宽厚, 有涵养. ", detail.tvDescription.getText().toString());
	}

	@Test
	public void flingsMoveThroughThePageWithToastsAtTheEnds() throws Exception {
		ListActivity list = ListActivityTest.open(ListActivityTest.intent("王"));
		DetailActivity detail = tap(list, 0);
		// At name 0, a fling from 300 to 50 gives the first-name toast and stays; 50 to 300 moves
		// to name 1; 300 to 50 returns to name 0.
		fling(detail, 300, 50);
		assertEquals(detail.getString(R.string.first_name), ShadowToast.getTextOfLatestToast());
		fling(detail, 50, 300);
		assertEquals("王浩然", detail.tvAuthor.getText().toString());
		fling(detail, 300, 50);
		assertEquals("王子涵", detail.tvAuthor.getText().toString());
		// Row 14 is the last of 15 on page 1 of 2, so the toast shows that flings stop at the
		// page's end even though another page exists.
		detail = tap(list, 14);
		fling(detail, 50, 300);
		assertEquals(detail.getString(R.string.last_name), ShadowToast.getTextOfLatestToast());
		assertEquals("王一诺", detail.tvAuthor.getText().toString());
	}

	@Test
	public void nameWithoutDescriptionOpens() throws Exception {
		DetailActivity detail = tap(ListActivityTest.open(ListActivityTest.intent("张")), 0);
		assertEquals("张伟", detail.tvAuthor.getText().toString());
		// The first 张 name has no description text, and the screen still opens showing empty text.
		assertEquals("", detail.tvDescription.getText().toString());
	}

	@Test
	public void tapWhileTheNextPageLoadsOpensTheShownName() throws Exception {
		ListActivity list = ListActivityTest.open(ListActivityTest.intent("王"));
		list.btnDown.performClick();
		// The join waits for page 2 to be fetched, but the main looper is not idled, so the tap
		// must open row 14 of the page still shown.
		list.thread.join(20000);
		assertEquals("王一诺", tap(list, 14).tvAuthor.getText().toString());
	}

	@Test
	public void punctuationAndFullWidthFormsAreMapped() {
		// Each of ，：；（）。 becomes its ASCII mark followed by one space, so （丁） turns into "( 丁) ".
		assertEquals("甲, 乙: 丙; ( 丁) 戊. ", DetailActivity.StringFilter("甲，乙：丙；（丁）戊。"));
		// Ａ１, the ideographic space and ！ map to A1, a plain space and !, while the single <br/>
		// comes back doubled.
		assertEquals("<br/><br/>A1 !", DetailActivity.ToDBC("<br/>Ａ１\u3000！"));
	}
}
