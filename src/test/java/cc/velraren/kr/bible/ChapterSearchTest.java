/*
 * Tests the tools reached from a chapter page: the long-press chapter grid, the options menu that
 * shows the same chapter in another version, and two searches. One search starts from the chapter
 * dialog and covers the page's book; the other starts from the bookmark dialog and covers every
 * book. Each search activity is built by hand from the intent the activity recorded, because
 * Robolectric records startActivity calls instead of running them.
 */
package cc.velraren.kr.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChapterSearchTest extends BibleTestBase {
	private static Menu optionsMenu(Main_Activity activity) {
		// MenuBuilder is a concrete Menu, so the activity's menu callbacks can fill one without
		// any menu being shown.
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Starts the search activity that the given activity asked for; its views come in order. */
	private static ViewGroup startSearch(Main_Activity activity, Class<? extends Search_Activity> type) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Checks which search activity was asked for, then builds that activity from the same
		// intent.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Returns the layout built in code, whose children are the keyword field, the button and
		// the result list.
		return (ViewGroup) ((ViewGroup) Robolectric.buildActivity(type, intent).setup().get()
			.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static ListView search(ViewGroup search, String keyword) {
		((EditText) search.getChildAt(0)).setText(keyword);
		search.getChildAt(1).performClick();
		return (ListView) search.getChildAt(2);
	}

	@Test
	public void longPressOpensChapterGridOnChapterPagesOnly() {
		MenuWatchingActivity activity
			= Robolectric.buildActivity(MenuWatchingActivity.class).setup().get();
		pageFinished("Bible/Revision/Revision-Gen-1.html");
		AlertDialog dialog = openChapterDialog();
		assertEquals("한글 창세기 1", text(dialog, R.id.dialogText));
		GridView grid = dialog.findViewById(R.id.gridView);
		// Genesis has 50 chapters, so the grid has 50 cells.
		assertEquals(50, grid.getAdapter().getCount());
		// Position 4 is chapter 5, so the tap loads Revision-Gen-5.
		grid.performItemClick(null, 4, 4);
		assertEquals(ASSET + "Bible/Revision/Revision-Gen-5.html", loaded());
		assertFalse(dialog.isShowing());

		dialog = openChapterDialog();
		// The close button only dismisses the dialog.
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());
		dialog = openChapterDialog();
		// Tapping the title asks for the options menu, as the bookmark dialog's title does.
		dialog.findViewById(R.id.dialogText).performClick();
		assertTrue(activity.optionsMenuOpened);
		assertFalse(dialog.isShowing());

		// On a page that is not a chapter page, the long press shows a toast and no dialog.
		pageFinished("Bible/60/60.html");
		Main_Activity.browser.showContextMenu();
		assertFalse(Main_Activity.dialogCustomized.isShowing());
		assertEquals("이 메뉴는 각 장의 읽기 페이지에서만 사용하실 수 있습니다.",
			ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOffersSameChapterInOtherVersions() {
		Main_Activity activity = launch();
		String[] folders = {"Revision", "Nkjv", "Niv", "Nlt"};
		String[] titles = {"한글 보기", "NKJV 보기", "NIV 보기", "NLT 보기"};

		// Tries every version's page against every version: 16 cases, 12 of which switch version.
		for(int page = 0; page < 4; page++) {
			for(int other = 0; other < 4; other++) {
				// The page is reported finished on every pass, so each case starts from the same
				// page.
				pageFinished("Bible/" + folders[page] + "/" + folders[page] + "-Joh-1.html");
				Menu menu = optionsMenu(activity);
				// The menu holds four items: the save item, id 40, and the three other versions.
				// The current version's item, id 11 plus its index, is absent.
				assertEquals(4, menu.size());
				assertEquals("기록표 저장", menu.findItem(40).getTitle());
				if(other == page) {
					assertNull(menu.findItem(11 + other));
					continue;
				}
				assertEquals(titles[other], menu.findItem(11 + other).getTitle());
				activity.onOptionsItemSelected(menu.findItem(11 + other));
				// The same book and chapter open in the other version's folder.
				assertEquals(ASSET + "Bible/" + folders[other] + "/" + folders[other] + "-Joh-1.html",
					loaded());
			}
		}
	}

	@Test
	public void chapterDialogSearchFindsVersesOfPageBookAndOpensResult() {
		Main_Activity activity = launch();
		pageFinished("Bible/Niv/Niv-Gen-1.html");
		AlertDialog dialog = openChapterDialog();
		// The search button sets Search to the page's version and book before the search starts.
		dialog.findViewById(R.id.search).performClick();
		assertEquals("NIV", Search.bibleVersion);
		assertEquals("Gen", Search.bibleBook);
		ViewGroup search = startSearch(activity, Search_Activity.class);

		// An empty keyword only shows the prompt, and the list stays empty.
		ListView results = search(search, "");
		assertEquals("검색어를 입력하세요.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, results.getCount());

		results = search(search, "seventh day");
		// Both matches come from Genesis, because only that book was read.
		assertEquals(2, results.getCount());
		assertTrue(((String) results.getAdapter().getItem(0)).endsWith("\nGen 2:2"));
		// Tapping the second match opens chapter 2, closes the chapter dialog and finishes the
		// search.
		results.performItemClick(null, 1, 1);
		assertEquals(ASSET + "Bible/Niv/Niv-Gen-2.html", loaded());
		assertFalse(dialog.isShowing());
		assertTrue(((android.app.Activity) search.getContext()).isFinishing());
	}

	@Test
	public void bookmarkDialogSearchFindsVersesOfEveryBook() {
		Main_Activity activity = launch();
		// The bookmark dialog's search starts Search_All, which reads every book of the REVISION
		// text.
		openBookmarkDialog(activity).findViewById(R.id.search4Title).performClick();
		ListView results = search(startSearch(activity, Search_All.class), "태초에");

		assertEquals(3, results.getCount());
		// The third match is in John, which shows the search spans books; tapping it opens the
		// REVISION John 1 page.
		assertTrue(((String) results.getAdapter().getItem(2)).endsWith("\nJoh 1:2"));
		results.performItemClick(null, 2, 2);
		assertEquals(ASSET + "Bible/Revision/Revision-Joh-1.html", loaded());
	}
}
