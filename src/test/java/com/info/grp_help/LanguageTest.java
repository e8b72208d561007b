/*
 * Checks that a language choice is stored and applied to resources, through the radio buttons of
 * SelectLanguageActivity and the spinner of ChangeLanguageActivity. Each choice is read back from
 * the place that screen stores it: the "Language" key in CommonPrefs plus CommonFunction's "lang"
 * preference, or last_language in ContactFile. The test then reads app_name, whose Hindi and
 * English values differ. The "from" extra matters: with "menu" the change screen stays open, and
 * with "start" and a saved choice it moves on at once. openChangeLanguage and clickContinue hold
 * the steps the tests share.
 */
package com.info.grp_help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.commonFunction.CommonFunction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LanguageTest extends StandInTest {

	/**
	 * The value app_name resolves to once Hindi resources are in force. Each switch is checked
	 * against it.
	 */
	static final String HINDI_APP_NAME = "जीआरपी सहायता";

	@Test
	public void hindiChosenAtStartIsKeptAndShown() {
		Intent intent = new Intent().putExtra("from", "start");
		SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
		// Picking Hindi on the start screen saves the choice and starts RailwayMainActivityNew.
		screen.findViewById(R.id.radioHindi).performClick();

		assertEquals(RailwayMainActivityNew.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("hi", screen.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
		assertEquals("hi", CommonFunction.getPreference(screen, "lang"));
		assertEquals(HINDI_APP_NAME, screen.getResources().getString(R.string.app_name));
	}

	@Test
	public void hindiChosenFromTheMenuIsKeptAndShown() {
		ChangeLanguageActivity screen = openChangeLanguage("menu");
		((Spinner) screen.findViewById(R.id.spinner1)).setSelection(1);
		// Draining the main looper lets the spinner deliver its selection callback before continue
		// is pressed.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		clickContinue(screen);

		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(RailwayMainActivity.class.getName(), next.getComponent().getClassName());
		// The mask keeps only the clear-top bit, so any other flags on the intent don't affect the
		// check.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The default of 2 comes back only if nothing was stored, so reading 1 proves that spinner
		// position 1 was written.
		assertEquals(1, screen.getSharedPreferences("ContactFile", Context.MODE_PRIVATE).getInt("last_language", 2));
		assertEquals(HINDI_APP_NAME, screen.getResources().getString(R.string.app_name));
	}

	@Test
	public void englishReplacesHindi() {
		Intent intent = new Intent().putExtra("from", "start");
		SelectLanguageActivity screen = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
		screen.findViewById(R.id.radioHindi).performClick();
		screen.findViewById(R.id.radioEnglish).performClick();
		assertEquals("en", screen.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", ""));
		assertEquals("en", CommonFunction.getPreference(screen, "lang"));
		assertEquals("GRP Help", screen.getResources().getString(R.string.app_name));
	}

	@Test
	public void savedChoiceIsAppliedOnOpeningAndSkipsTheScreenAtStart() {
		ChangeLanguageActivity menu = openChangeLanguage("menu");
		assertEquals("GRP Help", menu.getResources().getString(R.string.app_name));
		// Stores 1 directly and reopens the screen, to show that it reads last_language when it
		// opens. commit writes synchronously, so the value is in place before the rebuild.
		menu.getSharedPreferences("ContactFile", Context.MODE_PRIVATE).edit().putInt("last_language", 1).commit();
		menu = openChangeLanguage("menu");
		assertEquals(HINDI_APP_NAME, menu.getResources().getString(R.string.app_name));
		assertFalse(menu.isFinishing());
		// Opened from "menu", the screen stays open and starts nothing, even with a saved choice.
		assertNull(shadowOf(menu).getNextStartedActivity());

		// Continuing with the spinner left on its first position writes 0 and switches back to
		// English.
		clickContinue(menu);
		assertEquals(0, menu.getSharedPreferences("ContactFile", Context.MODE_PRIVATE).getInt("last_language", 2));
		assertEquals("GRP Help", menu.getResources().getString(R.string.app_name));

		// Opened from "start" with a choice saved, the screen finishes and hands straight to
		// RailwayMainActivity.
		ChangeLanguageActivity start = openChangeLanguage("start");
		assertTrue(start.isFinishing());
		assertEquals(RailwayMainActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpShowsItsDialogAndBackCloses() {
		ChangeLanguageActivity screen = openChangeLanguage("menu");
		screen.findViewById(R.id.btnhelpicon).performClick();
		// The latest dialog Robolectric recorded as shown, which is the one the help click just
		// opened.
		Dialog help = ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.change_language), ((TextView) help.findViewById(R.id.txttitle)).getText().toString());
		assertEquals(screen.getString(R.string.change_languate_help), ((TextView) help.findViewById(R.id.txtdetail)).getText().toString());
		help.findViewById(R.id.btnCloseD).performClick();
		assertFalse(help.isShowing());

		((ViewGroup) screen.findViewById(R.id.txtpagetitle).getParent()).getChildAt(0).performClick();
		assertTrue(screen.isFinishing());
	}

	/**
	 * Builds ChangeLanguageActivity with the given "from" value and runs it through setup.
	 */
	static ChangeLanguageActivity openChangeLanguage(String from) {
		Intent intent = new Intent().putExtra("from", from);
		return Robolectric.buildActivity(ChangeLanguageActivity.class, intent).setup().get();
	}

	/** The button under the spinner, wired to onClick in the layout. */
	static void clickContinue(Activity screen) {
		((ViewGroup) screen.findViewById(R.id.spinner1).getParent()).getChildAt(1).performClick();
	}
}
