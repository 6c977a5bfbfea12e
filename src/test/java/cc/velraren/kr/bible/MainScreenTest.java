/*
 * Drives Main_Activity under Robolectric through the base class's launch() and checks what its
 * WebView and panels do: which asset page each button loads, which features need a chapter page,
 * how link clicks and load errors are routed, and how zoom, the back key and full-screen video
 * behave. The activity keeps its WebView and dialog in static fields, so each test reads
 * Main_Activity.browser and Main_Activity.dialogCustomized after launching. pageFinished() tells
 * the activity which page has loaded, and that page decides between chapter and index behaviour.
 */
package cc.velraren.kr.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.io.InputStream;
import java.net.URI;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends BibleTestBase {
	/**
	 * Toast text expected when a chapter-only menu is used on an index page; it must match the
	 * activity's string exactly.
	 */
	private static final String CHAPTER_ONLY = "이 메뉴는 각 장의 읽기 페이지에서만 사용하실 수 있습니다.";

	@Test
	public void startOpensKoreanIndexWithPanelsHidden() {
		Main_Activity activity = launch();

		assertEquals(ASSET + "Bible/Bible4Revision.html", loaded());
		assertEquals(View.GONE, activity.findViewById(R.id.todayLayout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.layout4audio).getVisibility());
		// The blue button's label doubles as playback state: Play when idle, a percentage while
		// audio runs.
		assertEquals("Play", ((Button) activity.findViewById(R.id.buttonBlue)).getText().toString());
	}

	@Test
	public void versionAndPlanButtonsOpenIndexesWhoseLinksExist() throws Exception {
		Main_Activity activity = launch();
		// buttons and pages are parallel arrays: the button at index i must load the page at index
		// i, so both lists must keep the same order and length.
		int[] buttons = {R.id.imageKorean, R.id.imageNKJV, R.id.imageNIV, R.id.imageNLT,
			R.id.image60, R.id.image365};
		String[] pages = {"Bible/Bible4Revision.html", "Bible/Bible4Nkjv.html",
			"Bible/Bible4Niv.html", "Bible/Bible4Nlt.html", "Bible/60/60.html", "Bible/60/365.html"};

		for(int i = 0; i < buttons.length; i++) {
			// Shown before each click so that the GONE check below proves the click itself hides
			// the verse panel.
			activity.findViewById(R.id.todayLayout).setVisibility(View.VISIBLE);
			activity.findViewById(buttons[i]).performClick();

			assertEquals(ASSET + pages[i], loaded());
			assertEquals(View.GONE, activity.findViewById(R.id.todayLayout).getVisibility());
			InputStream page = activity.getAssets().open(pages[i]);
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// asset as one string.
			Matcher link = Pattern.compile("href=\"([^\"]+)\"")
				.matcher(new Scanner(page, "UTF-8").useDelimiter("\\A").next());
			// Fails when a page has no href at all, which would otherwise let the loop below check
			// nothing.
			assertTrue(pages[i], link.find());
			do {
				// Each href is resolved against the page's own URL, so ../x.html from
				// Bible/60/60.html becomes /android_asset/Bible/x.html. Opening the asset throws
				// if the file is absent, and that fails the test.
				String target = URI.create(ASSET + pages[i]).resolve(link.group(1)).getPath();
				activity.getAssets().open(target.substring("/android_asset/".length())).close();
			} while(link.find());
		}
	}

	@Test
	public void finishedChapterPageIsNamedAndOpensChapterFeaturesButIndexRefuses() {
		Main_Activity activity = launch();

		// The chapter file name gives the title: Nkjv-Gen-1 appears as NKJV Gen 1 in both the
		// bookmark and chapter dialogs.
		pageFinished("Bible/Nkjv/Nkjv-Gen-1.html");
		assertEquals("NKJV Gen 1", text(openBookmarkDialog(activity), R.id.dialogText4Title));
		assertEquals("NKJV Gen 1", text(openChapterDialog(), R.id.dialogText));
		assertTrue(Main_Activity.dialogCustomized.isShowing());

		// Back on an index page, the bookmark dialog shows its list title instead of a chapter
		// name.
		pageFinished("Bible/Bible4Nkjv.html");
		assertEquals("책갈피 목록", text(openBookmarkDialog(activity), R.id.dialogText4Title));
		// Dismissed first so that the isShowing check below reflects the context menu's refusal,
		// not the dialog left open above.
		Main_Activity.dialogCustomized.dismiss();
		Main_Activity.browser.showContextMenu();
		assertFalse(Main_Activity.dialogCustomized.isShowing());
		assertEquals(CHAPTER_ONLY, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void webLinksGoOutAssetLinksStayAndErrorsShowErrorPage() {
		Main_Activity activity = launch();
		WebViewClient client = shadowOf(Main_Activity.browser).getWebViewClient();

		// A web URL returns true, so the WebView does not load it; an ACTION_VIEW intent hands it
		// to another app instead.
		assertTrue(client.shouldOverrideUrlLoading(Main_Activity.browser, "https://example.org/"));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.org/", intent.getDataString());

		// An asset link loads in the same WebView and starts no activity.
		client.shouldOverrideUrlLoading(Main_Activity.browser, ASSET + "Bible/Niv/Niv-Gen-2.html");
		assertEquals(ASSET + "Bible/Niv/Niv-Gen-2.html", loaded());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// -2 is WebViewClient.ERROR_HOST_LOOKUP; a failed lookup replaces the page with the
		// bundled error page.
		client.onReceivedError(Main_Activity.browser, -2, "offline", "https://example.org/");
		assertEquals(ASSET + "Bible/60/error.html", loaded());
	}

	@Test
	public void zoomButtonsSetInitialScaleFromCurrentScale() {
		Main_Activity activity = launch();
		// A one-element array, so the anonymous subclass below can record the value it was given.
		final int[] initialScale = {0};
		// The replacement WebView pins getScale at 1.0, so each click is measured from 100
		// percent: zoom in gives 110 and zoom out gives 80, rather than stepping from the previous
		// result.
		Main_Activity.browser = new WebView(activity) {
			@Override
			public float getScale() {
				return 1.0F;
			}

			@Override
			public void setInitialScale(int scaleInPercent) {
				initialScale[0] = scaleInPercent;
			}
		};

		activity.findViewById(R.id.zoomIn).performClick();
		assertEquals(110, initialScale[0]);
		activity.findViewById(R.id.zoomOut).performClick();
		assertEquals(80, initialScale[0]);
	}

	@Test
	public void backKeyGoesBackOnFastDoubleTapAndForwardOnSlowOne() throws Exception {
		Main_Activity activity = launch();
		// Two history entries, the Revision index and then the NIV index, give the back and
		// forward steps something to move between.
		shadowOf(Main_Activity.browser).pushEntryToHistory(ASSET + "Bible/Bible4Revision.html");
		activity.findViewById(R.id.imageNIV).performClick();
		shadowOf(Main_Activity.browser).pushEntryToHistory(ASSET + "Bible/Bible4Niv.html");

		// The first press only shows a hint toast about the double-tap gestures.
		activity.onBackPressed();
		assertEquals("Fast(Back) / Slow(Forward) Double Tap", ShadowToast.getTextOfLatestToast());
		// An immediate second press counts as a fast double tap and goes back to the Revision
		// index.
		activity.onBackPressed();
		assertEquals("Open Previous Page", ShadowToast.getTextOfLatestToast());
		assertEquals(ASSET + "Bible/Bible4Revision.html", Main_Activity.browser.getUrl());

		// A real sleep, not a looper idle, separates this press from the previous one; a gap this
		// long counts as a slow double tap and goes forward again.
		Thread.sleep(600);
		activity.onBackPressed();
		assertEquals("Open Forwarded Page", ShadowToast.getTextOfLatestToast());
		assertEquals(ASSET + "Bible/Bible4Niv.html", Main_Activity.browser.getUrl());
	}

	@Test
	public void fullScreenVideoCoversActivityAndIsTakenAway() {
		Main_Activity activity = launch();
		WebChromeClient client = shadowOf(Main_Activity.browser).getWebChromeClient();
		View video = new View(activity);
		// Records whether the activity calls the callback it was given once the video is hidden.
		final boolean[] hidden = {false};

		client.onShowCustomView(video, () -> hidden[0] = true);
		// The video view is attached straight to the decor view, and the window is made full
		// screen.
		assertSame(activity.getWindow().getDecorView(), video.getParent());
		assertTrue((activity.getWindow().getAttributes().flags
			& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// Hiding detaches the view and calls the stored callback.
		client.onHideCustomView();
		assertNull(video.getParent());
		assertTrue(hidden[0]);
	}
}
