/*
 * Saves and restores the reading record by position: line i belongs to book i of
 * BibleBooks.BIBLE_BOOKS, so the saved file depends on that order staying fixed. readHistory
 * clears every flag and then sets the ones listed. writeHistory writes all 66 lines, empty ones
 * included, so that each line's position still identifies its book.
 */
package cc.velraren.kr.bible;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;

/**
 * Keeps BibleBooks.bookChapters in a private file: one line per book, holding the numbers of the
 * chapters read, separated by spaces.
 */
public class File4History {
	final static private String fileName = "history.txt";

	public static void readHistory(Activity activity) {
		for(boolean[] chapters: BibleBooks.bookChapters) {
			// Clearing first means a missing file leaves every chapter unread.
			Arrays.fill(chapters, false);
		}

		try {
			BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(activity.openFileInput(fileName), "UTF-8"));
			String line;
			// Stops after 66 lines even if the file has more; a shorter file leaves the remaining
			// books unread.
			for(int i = 0; i < BibleBooks.BIBLE_BOOKS.length
					&& (line = bufferedReader.readLine()) != null; i++) {
				// trim and the empty check deal with the trailing space of every written line and
				// with the empty lines of unread books, so "1 3 " gives {"1", "3"}.
				for(String chapter: line.trim().split(" ")) {
					if(!chapter.equals("")) {
						BibleBooks.bookChapters[i][Integer.parseInt(chapter)] = true;
					}
				}
			}
			bufferedReader.close();
		} catch(IOException e) {
			Log.d("Debug", "readHistory() has error(" + e.getMessage() + ").");
		}
	}

	public static void writeHistory(Activity activity) {
		StringBuilder text = new StringBuilder();
		for(boolean[] chapters: BibleBooks.bookChapters) {
			for(int j = 1; j < chapters.length; j++) {
				if(chapters[j]) {
					// Chapters 1 and 3 of a book give the line "1 3 ".
					text.append(j).append(" ");
				}
			}
			text.append("\n");
		}

		try {
			OutputStreamWriter writer = new OutputStreamWriter(
				activity.openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8");
			writer.write(text.toString());
			writer.close();
		} catch(IOException e) {
			Log.d("Debug", "writeHistory() has error(" + e.getMessage() + ").");
		}
	}
}
