/*
 * Feeds the long-press chapter grid. The constructor looks up the page's book token in
 * BibleBooks.BIBLE_BOOKS to get its chapter count, and the getters map each position to a
 * one-based chapter number.
 */
package cc.velraren.kr.bible;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The chapter grid of the long-press dialog: one cell per chapter of the page's book, cell i
 * showing chapter i + 1. The page name has the form "VERSION BOOK N".
 */
public class DialogImageAdapter extends BaseAdapter {
	private Context context = null;
	private int chapters = 0;

	public DialogImageAdapter(Context context, String pageName) {
		this.context = context;

		// Takes the second word, such as "Gen" from "REVISION Gen 1". An unknown token leaves
		// chapters at 0, and the grid stays empty.
		String book = pageName.split(" ")[1];
		for(int i = 0; i < BibleBooks.BIBLE_BOOKS.length; i++) {
			if(BibleBooks.BIBLE_BOOKS[i].split(" ")[0].equals(book)) {
				chapters = Integer.parseInt(BibleBooks.BIBLE_BOOKS[i].split(" ")[1]);

				break;
			}
		}
	}

	public int getCount() {
		return chapters;
	}

	public Object getItem(int position) {
		return position + 1;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells only get new text; the styling is applied once, when a new TextView is
		// made.
		TextView textView = (TextView) convertView;
		if(textView == null) {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 20, 0, 20);
			textView.setTextSize(18);
		}
		textView.setText(String.valueOf(position + 1));

		return textView;
	}
}
