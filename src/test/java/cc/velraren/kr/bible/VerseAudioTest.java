/*
 * Checks Main_Activity's verse panel and chapter audio player: drawing and copying verses, the tap
 * delay, showing the audio bar, and playing, pausing and finishing a chapter's mp3 under
 * ShadowMediaPlayer. Audio state lives in AudioPlayer's static fields and in the blue and green
 * button labels, which the helpers below read. pageFinished() sets the current chapter, and that
 * chapter picks the file under the app's external files directory.
 */
package cc.velraren.kr.bible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class VerseAudioTest extends BibleTestBase {
	/**
	 * Blue label: Play when idle, a percentage while playing.
	 */
	private static String blue(Main_Activity activity) {
		return ((Button) activity.findViewById(R.id.buttonBlue)).getText().toString();
	}

	/**
	 * Green label: nonempty while a chapter is loaded into the player, empty after it ends.
	 */
	private static String green(Main_Activity activity) {
		return ((Button) activity.findViewById(R.id.buttonGreen)).getText().toString();
	}

	@Test
	public void nowShowsTwoVerseBlocksAndCopiesThem() {
		Main_Activity activity = launch();
		// Button 3 of the bookmark dialog fills and shows the verse panel.
		openBookmarkDialog(activity).findViewById(R.id.button3).performClick();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.todayLayout).getVisibility());
		String verses = ((TextView) activity.findViewById(R.id.todayTextView)).getText().toString();
		// Limit -1 keeps trailing empty strings, so "A\n\n" splits into ["A", ""] and still counts
		// as two blocks.
		String[] blocks = verses.split("\n\n", -1);
		assertEquals(2, blocks.length);
		for(String block: blocks) {
			// The sample text is shorter than BIBLE_MAX_LINES, so a block is often empty.
			if(!block.equals("")) {
				// The second line of a block holds the reference, the book and then chapter:verse.
				String[] reference = block.split("\n")[1].split(" ");
				assertTrue(block, Arrays.asList(BibleBooks.BIBLE_BOOKS_KR).toString()
					.contains(reference[0] + " "));
				assertTrue(block, reference[1].matches("\\d+:\\d+"));
			}
		}
		// The shown text is also put on the clipboard unchanged.
		assertEquals(verses, ((ClipboardManager) activity
			.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
	}

	@Test
	public void versePanelTapDrawsNewVersesAfterDelayAndDropsTapsBetween() {
		Main_Activity activity = launch();
		TextView panel = activity.findViewById(R.id.todayTextView);
		panel.setText("old");

		panel.performClick();
		// The first tap makes the panel unclickable, so this second tap is dropped.
		panel.performClick();
		assertFalse(panel.isClickable());
		// At 199 ms the redraw has not run yet; one more millisecond reaches the 200 ms delay.
		ShadowLooper.idleMainLooper(199, TimeUnit.MILLISECONDS);
		assertEquals("old", panel.getText().toString());

		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertTrue(panel.getText().toString().contains("\n\n"));
		assertTrue(panel.isClickable());
		// Only one toast, so only the first tap did anything.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void audioOnShowsBarAndAudioOffHidesIt() {
		Main_Activity activity = launch();
		// Button 4 is a toggle whose label names the next action; the dialog is reopened to read
		// the updated label.
		Button button4 = (Button) openBookmarkDialog(activity).findViewById(R.id.button4);
		assertEquals("Audio On", button4.getText().toString());
		button4.performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout4audio).getVisibility());

		button4 = (Button) openBookmarkDialog(activity).findViewById(R.id.button4);
		assertEquals("Audio Off", button4.getText().toString());
		button4.performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.layout4audio).getVisibility());
	}

	@Test
	public void blueButtonPlaysChapterAudioGreenPausesAndResumes() throws Exception {
		Main_Activity activity = launch();
		pageFinished("Bible/Niv/Niv-Gen-1.html");
		// Niv-Gen-1 maps to niv/Gen-1.mp3 under the external files directory. An empty file is
		// enough, because ShadowMediaPlayer plays from the registered MediaInfo, here 120000 ms
		// long with no preparation delay.
		File audio = new File(activity.getExternalFilesDir(null), "niv/Gen-1.mp3");
		audio.getParentFile().mkdirs();
		audio.createNewFile();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()),
			new ShadowMediaPlayer.MediaInfo(120000, 0));

		activity.findViewById(R.id.buttonBlue).performClick();
		assertTrue(AudioPlayer.isPlaying);
		assertFalse(green(activity).equals(""));
		// After 30 of the 120 seconds, the blue label shows progress as a percentage.
		ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
		assertTrue(blue(activity), blue(activity).matches("\\d+%"));

		activity.findViewById(R.id.buttonGreen).performClick();
		assertFalse(AudioPlayer.mediaPlayer.isPlaying());
		// 250 ms lets the label refresh pick up the pause and show Play again.
		ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
		assertEquals("Play", blue(activity));
		activity.findViewById(R.id.buttonGreen).performClick();
		assertTrue(AudioPlayer.mediaPlayer.isPlaying());

		// Idling past the full length completes the track, which clears isPlaying and the green
		// label.
		ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
		assertFalse(AudioPlayer.isPlaying);
		assertEquals("", green(activity));
	}

	@Test
	public void missingAudioOnlyToastsAndIndexOrGreenBeforePlayDoNothing() {
		Main_Activity activity = launch();
		// The Revision page maps to korean/Gen-2.mp3, which was never created, so only a toast
		// naming the path appears.
		pageFinished("Bible/Revision/Revision-Gen-2.html");
		activity.findViewById(R.id.buttonBlue).performClick();
		assertFalse(AudioPlayer.isPlaying);
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("korean/Gen-2.mp3"));

		// Cleared so that the null check below shows neither button raised a toast on the index
		// page.
		ShadowToast.reset();
		pageFinished("Bible/Bible4Revision.html");
		activity.findViewById(R.id.buttonBlue).performClick();
		activity.findViewById(R.id.buttonGreen).performClick();
		assertFalse(AudioPlayer.isPlaying);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
