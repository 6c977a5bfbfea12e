/*
 * Fills Search with every REVISION verse before the inherited onCreate builds the screen, so this
 * search covers all books.
 */
package cc.velraren.kr.bible;

import android.os.Bundle;

/**
 * The search of the bookmark dialog: every verse of bible-revision.txt, whatever the page.
 */
public class Search_All extends Search_Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Search.bibleVersion = "REVISION";
		Search.bibleBook = null;
		Search.readBibleVerses(this);

		super.onCreate(savedInstanceState);
	}
}
