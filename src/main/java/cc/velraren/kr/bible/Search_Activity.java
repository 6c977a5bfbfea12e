/*
 * Builds its layout in code: a keyword field, a Search button and a result list, in that order. A
 * search scans Search.bibleVerses, which the caller has already filled. Matching verses go to
 * results and their display strings to rows at the same index, so a tapped position picks the
 * verse to open. Opening a result loads its chapter into Main_Activity.browser, dismisses the
 * chapter dialog if it is showing, and finishes this activity.
 */
package cc.velraren.kr.bible;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Searches the verses that Search read for a keyword. Tapping a result opens its chapter page of
 * Search.bibleVersion in Main_Activity and closes the search.
 */
public class Search_Activity extends Activity {
	private ArrayList<String[]> results = new ArrayList<String[]>();
	private ArrayList<String> rows = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final EditText keyword = new EditText(this);
		keyword.setHint("Keyword");
		Button button = new Button(this);
		button.setText("Search");
		ListView listView = new ListView(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(keyword);
		layout.addView(button);
		layout.addView(listView);
		setContentView(layout);

		final ArrayAdapter<String> arrayAdapter
			= new ArrayAdapter<String>(this, R.layout.text4bookmark, rows);
		listView.setAdapter(arrayAdapter);

		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The keyword is trimmed, so whitespace alone counts as empty, and the previous
				// results stay as they were.
				String text = keyword.getText().toString().trim();
				if(text.equals("")) {
					Toast.makeText(Search_Activity.this, "검색어를 입력하세요.",
						Toast.LENGTH_SHORT).show();

					return;
				}

				results.clear();
				rows.clear();
				for(String[] verse: Search.bibleVerses) {
					// Plain, case-sensitive substring match on the verse text only; the book token
					// and reference are not searched.
					if(verse[2].contains(text)) {
						results.add(verse);
						// Shows the text, then a line break, then a reference such as "Gen 2:2".
						rows.add(verse[2] + "\n" + verse[0] + " " + verse[1]);
					}
				}
				// Both lists are refilled in place because the adapter holds rows itself; this
				// call makes it redraw.
				arrayAdapter.notifyDataSetChanged();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// "REVISION" names the folder "Revision", "NKJV" the folder "Nkjv".
				String folder = Search.bibleVersion.substring(0, 1)
					+ Search.bibleVersion.substring(1).toLowerCase();
				String[] verse = results.get(position);
				// Only the chapter part of "chapter:verse" is used, so NIV, "Gen" and "2:2" load
				// ".../Niv/Niv-Gen-2.html".
				Main_Activity.browser.loadUrl("file:///android_asset/Bible/" + folder + "/" + folder
					+ "-" + verse[0] + "-" + verse[1].split(":")[0] + ".html");

				if(Main_Activity.dialogCustomized != null
						&& Main_Activity.dialogCustomized.isShowing()) {
					Main_Activity.dialogCustomized.dismiss();
				}
				finish();
			}
		});
	}
}
