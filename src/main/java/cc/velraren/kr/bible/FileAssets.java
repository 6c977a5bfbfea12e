/*
 * Holds a single URL: writeLevel overwrites the file, and readLevel returns its first line.
 */
package cc.velraren.kr.bible;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Keeps the URL of the page that was open at exit in a private file, so the next launch reopens
 * it.
 */
public class FileAssets {
	final static private String fileName = "level.txt";

	/**
	 * Returns the saved URL, or null when nothing was saved.
	 */
	public static String readLevel(Context context) {
		try {
			BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(context.openFileInput(fileName), "UTF-8"));
			String url = bufferedReader.readLine();
			bufferedReader.close();

			return url;
		} catch(IOException e) {
			// On first launch the file does not exist, and the resulting FileNotFoundException, an
			// IOException, becomes null here.
			return null;
		}
	}

	public static void writeLevel(Context context, String url) {
		try {
			OutputStreamWriter writer = new OutputStreamWriter(
				context.openFileOutput(fileName, Context.MODE_PRIVATE), "UTF-8");
			// No line break is written, so readLine gives back exactly the URL.
			writer.write(url);
			writer.close();
		} catch(IOException e) {
			Log.d("Debug", "writeLevel() has error(" + e.getMessage() + ").");
		}
	}
}
