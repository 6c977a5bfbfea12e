/*
 * Shared helpers for the Robolectric tests. A test launches Main_Activity, then calls pageFinished
 * to stand in for the engine finishing a page, so the activity treats that page as loaded.
 * loaded() reads the last URL the activity asked for. The dialog helpers open a dialog through the
 * view a user would touch and return the latest dialog shown, and the row helpers read or tap its
 * title list by position.
 */
package cc.velraren.kr.bible;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launches Main_Activity as Android does and plays the WebView engine's part: Robolectric's
 * WebView records loadUrl but calls no client callback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BibleTestBase {
	static final String ASSET = "file:///android_asset/";

	/** Main_Activity that notes the options menu opening instead of showing it. */
	public static class MenuWatchingActivity extends Main_Activity {
		/**
		 * Set in place of showing the menu, so a test can assert that a tap asked for the options
		 * menu.
		 */
		boolean optionsMenuOpened = false;

		@Override
		public void openOptionsMenu() {
			optionsMenuOpened = true;
		}
	}

	Main_Activity launch() {
		// setup() takes the activity through create, start, resume and visible, as Android would.
		return Robolectric.buildActivity(Main_Activity.class).setup().get();
	}

	void pageFinished(String assetPath) {
		// Calls the activity's own WebViewClient directly with the full asset URL.
		shadowOf(Main_Activity.browser).getWebViewClient()
			.onPageFinished(Main_Activity.browser, ASSET + assetPath);
	}

	String loaded() {
		return shadowOf(Main_Activity.browser).getLastLoadedUrl();
	}

	AlertDialog openBookmarkDialog(Main_Activity activity) {
		activity.findViewById(R.id.bookmark).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	AlertDialog openChapterDialog() {
		// A long press reaches the chapter dialog through the browser's context menu, so this
		// opens it the same way.
		Main_Activity.browser.showContextMenu();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String text(AlertDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String row(AlertDialog dialog, int position) {
		return (String) ((ListView) dialog.findViewById(R.id.listView4Title))
			.getAdapter().getItem(position);
	}

	static void tapRow(AlertDialog dialog, int position) {
		((ListView) dialog.findViewById(R.id.listView4Title))
			.performItemClick(null, position, position);
	}
}
