/*
 * Tests the reading record. Chapters are saved from the bookmark dialog's second button or from
 * options menu item 40, and listed through BibleHistory, opened by the first button. The record
 * must survive a relaunch and ignore pages that are not chapter pages. The last test checks the
 * two book tables that the title replacements rely on.
 */
package cc.velraren.kr.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends BibleTestBase {
	private void save(Main_Activity activity, String page) {
		pageFinished(page);
		// button2 saves the chapter of the current page to the record.
		openBookmarkDialog(activity).findViewById(R.id.button2).performClick();
	}

	private ListAdapter history(Main_Activity activity) {
		openBookmarkDialog(activity).findViewById(R.id.button1).performClick();
		// BibleHistory is built from the recorded intent, since Robolectric only records the
		// start.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BibleHistory.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BibleHistory.class, intent).setup().get().getListAdapter();
	}

	@Test
	public void saveRecordsChaptersThatHistoryLists() {
		Main_Activity activity = launch();
		save(activity, "Bible/Revision/Revision-Gen-1.html");
		save(activity, "Bible/Revision/Revision-Gen-3.html");
		save(activity, "Bible/Niv/Niv-Joh-1.html");

		ListAdapter rows = history(activity);
		// Rows follow book order, with Genesis at index 0 and John at 42. The version does not
		// matter, so the NIV page marks John 1 as well.
		assertEquals(66, rows.getCount());
		assertEquals("창세기 : 1 3", rows.getItem(0));
		assertEquals("출애굽기 :", rows.getItem(1));
		assertEquals("요한복음 : 1", rows.getItem(42));
	}

	@Test
	public void optionsMenuSaveRecordsTheChapter() {
		Main_Activity activity = launch();
		pageFinished("Bible/Nlt/Nlt-Rev-22.html");
		shadowOf(activity).clickMenuItem(40);

		// Index 65 is Revelation, and chapter 22 is its last valid index.
		assertEquals("요한계시록 : 22", history(activity).getItem(65));
	}

	@Test
	public void recordSurvivesRelaunch() {
		// Saved in one launch and listed from another; index 18 is Psalms, whose row reaches
		// chapter 150.
		save(launch(), "Bible/Nkjv/Nkjv-Psa-150.html");

		assertEquals("시편 : 150", history(launch()).getItem(18));
	}

	@Test
	public void saveOffChapterPagesRecordsNothing() {
		Main_Activity activity = launch();
		// An empty current URL names no chapter, so saving it records nothing.
		Main_Activity.currentPageURL = "";
		openBookmarkDialog(activity).findViewById(R.id.button2).performClick();
		save(activity, "Bible/Bible4Revision.html");
		save(activity, "Bible/60/365.html");

		// The record is listed from a fresh launch, so what was written to the file is checked as
		// well.
		ListAdapter rows = history(launch());
		for(int i = 0; i < rows.getCount(); i++) {
			// A row ending in " :" means no chapter of that book was recorded.
			assertTrue((String) rows.getItem(i), ((String) rows.getItem(i)).endsWith(" :"));
		}
	}

	@Test
	public void everyBookTokenMapsToOneKoreanNameAndBack() {
		assertEquals(66, BibleBooks.BIBLE_BOOKS.length);
		assertEquals(66, BibleBooks.BIBLE_BOOKS_KR.length);
		for(int i = 0; i < 66; i++) {
			String[] english = BibleBooks.BIBLE_BOOKS[i].split(" ");
			String[] korean = BibleBooks.BIBLE_BOOKS_KR[i].split(" ");
			// The chapter counts of the two tables must agree at every index.
			assertEquals(english[1], korean[1]);
			// No token or name may appear inside another, because plain String.replace would also
			// change the longer one.
			for(int j = 0; j < 66; j++) {
				if(i != j) {
					assertFalse(english[0], BibleBooks.BIBLE_BOOKS[j].split(" ")[0].contains(english[0]));
					assertFalse(korean[0], BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0].contains(korean[0]));
				}
			}

			// The same replacements as the dialog titles, then as the bookmark lookup.
			String title = ("REVISION " + english[0] + " " + english[1]).replace("REVISION", "한글");
			// Running all 66 replacements in order must change only this book's own token.
			for(int j = 0; j < 66; j++) {
				title = title.replace(BibleBooks.BIBLE_BOOKS[j].split(" ")[0],
					BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0]);
			}
			assertEquals("한글 " + korean[0] + " " + english[1], title);
			// And back again, as the bookmark lookup turns a Korean title into the stored English
			// name.
			title = title.replace("한글", "REVISION");
			for(int j = 0; j < 66; j++) {
				title = title.replace(BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0],
					BibleBooks.BIBLE_BOOKS[j].split(" ")[0]);
			}
			assertEquals("REVISION " + english[0] + " " + english[1], title);
		}
	}
}
