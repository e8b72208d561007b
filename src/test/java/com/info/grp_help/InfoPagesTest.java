/*
 * Drives the information screens under Robolectric and checks what they show and where they lead.
 * AboutActivity is built once per page from the "which" extra, and its title, heading, body and
 * link are read back through the shared text helper. DemoActivity's category grid,
 * FeedBack_Activity's header and each screen's back control are checked too. The category test
 * registers the Picasso provider and drains the main looper before it reads the grid.
 */
package com.info.grp_help;

import static com.info.grp_help.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InfoPagesTest extends StandInTest {

	/**
	 * Builds the about screen and runs it through setup, so its views exist before any assertion
	 * reads them. The tests pass 0, 1 and 2 as which for the three pages.
	 */
	private static AboutActivity about(int which) {
		return Robolectric.buildActivity(AboutActivity.class, new Intent().putExtra("which", which)).setup().get();
	}

	@Test
	public void aboutShowsDeveloperHelplineAndDisclaimer() {
		AboutActivity developer = about(0);
		assertEquals("Developer Info", text(developer, R.id.txtpagetitle));
		assertEquals("EXAMPLE SOFTWARE", text(developer, R.id.txtCompany));
		// The expected body is the string resource with its {url} placeholder replaced, so the
		// test follows the resource text instead of keeping its own copy.
		assertEquals(developer.getString(R.string.Developedby).replace("{url}", "http://www.developer.example/"),
				text(developer, R.id.txtCompanyMsg));

		AboutActivity helpline = about(1);
		assertEquals("MP GRP Helpline", text(helpline, R.id.txtpagetitle));
		assertEquals(helpline.getString(R.string.about_umc), text(helpline, R.id.txtCompanyMsg));

		AboutActivity disclaimer = about(2);
		assertEquals("Disclaimer", text(disclaimer, R.id.txtpagetitle));
		assertEquals("MP GRP Helpline", text(disclaimer, R.id.txtCompany));
		assertEquals(disclaimer.getString(R.string.Desclimer), text(disclaimer, R.id.txtCompanyMsg));
	}

	@Test
	public void aboutLinksTheDeveloperSiteOtherPagesStayEmptyAndBackCloses() {
		AboutActivity developer = about(0);
		// Collects the URLSpan objects over the whole body text. Exactly one span with the
		// developer URL shows that the body is rendered as a link and not as plain text.
		URLSpan[] links = ((Spanned) ((TextView) developer.findViewById(R.id.txtCompanyMsg)).getText())
				.getSpans(0, text(developer, R.id.txtCompanyMsg).length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://www.developer.example/", links[0].getURL());

		((ViewGroup) developer.findViewById(R.id.txtpagetitle).getParent()).getChildAt(0).performClick();
		assertTrue(developer.isFinishing());

		// A which value of 5 is outside the three pages checked above and leaves the title blank.
		assertEquals("", text(about(5), R.id.txtpagetitle));
	}

	@Test
	public void categoryCellOpensTheMainScreenWithItsKey() {
		Robolectric.setupContentProvider(PicassoProvider.class, "com.info.grp_help.com.squareup.picasso");
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = demo.findViewById(R.id.pager);
		assertEquals(1, pager.getAdapter().getCount());
		GridView grid = demo.findViewById(R.id.grid_view);
		// The pager holds a single page, and that page's grid has nine category cells. The cell at
		// position 3 carries the suspicious-object label.
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals(demo.getString(R.string.suspicious_object_new),
				((TextView) grid.getChildAt(3).findViewById(R.id.grid_item_label)).getText().toString());

		// Clicking position 3 must start RailwayMainActivity with the position passed as the
		// string "3" in the key extra.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent next = shadowOf(demo).getNextStartedActivity();
		assertEquals(RailwayMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("key"));
	}

	@Test
	public void feedbackPageOpensAndBackCloses() {
		FeedBack_Activity feedback = Robolectric.buildActivity(FeedBack_Activity.class).setup().get();
		// The header is found by its position under the content root. The bar's second child holds
		// the title and its first child is the back control.
		ViewGroup header = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
		ViewGroup bar = (ViewGroup) header.getChildAt(0);
		assertEquals(feedback.getString(R.string.feedback), ((TextView) bar.getChildAt(1)).getText().toString());
		bar.getChildAt(0).performClick();
		assertTrue(feedback.isFinishing());
	}
}
