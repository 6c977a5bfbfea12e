/*
 * Loads verses from an asset text file into the shared static list bibleVerses, which
 * Search_Activity then filters. Callers set bibleVersion, which must not be null because it is
 * lower-cased for the asset name, and bibleBook before calling readBibleVerses. The list is
 * cleared first, so a failed open leaves it empty.
 */
package cc.velraren.kr.bible;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Reads the verses that Search_Activity searches: the lines of bibleBook (every line when it is
 * null) in assets/bible-<bibleVersion in lower case>.txt. Each kept line is split into its book
 * token, its "chapter:verse" reference and its text.
 */
public class Search {
	public static String bibleVersion = null;
	public static String bibleBook = null;
	public static ArrayList<String[]> bibleVerses = new ArrayList<String[]>();

	public static void readBibleVerses(Activity activity) {
		bibleVerses.clear();

		try {
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
				activity.getAssets().open("bible-" + bibleVersion.toLowerCase() + ".txt"),
				"UTF-8"));
			String line;
			while((line = bufferedReader.readLine()) != null) {
				// Splits at most twice, so the verse text keeps its spaces: "Gen 1:1 <text>" gives
				// {"Gen", "1:1", "<text>"}.
				String[] lineSplit = line.split(" ", 3);
				if(lineSplit.length == 3
						&& (bibleBook == null || lineSplit[0].equals(bibleBook))) {
					bibleVerses.add(lineSplit);
				}
			}
			bufferedReader.close();
		} catch(IOException e) {
			Log.d("Debug", "readBibleVerses() has error(" + e.getMessage() + ").");
		}

		// Only a Main_Activity that has a search progress bar gets it filled; Search_All passes
		// itself and skips this step.
		if(activity instanceof Main_Activity
				&& ((Main_Activity) activity).progressBar4Search != null) {
			((Main_Activity) activity).progressBar4Search.setProgress(100);
		}
	}
}
