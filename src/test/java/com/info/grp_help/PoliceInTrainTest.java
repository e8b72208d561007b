/*
 * Drives the police-in-my-train screen under Robolectric against the base class's `server`,
 * covering lookup by name suggestion, by number and by list picker, and the guard list shown next.
 * Each test builds the activity fresh, fills the train name or number field, taps submit and polls
 * with `waitFor`, because the answer arrives asynchronously. Failure cases check the alert text,
 * that both fields are emptied and that no next activity was started. The `pick` helper taps a
 * row, by its text, in the latest list dialog.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.alertMessage;
import static com.info.grp_help.Views.next;
import static com.info.grp_help.Views.row;
import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.TrainGaurdDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PoliceInTrainTest extends StandInTest {

	@Test
	public void suggestsTrainAndListsItsGuards() throws Exception {
		GRP_RPF_PoliceInMyTrainActivity screen = Robolectric.buildActivity(GRP_RPF_PoliceInMyTrainActivity.class).setup().get();
		AutoCompleteTextView name = screen.findViewById(R.id.edt_train_name);
		// The field has nothing to filter until it has an adapter, so typing any earlier would
		// offer no suggestions.
		waitFor(() -> name.getAdapter() != null);
		name.requestFocus();
		name.setText("Malwa");
		// Filtering runs asynchronously, so the test waits until "Malwa" narrows the suggestions
		// to exactly one entry.
		waitFor(() -> name.getAdapter().getCount() == 1);
		assertEquals("Malwa Express", name.getAdapter().getItem(0));
		// the framework pops the list itself only in a visible window; Robolectric's reports GONE
		name.showDropDown();
		// Runs the posted popup work on the main looper so that the drop-down list exists before a
		// row is selected.
		shadowOf(Looper.getMainLooper()).idle();
		name.setListSelection(0);
		// Completing with row 0 selected replaces the typed "Malwa" with the full suggestion text.
		name.performCompletion();
		assertEquals("Malwa Express", name.getText().toString());

		screen.findViewById(R.id.btn_submit).performClick();
		// Submit opens the detail screen only after the guard lookup answers, so the test polls
		// until a started intent is pending.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// `next` builds the started activity; for train 12919 its list should hold one guard row
		// carrying the name, mobile number and train number.
		RecyclerView list = next(screen, GRP_RPF_PoliceInMyTrainDetailActivity.class).findViewById(R.id.recycler_view_1);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals("Mahesh Verma", text(row(list, 0), R.id.txt_gaurd_name));
		assertEquals("9425012304", text(row(list, 0), R.id.txt_mob_no));
		assertEquals("12919", text(row(list, 0), R.id.txt_train_number));
	}

	@Test
	public void findsByNumberAndRefusesUnknownOrEmptyTrain() throws Exception {
		GRP_RPF_PoliceInMyTrainActivity screen = Robolectric.buildActivity(GRP_RPF_PoliceInMyTrainActivity.class).setup().get();
		AutoCompleteTextView number = screen.findViewById(R.id.edt_train_number);
		AutoCompleteTextView name = screen.findViewById(R.id.edt_train_name);
		number.setText("12155");
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// The intent is read directly here to check the `TrainGaurdDto` passed as the "data"
		// extra; train 12155 has two guards, and index 1 is the second.
		TrainGaurdDto found = (TrainGaurdDto) shadowOf(screen).getNextStartedActivity().getSerializableExtra("data");
		assertEquals(2, found.getGuardDetail().size());
		assertEquals("Suresh Singh Chauhan", found.getGuardDetail().get(1).getTrainGuardName());

		// An unknown number and name bring the not-found alert and both fields are cleared.
		number.setText("99999");
		name.setText("Mystery Mail");
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> screen.getString(R.string.qirt_not_data).equals(alertMessage()));
		assertEquals("", number.getText().toString());
		assertEquals("", name.getText().toString());

		// Both fields are now empty, so submit is refused at once with no request, and the alert
		// can be read without waiting.
		screen.findViewById(R.id.btn_submit).performClick();
		assertEquals(screen.getString(R.string.enter_train_name_no), alertMessage());
		// The first search's intent was already consumed by `getNextStartedActivity` above, so
		// null here means neither later submit started anything.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void failedGuardLookupSaysNoStaffAndClearsFields() throws Exception {
		GRP_RPF_PoliceInMyTrainActivity screen = Robolectric.buildActivity(GRP_RPF_PoliceInMyTrainActivity.class).setup().get();
		AutoCompleteTextView number = screen.findViewById(R.id.edt_train_number);
		number.setText("12155");
		// With the server stopped the lookup fails, and this failure shows the same not-found
		// alert as an unknown train.
		server.stop();
		screen.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> screen.getString(R.string.qirt_not_data).equals(alertMessage()));
		assertEquals("", number.getText().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void tappingAFieldPicksATrainByNumberOrName() throws Exception {
		GRP_RPF_PoliceInMyTrainActivity screen = Robolectric.buildActivity(GRP_RPF_PoliceInMyTrainActivity.class).setup().get();
		AutoCompleteTextView number = screen.findViewById(R.id.edt_train_number);
		AutoCompleteTextView name = screen.findViewById(R.id.edt_train_name);
		waitFor(() -> name.getAdapter() != null);
		// Tapping the number field opens a picker titled with `select_train_no`; choosing a number
		// also fills the matching name, and choosing a name fills the number.
		number.performClick();
		pick(screen.getString(R.string.select_train_no), "12919");
		assertEquals("12919", number.getText().toString());
		assertEquals("Malwa Express", name.getText().toString());

		name.performClick();
		pick(screen.getString(R.string.select_train_name), "Bhopal Express");
		assertEquals("Bhopal Express", name.getText().toString());
		assertEquals("12155", number.getText().toString());
	}

	/**
	 * Asserts the latest dialog's title, so a wrong picker fails early, then clicks the first row
	 * whose adapter item equals `item`; it throws `AssertionError` if no row matches.
	 */
	static void pick(String title, String item) {
		Dialog picker = ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) picker.findViewById(R.id.txtdialogtitle)).getText().toString());
		ListView list = picker.findViewById(R.id.spinneritemlist);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (item.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError(item + " not offered");
	}

	@Test
	public void offlineSearchOnlySaysSo() throws Exception {
		GRP_RPF_PoliceInMyTrainActivity screen = Robolectric.buildActivity(GRP_RPF_PoliceInMyTrainActivity.class).setup().get();
		((AutoCompleteTextView) screen.findViewById(R.id.edt_train_number)).setText("12155");
		goOffline();
		screen.findViewById(R.id.btn_submit).performClick();
		// Runs the main looper so that the toast posted by the click is shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
