/*
 * Follows a complaint from the citizen's upload to the railway police desk and back: an officer
 * logs in, sees the open report, adds an action, and the report then appears as completed, with
 * the action visible in the citizen's report summary. `fileReport` queues a `ComplaintDto` through
 * `TrafficService` and runs `UploadComplaintService` until the queue is empty. `logIn` fills and
 * submits the login form, and `loggedIn` captures the intent the login screen starts, so list
 * screens can be built with it directly. The order is required: a report must be uploaded before
 * the desk lists it, and an action must be submitted before the report counts as completed.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.alertMessage;
import static com.info.grp_help.Views.next;
import static com.info.grp_help.Views.row;
import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.info.dto.ComplaintDto;
import com.info.dto.GetComplaintDtoNew;
import com.info.service.TrafficService;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

public class QirtDeskTest extends StandInTest {

	/**
	 * Desk account used by most tests; it logs in with "Bhopal@2026", and the same password in
	 * lowercase is refused.
	 */
	static final String OFFICER = "desk.bhopal@grp.example";

	@Test
	public void officerActsOnReportAndCitizenSeesTheAction() throws Exception {
		// Filing comes first because the desk lists only reports the server already holds.
		fileReport("Chain snatched near the door of coach S4");

		QIRT_LoginActivity login = Robolectric.buildActivity(QIRT_LoginActivity.class).setup().get();
		logIn(login, OFFICER, "Bhopal@2026");
		// A successful login starts the desk activity, so the test polls until an intent is
		// pending.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		QIRT_ComplainListActivity desk = next(login, QIRT_ComplainListActivity.class);
		RecyclerView open = desk.findViewById(R.id.recycler_view_1);
		waitFor(() -> open.getAdapter() != null);
		assertEquals(1, open.getAdapter().getItemCount());
		// A freshly filed report is listed as "Action Initiated".
		assertEquals("Status : Action Initiated", text(row(open, 0), R.id.txt_status));

		row(open, 0).findViewById(R.id.linearLayout1).performClick();
		QIRTComplainDetailActivity detail = next(desk, QIRTComplainDetailActivity.class);
		assertEquals("12155", text(detail, R.id.txtcomplaintnumber));
		// The detail joins the filed coach code "S" and coach number "4" as "S - 4".
		assertEquals("S - 4", text(detail, R.id.textView_coach_code));
		detail.findViewById(R.id.btn_complain_action).performClick();
		QIRT_AddComplainActionActivity action = next(detail, QIRT_AddComplainActionActivity.class);
		// The action form is expected to arrive with the name field already filled.
		assertEquals("Arvind Saxena", text(action, R.id.edtname));
		((EditText) action.findViewById(R.id.edt_des)).setText("Accused held at Bina, FIR lodged");
		action.findViewById(R.id.btnsubmit).performClick();
		waitFor(() -> "Your complain action has been submitted.".equals(alertMessage()));
		// Confirming the success alert is what finishes the action screen, so the test waits for
		// `isFinishing` afterwards.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(action::isFinishing);

		desk.findViewById(R.id.btn_view_complain_action).performClick();
		QIRT_ActionCompletedComplainListActivity done = next(desk, QIRT_ActionCompletedComplainListActivity.class);
		RecyclerView completed = done.findViewById(R.id.recycler_view_1);
		waitFor(() -> completed.getAdapter() != null);
		assertEquals("Status : Action Completed", text(row(completed, 0), R.id.txt_status));
		row(completed, 0).findViewById(R.id.linearLayout1).performClick();
		QIRTComplainDetailActivity closed = next(done, QIRTComplainDetailActivity.class);
		// A completed report's detail hides its add-action button but keeps the view-actions
		// button.
		assertEquals(View.INVISIBLE, closed.findViewById(R.id.btn_complain_action).getVisibility());
		closed.findViewById(R.id.btn_view_complain_action).performClick();
		RecyclerView actions = next(closed, QIRT_Complain_ViewActionActivity.class).findViewById(R.id.recycler_view_1);
		assertEquals("Accused held at Bina, FIR lodged", text(row(actions, 0), R.id.txtDes));
		// Each action row shows the name in the `txt_date` view.
		assertEquals("Arvind Saxena", text(row(actions, 0), R.id.txt_date));

		// Built with no intent, the citizen's summary list reads the user's own reports; tapping a
		// row passes the status and the list of actions as extras.
		GetReportSummaryActivity mine = Robolectric.buildActivity(GetReportSummaryActivity.class).setup().get();
		ListView reports = mine.findViewById(R.id.listViewNews);
		waitFor(() -> reports.getAdapter() != null);
		Views.row(reports, 0).findViewById(R.id.linearLayout1).performClick();
		Intent shown = shadowOf(mine).getNextStartedActivity();
		assertEquals("Action Completed", shown.getStringExtra("status"));
		// The action list arrives as a `Serializable` extra, so the cast to a typed `List` is
		// unchecked.
		@SuppressWarnings("unchecked")
		List<GetComplaintDtoNew.ComplaintAction> taken = (List<GetComplaintDtoNew.ComplaintAction>) shown
				.getSerializableExtra("statusAction");
		assertEquals("Accused held at Bina, FIR lodged", taken.get(0).getDescription());
	}

	@Test
	public void loginRefusesWrongPasswordAndChecksFieldsInOrder() throws Exception {
		QIRT_LoginActivity login = Robolectric.buildActivity(QIRT_LoginActivity.class).setup().get();
		logIn(login, OFFICER, "bhopal@2026");
		// The wrong-case password is refused by the server, so its alert has to be awaited.
		waitFor(() -> "Invaild Email Id and Password. ".equals(alertMessage()));
		// Field checks run in order and before any request: blank email (a lone space counts as
		// blank), then email format, then blank password, so each alert is read at once.
		logIn(login, " ", "x");
		assertEquals(login.getString(R.string.emailid_requires), alertMessage());
		logIn(login, "desk.bhopal", "x");
		assertEquals("Email ID is Invalid", alertMessage());
		logIn(login, OFFICER, " ");
		assertEquals("Password is Required!", alertMessage());
		// None of the refused logins started the desk.
		assertNull(shadowOf(login).getNextStartedActivity());

		goOffline();
		logIn(login, OFFICER, "Bhopal@2026");
		// Offline, login shows a toast instead of sending.
		assertEquals(login.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsSplitByStatusAndStateAndEmptyStateSaysNoRecord() throws Exception {
		Intent mumbai = loggedIn("desk.mumbai@grp.example", "Mumbai@2026");
		Robolectric.buildActivity(QIRT_ComplainListActivity.class, mumbai).setup();
		// No report has been filed yet in this test, so the Mumbai desk's list shows "No record
		// found".
		waitFor(() -> "No record found".equals(alertMessage()));

		fileReport("Bag stolen at Itarsi");
		fileReport("Drunk man troubling passengers");
		Intent bhopal = loggedIn(OFFICER, "Bhopal@2026");
		// Opens the action screen directly for GRPId "1", which the test expects the first filed
		// report to receive.
		QIRT_AddComplainActionActivity action = Robolectric.buildActivity(QIRT_AddComplainActionActivity.class,
				new Intent().putExtra("GRPId", "1")).setup().get();
		action.findViewById(R.id.btnsubmit).performClick();
		// An empty description is refused before any request is made.
		assertEquals("Please Enter Description.", alertMessage());
		((EditText) action.findViewById(R.id.edt_des)).setText("Bag recovered");
		action.findViewById(R.id.btnsubmit).performClick();
		waitFor(() -> "Your complain action has been submitted.".equals(alertMessage()));

		// After the action the first report moves to the completed list, leaving only the second
		// one open; each list must then hold exactly one row.
		assertEquals("Drunk man troubling passengers", onlyRow(QIRT_ComplainListActivity.class, bhopal));
		assertEquals("Bag stolen at Itarsi", onlyRow(QIRT_ActionCompletedComplainListActivity.class, bhopal));
	}

	@Test
	public void actionNeedsConnectionAndAKnownReport() throws Exception {
		QIRT_AddComplainActionActivity action = Robolectric.buildActivity(QIRT_AddComplainActionActivity.class,
				new Intent().putExtra("GRPId", "404")).setup().get();
		((EditText) action.findViewById(R.id.edt_des)).setText("Checked");
		action.findViewById(R.id.btnsubmit).performClick();
		// GRPId "404" names no report; once the progress dialog closes, no alert shows and the
		// screen stays open.
		waitFor(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
		assertNull(alertMessage());
		assertFalse(action.isFinishing());

		goOffline();
		action.findViewById(R.id.btnsubmit).performClick();
		// Offline, the submit only shows a toast.
		assertEquals("Please connect to internet", ShadowToast.getTextOfLatestToast());
	}

	/** The intent the login screen opens the desk with. */
	Intent loggedIn(String email, String password) throws Exception {
		QIRT_LoginActivity login = Robolectric.buildActivity(QIRT_LoginActivity.class).setup().get();
		logIn(login, email, password);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		// Consumes and returns the started intent so list screens can be built with the same
		// extras the login passes.
		return shadowOf(login).getNextStartedActivity();
	}

	<T extends Activity> String onlyRow(Class<T> type, Intent login) throws Exception {
		// Builds the list screen with the login intent, requires exactly one row and returns that
		// row's description.
		RecyclerView list = Robolectric.buildActivity(type, login).setup().get().findViewById(R.id.recycler_view_1);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getItemCount());
		return text(row(list, 0), R.id.txtDes);
	}

	/** A report as the crime form keeps it, sent the way the app sends it. */
	void fileReport(String description) throws Exception {
		// Fields mirror what the crime form stores; train 12155, coach S 4 and StateId "6" are the
		// values the desk tests assert on.
		ComplaintDto dto = new ComplaintDto();
		dto.setCategory("Crime");
		dto.setCrimeType("Theft");
		dto.setDescription(description);
		dto.setCorpDate("12/17/2026");
		dto.setCorpTime("20:45:12");
		dto.setLat("23.25");
		dto.setLongi("77.41");
		dto.setName("Priya Sharma");
		dto.setEmailId("priya@mail.example");
		dto.setTrainName("Bhopal Express");
		dto.setTrainNumber("12155");
		dto.setCoachCode("S");
		dto.setCoachNumber("4");
		dto.setBerthNumber("32");
		dto.setStateId("6");
		TrafficService waiting = new TrafficService(RuntimeEnvironment.getApplication());
		waiting.Add(dto);
		// One start command runs the upload; an empty `TrafficService` queue means the server
		// accepted the report.
		Robolectric.buildService(UploadComplaintService.class).create().startCommand(0, 1);
		waitFor(() -> waiting.getAll().isEmpty());
	}

	/**
	 * Does not wait for anything; callers wait for the alert or the started activity themselves.
	 */
	static void logIn(Activity login, String email, String password) {
		((EditText) login.findViewById(R.id.edt_username)).setText(email);
		((EditText) login.findViewById(R.id.edt_password)).setText(password);
		login.findViewById(R.id.Login_btn).performClick();
	}
}
