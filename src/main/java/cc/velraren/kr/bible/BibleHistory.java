/*
 * Lists the in-memory record BibleBooks.bookChapters as one text row per book, in book order.
 */
package cc.velraren.kr.bible;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The reading record: one row per book, its Korean name and the chapters saved for it.
 */
public class BibleHistory extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ArrayList<String> rows = new ArrayList<String>();
		for(int i = 0; i < BibleBooks.BIBLE_BOOKS_KR.length; i++) {
			// With chapters 1 and 3 read, the row is "창세기 : 1 3"; with none read, it is "출애굽기 :".
			StringBuilder row = new StringBuilder(BibleBooks.BIBLE_BOOKS_KR[i].split(" ")[0])
				.append(" :");
			for(int j = 1; j < BibleBooks.bookChapters[i].length; j++) {
				if(BibleBooks.bookChapters[i][j]) {
					row.append(" ").append(j);
				}
			}
			rows.add(row.toString());
		}

		setListAdapter(new ArrayAdapter<String>(this, R.layout.text4bookmark, rows));
	}
}
