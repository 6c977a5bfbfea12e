/*
 * Stores the bookmark list in a private UTF-8 text file so it survives relaunches. readBookmarks
 * refills the caller's list, and writeBookmarks overwrites the whole file from it. The list is
 * therefore the working copy, and every change must be followed by a write to last. I/O errors are
 * only logged.
 */
package cc.velraren.kr.bible;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Keeps the bookmarks in a private file, one per line: the page name, a tab, the page URL.
 */
public class File4Bookmark {
	final static private String fileName = "bookmarks.txt";

	/**
	 * Replaces the content of the list with the saved bookmarks, in the saved order.
	 */
	public static void readBookmarks(Activity activity, ArrayList<Bookmark> bookmarks) {
		// Cleared first, so a missing file on first run yields an empty list rather than stale
		// entries.
		bookmarks.clear();

		try {
			BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(activity.openFileInput(fileName), "UTF-8"));
			String line;
			while((line = bufferedReader.readLine()) != null) {
				String[] fields = line.split("\t");
				// Lines without exactly one tab are skipped, so a name or URL containing a tab
				// would lose its bookmark.
				if(fields.length == 2) {
					Bookmark bookmark = new Bookmark();
					bookmark.pageName = fields[0];
					bookmark.pageURL = fields[1];
					bookmarks.add(bookmark);
				}
			}
			bufferedReader.close();
		} catch(IOException e) {
			Log.d("Debug", "readBookmarks() has error(" + e.getMessage() + ").");
		}
	}

	public static void writeBookmarks(Activity activity, ArrayList<Bookmark> bookmarks) {
		try {
			// MODE_PRIVATE replaces the previous content rather than appending to it.
			OutputStreamWriter writer = new OutputStreamWriter(
				activity.openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8");
			for(Bookmark bookmark: bookmarks) {
				writer.write(bookmark.pageName + "\t" + bookmark.pageURL + "\n");
			}
			writer.close();
		} catch(IOException e) {
			Log.d("Debug", "writeBookmarks() has error(" + e.getMessage() + ").");
		}
	}
}
