/*
 * Covers the tips list in NewsActivity, the NewsDialogActivity screen it opens, and the push
 * screens NotificationDetailsActivity and PuseDialogeActivity. List tests fetch from the server,
 * wait for the adapter, read rows with the row helper and follow the started intent with next.
 * Detail screens are built straight from extras and closed with the back key, and the result
 * depends on the "where" extra. The offline test cuts connectivity with goOffline, then restores a
 * Wi-Fi network on the ConnectivityManager shadow and stops server so the next fetch fails.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.next;
import static com.info.grp_help.Views.row;
import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NewsTest extends StandInTest {

	/** Android creates the manifest's providers at start; Robolectric 4.18.1 does not, and Picasso needs its own. */
	@Before
	public void startPicassoProvider() {
		Robolectric.setupContentProvider(PicassoProvider.class, "com.info.grp_help.com.squareup.picasso");
	}

	@Test
	public void listsTipsAndOpensOne() throws Exception {
		// pageTitle supplies the extra the screen reads. The adapter appears only after the fetch,
		// which is why the test waits for it.
		NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, pageTitle()).setup().get();
		ListView list = screen.findViewById(R.id.listViewNews);
		waitFor(() -> list.getAdapter() != null);
		// Four tips come back. The fourth row, at index 3, is the one opened below.
		assertEquals(4, list.getAdapter().getCount());
		View row = row(list, 3);
		assertEquals("Women travelling alone", text(row, R.id.txtTitle));

		// The click is made on the row's ll_parent view, not as a list item click, because that
		// view carries the listener that starts the detail screen.
		row.findViewById(R.id.ll_parent).performClick();
		// peek leaves the intent queued, so next can still build the detail screen from it.
		Intent open = shadowOf(screen).peekNextStartedActivity();
		assertEquals("News", open.getStringExtra("where"));
		assertEquals("12/14/2026 6:45:00 PM", open.getStringExtra("date"));
		assertEquals("tips_women.jpg", open.getStringExtra("img"));

		NewsDialogActivity tip = next(screen, NewsDialogActivity.class);
		assertEquals("Women travelling alone", text(tip, R.id.txtTitle));
		assertTrue(text(tip, R.id.txtMsg).endsWith("are under Police in my train."));
		// Back on a tip opened with where set to "News" gives RESULT_OK and finishes the screen.
		tip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
		assertTrue(tip.isFinishing());
	}

	@Test
	public void noticeScreensShowWhatThePushSent() throws Exception {
		// The extra keys must be spelled exactly as here for the screen to find them; otherwise
		// the texts stay empty.
		Intent push = new Intent().putExtra("notificatioin_title", "Rail roko at Itarsi")
				.putExtra("notificatioin_type", "alert").putExtra("notificatioin_message", "Trains held up to 2 hours.");
		NotificationDetailsActivity notification = Robolectric.buildActivity(NotificationDetailsActivity.class, push)
				.setup().get();
		// txttitle is the fixed page heading and txtTitle is the pushed title; the two ids differ
		// only in case.
		assertEquals("Notification", text(notification, R.id.txttitle));
		assertEquals("Rail roko at Itarsi", text(notification, R.id.txtTitle));
		assertEquals("Trains held up to 2 hours.", text(notification, R.id.txtMsg));
		notification.findViewById(R.id.btnBack).performClick();
		assertTrue(notification.isFinishing());

		// The spaces around the message are there to show that it is trimmed on display.
		Intent notice = new Intent().putExtra("msg", "  Platform 1 closed tonight.  ").putExtra("tit", "Notice")
				.putExtra("img", "notice/p1.jpg").putExtra("where", "News");
		PuseDialogeActivity pushed = Robolectric.buildActivity(PuseDialogeActivity.class, notice).setup().get();
		// The screen shows a dialog while it starts, so its texts are checked only once that
		// dialog has closed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Platform 1 closed tonight.", text(pushed, R.id.txtMsg));
		assertEquals("Notice", text(pushed, R.id.txtTitle));
		pushed.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(pushed).getResultCode());
	}

	@Test
	public void previewCutsLongTipsAndOnlyNewsGetsAResult() throws Exception {
		NewsActivity screen = Robolectric.buildActivity(NewsActivity.class, pageTitle()).setup().get();
		ListView list = screen.findViewById(R.id.listViewNews);
		waitFor(() -> list.getAdapter() != null);
		WebView preview = row(list, 0).findViewById(R.id.web_view2);
		// A long tip is cut short and "...." is appended for the row preview. The expected text
		// spells out the suffix separately to make the cut visible.
		assertEquals("Criminals drug passengers with laced tea, sweets or biscuits" + "....",
				shadowOf(preview).getLastLoadDataWithBaseURL().data);

		Intent other = new Intent().putExtra("msg", "m").putExtra("tit", "t").putExtra("img", "i").putExtra("where", "Push");
		NewsDialogActivity tip = Robolectric.buildActivity(NewsDialogActivity.class, other).setup().get();
		tip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With where set to "Push", back gives RESULT_CANCELED, so only a tip opened from News
		// reports success.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(tip).getResultCode());
	}

	@Test
	public void tipLeavesVolumeKeysToTheSystemAndNoticeTakesMissingTexts() throws Exception {
		NewsDialogActivity tip = Robolectric.buildActivity(NewsDialogActivity.class, new Intent().putExtra("msg", "m")).setup().get();
		// A volume key returns false, which leaves it to the system, and the screen stays open.
		assertFalse(tip.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(tip.isFinishing());

		// Given only an image extra, the message and title show as empty text.
		PuseDialogeActivity pushed = Robolectric.buildActivity(PuseDialogeActivity.class, new Intent().putExtra("img", "n.jpg"))
				.setup().get();
		assertEquals("", text(pushed, R.id.txtMsg));
		assertEquals("", text(pushed, R.id.txtTitle));
	}

	@Test
	public void offlineNothingIsFetchedAndAFailedFetchListsNothing() throws Exception {
		// While offline, no adapter is set and no dialog is ever shown, which shows nothing was
		// fetched.
		goOffline();
		NewsActivity offline = Robolectric.buildActivity(NewsActivity.class, pageTitle()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) offline.findViewById(R.id.listViewNews)).getAdapter());
		assertNull(ShadowDialog.getLatestDialog());

		// Wi-Fi is reported as connected again but the server is stopped, so the fetch fails and
		// the list gets an empty adapter.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		server.stop();
		ListView failed = Robolectric.buildActivity(NewsActivity.class, pageTitle()).setup().get().findViewById(R.id.listViewNews);
		waitFor(() -> failed.getAdapter() != null);
		assertEquals(0, failed.getAdapter().getCount());
	}

	/**
	 * Builds the NewsActivity intent that the list tests share, with its page title extra.
	 */
	static Intent pageTitle() {
		return new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("pagetitle", "Useful tips");
	}

}
