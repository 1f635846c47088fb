/*
 * Checks MainActivity from launch: it writes a font file, holds a typeface in the static tf, fills
 * gdXings with the surnames of the xings string, and starts ListActivity with the surname under
 * "xing" when one is tapped or typed. Launching goes through the package manager's launch intent,
 * so the manifest's launcher entry is checked as well. One test also builds ListActivity and
 * DetailActivity to check the more button on all three screens.
 */
package cn.solrelin.entertainment.name.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.solrelin.entertainment.name.R;
import cn.solrelin.entertainment.name.dataItem.NameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the launcher activity that the manifest names, as Android does. */
	static MainActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest names some other activity as the launcher.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static File font() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir().getPath() + "hwkt.ttf");
	}

	@Test
	public void startsWithTitleFontAndSurnames() throws Exception {
		MainActivity activity = launch();
		assertNotNull(activity.findViewById(R.id.btnMore));
		// the 49 pieces joined give back the whole font
		assertEquals(759720, font().length());
		assertNotNull(MainActivity.tf);
		// The grid must list the surnames in resource order, split on single spaces.
		String[] xings = activity.getString(R.string.xings).split(" ");
		ListAdapter adapter = activity.gdXings.getAdapter();
		assertEquals(xings.length, adapter.getCount());
		for (int i = 0; i < xings.length; i++)
			assertEquals(xings[i], adapter.getItem(i));
		TextView cell = (TextView) adapter.getView(0, null, activity.gdXings);
		// assertSame requires the cell to use the very Typeface held in tf, not just an equal one.
		assertSame(MainActivity.tf, cell.getTypeface());
	}

	@Test
	public void existingFontFileIsReused() throws Exception {
		FileOutputStream out = new FileOutputStream(font());
		out.write(new byte[] {1, 2, 3});
		out.close();
		// Three bytes written before launch are still three bytes after it, so an existing file is
		// left as it is, whatever its content.
		launch();
		assertEquals(3, font().length());
	}

	@Test
	public void tapOnSurnameMarksItReadAndOpensList() throws Exception {
		MainActivity activity = launch();
		GridView grid = activity.gdXings;
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		// The row is rebuilt after the tap, so this checks the background the adapter now gives a
		// read surname.
		assertEquals(R.drawable.gd_item_readed_bg,
				shadowOf(grid.getAdapter().getView(1, null, grid).getBackground()).getCreatedFromResId());
		assertList(activity, activity.sXings[1]);
	}

	@Test
	public void typedSurnameOpensListBySearchButtonAndEnter() throws Exception {
		MainActivity activity = launch();
		activity.editXing.setText("李");
		activity.btnSearch.performClick();
		assertList(activity, "李");
		activity.editXing.setText("欧阳");
		// Only an ENTER up event is sent, so the edit text's key handling must act on it; 欧阳 shows
		// that two-character surnames are accepted.
		activity.editXing.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertList(activity, "欧阳");
	}

	@Test
	public void otherInputShowsInputError() throws Exception {
		MainActivity activity = launch();
		// Rejected cases are empty text, Latin letters and three Chinese characters, against the
		// accepted 李 and 欧阳 above.
		for (String input : new String[] {"", "li", "王小明"}) {
			// Resetting keeps a toast from an earlier case from passing the check.
			ShadowToast.reset();
			activity.editXing.setText(input);
			activity.btnSearch.performClick();
			assertEquals(input, activity.getString(R.string.inputError), ShadowToast.getTextOfLatestToast());
			// The input is the failure message, so a failure names the case that broke.
			assertNull(input, shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void moreButtonOnEveryTitleOpensMoreApps() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NameItem name = new NameItem();
		name.setAuthor("王子涵");
		ArrayList<NameItem> names = new ArrayList<NameItem>();
		names.add(name);
		ListActivity list = Robolectric.buildActivity(ListActivity.class, ListActivityTest.intent("王")).setup().get();
		// The join lets the list's fetch finish before its more button is pressed.
		list.thread.join(20000);
		Activity[] screens = {launch(), list, Robolectric.buildActivity(DetailActivity.class,
				new Intent(app, DetailActivity.class).putParcelableArrayListExtra("names", names)).setup().get()};
		for (Activity screen : screens) {
			screen.findViewById(R.id.btnMore).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			// The button opens the moreApp string as a view intent.
			assertEquals(app.getString(R.string.moreApp), started.getDataString());
		}
	}

	private static void assertList(MainActivity activity, String xing) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(xing, started.getStringExtra("xing"));
	}
}
