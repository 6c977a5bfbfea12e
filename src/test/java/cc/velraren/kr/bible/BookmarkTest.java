/*
 * Tests the bookmark dialog through its views: adding and removing the current chapter, the
 * placeholder for an empty list, opening a bookmark, keeping bookmarks across relaunches, saving
 * the open page on exit, and the title tap that opens the options menu.
 */
package cc.velraren.kr.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BookmarkTest extends BibleTestBase {
	@Test
	public void chapterPageIsBookmarkedListedAndRemoved() {
		Main_Activity activity = launch();
		pageFinished("Bible/Revision/Revision-Gen-1.html");
		AlertDialog dialog = openBookmarkDialog(activity);
		// The title turns the version word and the book token into Korean, so REVISION Gen 1 reads
		// "한글 창세기 1".
		assertEquals("한글 창세기 1", text(dialog, R.id.dialogText4Title));
		// Row 0 is the action: it adds the page when it is not bookmarked and removes it when it
		// is. Tapping it closes the dialog.
		assertEquals("책갈피 하기", row(dialog, 0));
		tapRow(dialog, 0);
		assertFalse(dialog.isShowing());

		dialog = openBookmarkDialog(activity);
		assertEquals("책갈피 지우기", row(dialog, 0));
		// Bookmarks follow the action row, numbered from 1 in the order they were added.
		assertEquals("1.  한글 창세기 1", row(dialog, 1));

		// An NKJV page keeps its English title; only the REVISION version word becomes Korean.
		pageFinished("Bible/Nkjv/Nkjv-Gen-2.html");
		tapRow(openBookmarkDialog(activity), 0);
		dialog = openBookmarkDialog(activity);
		assertEquals("2.  NKJV Gen 2", row(dialog, 2));

		// Still on the NKJV page, so row 0 now removes that bookmark, and the list falls back to
		// one entry.
		tapRow(dialog, 0);
		dialog = openBookmarkDialog(activity);
		assertEquals("책갈피 하기", row(dialog, 0));
		assertEquals("1.  한글 창세기 1", row(dialog, 1));
		assertEquals(2, ((ListView) dialog.findViewById(R.id.listView4Title)).getCount());
		// The list takes plain taps and keeps no checked selection.
		assertEquals(ListView.CHOICE_MODE_NONE,
				((ListView) dialog.findViewById(R.id.listView4Title)).getChoiceMode());
	}

	@Test
	public void emptyListShowsPlaceholderThatDoesNothing() {
		Main_Activity activity = launch();
		pageFinished("Bible/Bible4Revision.html");
		AlertDialog dialog = openBookmarkDialog(activity);
		// With no bookmarks, the list holds a single placeholder row.
		assertEquals("책갈피가 없습니다.", row(dialog, 0));

		// Tapping the placeholder loads nothing, so the last URL stays the start page that launch
		// loaded, and the placeholder is not saved as a bookmark.
		tapRow(dialog, 0);
		assertEquals(ASSET + "Bible/Bible4Revision.html", loaded());
		assertEquals("책갈피가 없습니다.", row(openBookmarkDialog(activity), 0));
	}

	@Test
	public void bookmarkRowLoadsItsPage() {
		Main_Activity activity = launch();
		pageFinished("Bible/Revision/Revision-Joh-1.html");
		tapRow(openBookmarkDialog(activity), 0);
		// On a page that is not a chapter page there is no action row, so the first bookmark sits
		// at row 0.
		pageFinished("Bible/60/60.html");

		AlertDialog dialog = openBookmarkDialog(activity);
		assertEquals("1.  한글 요한복음 1", row(dialog, 0));
		tapRow(dialog, 0);
		// The row loads its stored URL, not the current page.
		assertEquals(ASSET + "Bible/Revision/Revision-Joh-1.html", loaded());
	}

	@Test
	public void bookmarksSurviveRelaunchInOrder() {
		Main_Activity activity = launch();
		pageFinished("Bible/Niv/Niv-Gen-2.html");
		tapRow(openBookmarkDialog(activity), 0);
		pageFinished("Bible/Revision/Revision-Gen-1.html");
		tapRow(openBookmarkDialog(activity), 0);

		// A second launch in the same test reads the file written by the first launch.
		activity = launch();
		pageFinished("Bible/Bible4Niv.html");
		AlertDialog dialog = openBookmarkDialog(activity);
		// The saved order is the order of adding: NIV Gen 2 was added first.
		assertEquals("1.  NIV Gen 2", row(dialog, 0));
		assertEquals("2.  한글 창세기 1", row(dialog, 1));
		assertEquals(2, ((ListView) dialog.findViewById(R.id.listView4Title)).getCount());
	}

	@Test
	public void exitSavesPageThatNextLaunchReopens() {
		Main_Activity activity = launch();
		// Opening NLT makes its start page the current one, so that is the page exit has to save.
		activity.findViewById(R.id.imageNLT).performClick();
		// Exit calls System.exit. This manager turns the call into a SecurityException so the test
		// JVM keeps running, and it allows every other permission.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			assertThrows(SecurityException.class,
				() -> activity.findViewById(R.id.imageExit).performClick());
		} finally {
			// Removed in finally, so later tests run without it.
			System.setSecurityManager(null);
		}

		launch();
		// The relaunch opens the saved URL instead of the default start page.
		assertEquals(ASSET + "Bible/Bible4Nlt.html", loaded());
	}

	@Test
	public void dialogTitleOnChapterPageOpensOptionsMenu() {
		MenuWatchingActivity activity
			= Robolectric.buildActivity(MenuWatchingActivity.class).setup().get();
		pageFinished("Bible/Bible4Revision.html");
		// On a page that is not a chapter page, tapping the title does nothing.
		AlertDialog dialog = openBookmarkDialog(activity);
		dialog.findViewById(R.id.dialogText4Title).performClick();
		assertFalse(activity.optionsMenuOpened);

		pageFinished("Bible/Revision/Revision-Gen-1.html");
		dialog = openBookmarkDialog(activity);
		dialog.findViewById(R.id.dialogText4Title).performClick();
		// On a chapter page, the tap asks for the options menu and closes the dialog.
		assertTrue(activity.optionsMenuOpened);
		assertFalse(dialog.isShowing());
	}
}
