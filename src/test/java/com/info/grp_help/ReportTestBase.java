package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.info.dto.ComplaintDto;
import com.info.service.TrafficService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * What the report forms' tests do as the user, the camera, the gallery and the phone: fill fields,
 * pick from the forms' lists, hand back photos, video and audio, and run the upload service.
 */
abstract class ReportTestBase extends StandInTest {

	/** One folder for every test, as FileProvider keeps the first root it sees. */
	static final Path STORAGE = temporaryFolder();

	/** A phone's shared storage: mounted, with Pictures inside it. */
	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(STORAGE);
		ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE);
	}

	@After
	public void emptyStorage() throws IOException {
		try (Stream<Path> files = Files.walk(STORAGE)) {
			files.sorted(Comparator.reverseOrder()).filter(file -> !file.equals(STORAGE)).forEach(file -> file.toFile().delete());
		}
	}

	private static Path temporaryFolder() {
		try {
			Path folder = Files.createTempDirectory("storage");
			folder.toFile().deleteOnExit();
			return folder;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static <T extends Activity> T open(Class<T> form, String title, String categoryId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("pagetitle", title);
		if (categoryId != null) {
			intent.putExtra("categoryID", categoryId);
		}
		T activity = Robolectric.buildActivity(form, intent).setup().get();
		shadowOf(activity).clearNextStartedActivities();
		return activity;
	}

	static void type(Activity form, int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	/** Taps an entry of the list dialog a form's picker button opened. */
	static void pick(int position) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.spinneritemlist);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Picks a type on the incident form, reports from a station and sends. */
	static void sendFromStation(Activity form, int type, String description) {
		form.findViewById(R.id.btncrimeType).performClick();
		pick(type);
		form.findViewById(R.id.radioFromStation).performClick();
		type(form, R.id.edtDescription, description);
		form.findViewById(R.id.btnsend).performClick();
	}

	/** Sends the form and gives the message it refuses with. */
	static String refusal(Activity form) {
		form.findViewById(R.id.btnsend).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Each step: the message the form refuses with, then the field filled in answer to it. */
	static void refusesUntilFilled(Activity form, Object[][] steps) {
		for (Object[] step : steps) {
			assertEquals(step[0], refusal(form));
			type(form, (Integer) step[1], (String) step[2]);
		}
	}

	/** Holds a finger on a child of the view until the long press fires. */
	static void longPress(ViewGroup view, int child) {
		shadowOf(Looper.getMainLooper()).idle();
		View target = view.getChildAt(child);
		float x = target.getLeft() + target.getWidth() / 2f, y = target.getTop() + target.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	static byte[] jpeg(int color) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** The camera app: writes a photo where the form asked and reports success. */
	static void takePhoto(Activity form) throws Exception {
		form.findViewById(R.id.btnCapture).performClick();
		Intent camera = shadowOf(form).getNextStartedActivity();
		write(camera, jpeg(0xff3366cc));
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
	}

	/** The gallery: hands back a photo of the phone's. */
	static void pickPhoto(Activity form) throws Exception {
		form.findViewById(R.id.btnGallery).performClick();
		Intent gallery = shadowOf(form).getNextStartedActivity();
		File photo = new File(form.getCacheDir(), "gallery" + System.nanoTime() + ".jpg");
		try (OutputStream out = new FileOutputStream(photo)) {
			out.write(jpeg(0xff33cc66));
		}
		shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
	}

	/** Writes what the camera took to the file the form named in EXTRA_OUTPUT (a file or provider URI). */
	static void write(Intent capture, byte[] bytes) throws Exception {
		Uri uri = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		List<String> path = uri.getPathSegments();
		File file = "file".equals(uri.getScheme()) ? new File(uri.getPath())
				: new File(Environment.getExternalStorageDirectory(), String.join("/", path.subList(1, path.size())));
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(bytes);
		}
	}

	/** Records in RecorderActivity (the microphone's bytes written by the test) and returns there. */
	static void recordAudio(Activity form) throws Exception {
		form.findViewById(R.id.btnRecord).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		RecorderActivity recorder = Robolectric.buildActivity(RecorderActivity.class, started).setup().get();
		recorder.findViewById(R.id.btnRecord).performClick();
		recorder.findViewById(R.id.btnRecord).performClick();
		Intent result = shadowOf(recorder).getResultIntent();
		try (OutputStream out = new FileOutputStream(result.getStringExtra("AudioString"))) {
			out.write("#!AMR\n".getBytes());
		}
		shadowOf(form).receiveResult(started, shadowOf(recorder).getResultCode(), result);
	}

	static List<ComplaintDto> waiting() {
		TrafficService store = new TrafficService(RuntimeEnvironment.getApplication());
		try {
			return store.getAll();
		} finally {
			store.close();
		}
	}

	/** Opens a list screen as the home screen does and waits until its request has ended. */
	static <T extends Activity> T openList(Class<T> screen, String title) throws Exception {
		T activity = open(screen, title, null);
		waitFor(() -> {
			Dialog latest = ShadowDialog.getLatestDialog();
			return !(latest instanceof ProgressDialog) || !latest.isShowing();
		});
		return activity;
	}

	static ListView list(Activity screen) {
		return screen.findViewById(R.id.listViewNews);
	}

	/** The only row of Your Reports. */
	static View firstReport() throws Exception {
		ListView list = list(openList(GetReportSummaryActivity.class, "Your Reports"));
		assertEquals(1, list.getAdapter().getCount());
		return list.getAdapter().getView(0, null, list);
	}

	/** Your Feedback Reports, holding one feedback. */
	static ListView firstFeedback() throws Exception {
		ListView feedback = list(openList(FeedbackComplaintActivity.class, "Feedback Reports"));
		assertEquals(1, feedback.getAdapter().getCount());
		return feedback;
	}

	/** A report or feedback as the forms store it, sent by the upload service. */
	static void send(String category, String description) throws Exception {
		ComplaintDto dto = new ComplaintDto();
		dto.setCategory(category);
		dto.setDescription(description);
		dto.setCorpDate("12/17/2026");
		dto.setCorpTime("20:45:12 PM");
		TrafficService store = new TrafficService(RuntimeEnvironment.getApplication());
		store.Add(dto);
		store.close();
		upload();
	}

	/** Runs UploadComplaintService as the system does and waits until it has stopped. */
	static void upload() throws Exception {
		Service service = Robolectric.buildService(UploadComplaintService.class).create().startCommand(0, 1).get();
		waitFor(() -> shadowOf(service).isStoppedBySelf());
	}
}
