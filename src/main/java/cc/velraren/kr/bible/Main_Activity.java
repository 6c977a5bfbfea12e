/*
 * Runs the main reading screen, where a WebView shows Bible version index pages and chapter pages
 * from the app's assets. When a page finishes loading, MyWebViewClient stores its URL in
 * currentPageURL and derives currentPageName from the file name. The context menu, options menu,
 * bookmark dialog and audio buttons all read these two static fields, and they act only on chapter
 * pages, not on index, quiet-time or error pages. Bookmarks and history are read in onCreate and
 * written back through File4Bookmark and File4History after the user changes them. The static
 * handler polls AudioPlayer every 250 ms while the activity is in front, to show playback percent
 * on the blue button.
 */
package cc.velraren.kr.bible;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class Main_Activity extends Activity {
	/**
	 * Exclusive upper bound for the two random line indices drawn in getTodayBibleVerses, so lines
	 * of bible-revision.txt at or past this index are never picked.
	 */
	final static public int BIBLE_MAX_LINES = 31101;

	/**
	 * Prefix of the version index pages, such as Bible4Revision.html. A URL starting with it
	 * counts as a non-chapter page, so menus, bookmarking and audio refuse to act there.
	 */
	final static public String url4BibleVersionFilePrefix
		= "file:///android_asset/Bible/Bible4";
	/**
	 * Folder of the 60.html and 365.html reading pages and of error.html. Like the index prefix, a
	 * URL under it marks a page that is not a chapter.
	 */
	final static public String url4QuietTimeFilePrefix
		= "file:///android_asset/Bible/60/";
	
	/**
	 * Value held by currentPageName whenever the last finished page is not a chapter page.
	 */
	final static private String noBiblePageName
		= "The Bible page is not loaded.";
	/**
	 * Chapter folders per version. Each is stripped from a chapter URL to reach its file name, and
	 * each is tested with startsWith to choose the audio folder and the see-also links.
	 */
	final static public String url4KoreanFolderPrefix
		= "file:///android_asset/Bible/Revision/";
	final static public String url4NivFolderPrefix
		= "file:///android_asset/Bible/Niv/";
	final static public String url4NltFolderPrefix
		= "file:///android_asset/Bible/Nlt/";
	final static public String url4NkjvFolderPrefix
		= "file:///android_asset/Bible/Nkjv/";
		
	/**
	 * All dynamic option items share this group, so prepareMyOptionsMenu can remove the whole set
	 * and rebuild it each time the menu is prepared.
	 */
	final static private int optionsMenuGroupID = 0;

	/**
	 * Item IDs that also serve as the order argument of Menu.add, so items appear as Korean, NKJV,
	 * NIV, NLT, then the history save.
	 */
	final static private int optionsMenuReservedID4SeeAlsoKorean = 11;
	final static private int optionsMenuReservedID4SeeAlsoNkjv = 12;
	final static private int optionsMenuReservedID4SeeAlsoNiv = 13;
	final static private int optionsMenuReservedID4SeeAlsoNlt = 14;
	final static private int optionsMenuSaveID4History = 40;

	/**
	 * Static references shared with the handler and other classes. They point at the instance most
	 * recently created, assigned in onCreate.
	 */
	public static Activity activity = null;
	public static Button button4blue = null;
	public static Button button4green = null;

	/**
	 * See-also targets computed in prepareMyOptionsMenu and read in onOptionsItemSelected. They
	 * keep the values from the last menu preparation.
	 */
	private static String url4SeeAlsoKorean = "";
	private static String url4SeeAlsoNiv = "";
	private static String url4SeeAlsoNlt = "";
	private static String url4SeeAlsoNkjv = "";
	
	public static WebView browser = null;
	
	private static ProgressBar progressBar = null;
	
	/**
	 * In-memory bookmark list. It is filled from storage in onCreate and rewritten to storage
	 * after every add or remove in the bookmark dialog.
	 */
	private static ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
	
	/**
	 * Name derived from the last finished page, for example "NIV Genesis 3". Bookmarks are matched
	 * against it, and dialog titles are built from it.
	 */
	private static String currentPageName = noBiblePageName;
	public static String currentPageURL = "";
	
	public static Dialog bookmarkDialog = null;
	/**
	 * Display rows of the bookmark dialog's ListView. They are rebuilt on every build of that
	 * dialog, with numbering added to bookmark rows.
	 */
	private static ArrayList<String> itemsList = new ArrayList<String>();
	
	/**
	 * Lifecycle flags that gate the audio poll loop: it stops rescheduling after onPause and is
	 * restarted by the message posted in onResume.
	 */
	private static boolean isResumed = true;
	private static boolean isPaused = false;

	/**
	 * Each message reads the player position plus 750 ms and shows it as a percent of the total
	 * length, then reposts itself 250 ms later. Example: 29,250 + 750 = 30,000 of a 60,000 ms
	 * track is shown as 50%. Any sum reaching or passing the total is shown as 100%.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			String timePercent = "";
			
			if(AudioPlayer.isPlaying) {
				if(AudioPlayer.mediaPlayer != null) {
					AudioPlayer.currentMilliseconds = AudioPlayer.mediaPlayer.getCurrentPosition()
							+ 750;
					// With a total of zero or less no percent is computed, and the label is set to
					// an empty string for that tick.
					if(AudioPlayer.totalMilliseconds > 0) {
						int percent = (int) ((float) AudioPlayer.currentMilliseconds
								/ AudioPlayer.totalMilliseconds * 100.0F);
						
						if(percent < 100) {
							timePercent = percent + "%";
						} else {
							timePercent = "100%";
						}
					}
					button4blue.setText(timePercent);
					
					// Only reposts while the activity is resumed and not paused, so polling ends
					// once the screen leaves the foreground.
					if(isResumed && !isPaused) {
						sendEmptyMessageDelayed(0, 250L);
					}
				}
			} else {
				// When playback is not flagged as running, no new message is posted, so the loop
				// ends here with the button back on its Play label.
				button4blue.setText("Play");
			}
		}
	};
	
	/**
	 * Set when the verse text is tapped and cleared by handler4file, so further taps during the
	 * 200 ms delay do not queue more redraws.
	 */
	public static volatile boolean ignoreClick = false;
	/**
	 * Chapter dialog built in onCreateContextMenu. Its grid, title and close listeners dismiss it
	 * through this field.
	 */
	public static Dialog dialogCustomized = null;
	
	/**
	 * Audio control bar, hidden at start and toggled by the bookmark dialog's fourth button.
	 * isAudioGone decides which label that button gets.
	 */
	private LinearLayout layout4audio = null;
	private boolean isAudioGone = true;
	
	/**
	 * Progress bar inside the chapter dialog, reset to zero before a search is started from that
	 * dialog.
	 */
	public ProgressBar progressBar4Search = null;

	/**
	 * State from the last bookmark dialog build: whether the current page already has a bookmark,
	 * and whether it can be bookmarked at all. Together they decide what a click on row 0 does.
	 */
	private boolean isThereCurrentPage = false;
	private boolean isPossibleBookmark = false;
	/**
	 * Row texts of the bookmark dialog without numbering, parallel to itemsList. A clicked
	 * position is mapped back to a bookmark name through this list.
	 */
	private ArrayList<String> arrayList  = new ArrayList<String>();
	private final int ID_LIST_DIALOG = 1;

	/**
	 * Runs on a fresh worker thread for each page start and each audio action. It steps the shared
	 * progress bar from 0 to 100 by 5, sleeping 50 ms each time: 21 steps, about 1.05 s.
	 */
	private Runnable progressRun = new Runnable() {
		public void run() {
			progressBar.setVisibility(View.VISIBLE);
			for(int i = 0; i <= 100; i += 5) {
				progressBar.setProgress(i);
				SystemClock.sleep(50);
			}
		}
	};
	
	@Override
	public void onResume() {
		// The flags are reset before posting, so the first message is allowed to reschedule the
		// poll loop.
		isResumed = true;
		isPaused = false;
			
		handler.sendEmptyMessage(0);
		
		super.onResume();
	}

	@Override
	public void onPause() {
		isResumed = false;
		isPaused = true;
		
		super.onPause();
	}

	/**
	 * Closing the activity ends the whole process with exit status 1 instead of returning to a
	 * previous screen. The exit image calls this after saving the URL.
	 */
	@Override
	public void finish() {
		System.exit(1);
	}
	
	/**
	 * Panel and text view for the random verses. They stay hidden until the bookmark dialog's Now
	 * button shows them, and every version image hides them again.
	 */
	private LinearLayout todayLayout = null;
	private TextView todayTextView = null;

	/**
	 * Draws two random line indices and reads bible-revision.txt from assets line by line until
	 * both lines have been handled. Each hit is split into book, reference and text, and the book
	 * token is swapped for the Korean first word from BibleBooks. The verse text goes on one line
	 * and the book plus reference on the next. Both verses are joined by a blank line, copied to
	 * the clipboard and returned. A verse stays empty if its line is missing or has fewer than
	 * three fields.
	 */
	private String getTodayBibleVerses() {
		String verse1 = "";
		String verse2 = "";
		
		InputStream inputStream = null;
        AssetManager assetManager = getResources().getAssets();
        try {
        	inputStream = assetManager.open("bible-revision.txt");

            BufferedInputStream bufferedInputStream
            	= new BufferedInputStream(inputStream);
            InputStreamReader inputStreamReader
            	= new InputStreamReader(bufferedInputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            
            int i = 0;
            String line = "";
            String[] lineSplit = null;
        	int lineNumbers[] = new int[2];
        	int versesFound = 0;
    		Random random = new Random();
    		// If both draws give the same index, only the first branch matches, so verse2 stays
    		// empty and the loop reads on to the end of the file.
    		lineNumbers[0] = random.nextInt(BIBLE_MAX_LINES);
    		lineNumbers[1] = random.nextInt(BIBLE_MAX_LINES);
            
           	while((line = bufferedReader.readLine()) != null) {
           		if(i == lineNumbers[0]) {
           			// A limit of 3 keeps the verse text, which contains spaces, whole in the last
           			// field. For example, "Book 1:2 some words here" splits into "Book", "1:2" and
           			// "some words here".
           			lineSplit = line.split(" ", 3);
           			if(lineSplit.length >= 3) {
               			// The line's first token is compared case-insensitively with the first
               			// word of each English book entry, and the Korean entry at the same index
               			// replaces it. A token with no match is kept as is.
               			for(int j = 0; j < BibleBooks.BIBLE_BOOKS.length; j++) {
               				if(lineSplit[0].equalsIgnoreCase(BibleBooks.BIBLE_BOOKS[j].split(" ")[0])) {
               					lineSplit[0] = BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0];
               					break;
               				}
               			}
               			
           				verse1 = lineSplit[2] + "\n" + lineSplit[0] + " " + lineSplit[1];
           			}
           			
           			++versesFound;
           		} else if(i == lineNumbers[1]) {
           			lineSplit = line.split(" ", 3);
           			if(lineSplit.length >= 3) {
            			for(int j = 0; j < BibleBooks.BIBLE_BOOKS.length; j++) {
            				if(lineSplit[0].equalsIgnoreCase(BibleBooks.BIBLE_BOOKS[j].split(" ")[0])) {
               					lineSplit[0] = BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0];
                				break;
                			}
            			}
            			
           				verse2 = lineSplit[2] + "\n" + lineSplit[0] + " " + lineSplit[1];
           			}

           			++versesFound;
           		}
           		
           		++i;
           		// Reading stops as soon as both target lines are handled, instead of scanning the
           		// rest of the file.
           		if(versesFound >= 2) {
           			break;
           		}
           	}
           	
           	inputStream.close();
        } catch(IOException e) {
        	Log.d("Debug", "getTodayBibleVerse() has error(" + e.getMessage() + ").");
			if(inputStream != null) {
				try { inputStream.close(); } catch(IOException ee) {}
			}
		}
	
        String todayBibleVerses 
          = verse1 + "\n\n" + verse2;
		
		// Every call overwrites the clipboard with the new verses and shows a toast, including
		// when called from the Now button.
		ClipboardManager clipboardMgr
	  		= (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboardMgr.setText(todayBibleVerses);
		Toast.makeText(getApplicationContext(), 
				"Bible verses are copied to clipboard.", Toast.LENGTH_SHORT).show();
		
		return todayBibleVerses;
	}
	
	/**
	 * Fills the verse text 200 ms after a tap, then re-enables clicks and clears ignoreClick so
	 * the next tap is accepted.
	 */
	public Handler handler4file = new Handler() {
		public void handleMessage(Message msg) {
			todayTextView.setText(getTodayBibleVerses());
			todayTextView.setClickable(true);
			ignoreClick = false;
		}
	};

	/**
	 * Reads stored bookmarks and history, builds the layout and configures the WebView. It then
	 * restores the last saved URL and wires the toolbar images, zoom labels and audio buttons.
	 */
	@SuppressLint("SetJavaScriptEnabled") @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		
		File4Bookmark.readBookmarks(activity, bookmarks);
		File4History.readHistory(activity);
		
		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.main);
		
		Log.d("Debug", "setContentView() is called.");

		todayLayout = findViewById(R.id.todayLayout);
		
		todayTextView = findViewById(R.id.todayTextView);
		todayTextView.setCursorVisible(false);
		todayTextView.setFocusable(true);
		todayTextView.setFocusableInTouchMode(true);

		todayTextView.setVisibility(View.GONE);
		todayLayout.setVisibility(View.GONE);

		// The synchronized flag check and turning off clickability keep a burst of taps down to
		// one pending redraw.
		todayTextView.setOnClickListener(new OnClickListener() {
			public synchronized void onClick(View v) {
				if(!ignoreClick) {
					ignoreClick = true;

					todayTextView.setClickable(false);
					handler4file.sendEmptyMessageDelayed(0, 200);
				}
			}
		});
	    
		progressBar = findViewById(R.id.progress);
		
		browser = findViewById(R.id.webView);
		// Page callbacks go through MyWebViewClient, which keeps currentPageURL and
		// currentPageName up to date. The chrome client installed here is
		// FullscreenableChromeClient, not MyWebChromeclient.
		browser.setWebChromeClient(new FullscreenableChromeClient(activity));
		browser.setWebViewClient(new MyWebViewClient());

		browser.setHorizontalScrollBarEnabled(false);
		browser.setVerticalScrollBarEnabled(false);

		browser.getSettings().setPluginState(WebSettings.PluginState.ON);
		browser.getSettings().setPluginsEnabled(true);
		browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setSupportMultipleWindows(false);
		
		browser.setFocusable(true);
		browser.setFocusableInTouchMode(true);
		
		// HC: 11, ICS: 14, JB: 16, KK: 19, Lolipop: 21
		if(Build.VERSION.SDK_INT < 19) {
			// Below API 19 the WebView's built-in zoom controls are used, and the two zoom labels
			// are hidden further down.
			browser.getSettings().setLoadWithOverviewMode(true);
			browser.getSettings().setUseWideViewPort(false);
			browser.getSettings().setBuiltInZoomControls(true);
			browser.getSettings().setSupportZoom(true);
			browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); 
			browser.setScrollbarFadingEnabled(false);
			browser.setInitialScale(100);
		} else {
			// From API 19 on, single-column layout is used and built-in zoom controls are off. The
			// two text labels below change the scale instead.
			browser.getSettings()
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			browser.getSettings().setLoadWithOverviewMode(true);
			browser.getSettings().setUseWideViewPort(false);

			browser.getSettings().setBuiltInZoomControls(false);
			browser.getSettings().setSupportZoom(true);
			browser.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY); 
			browser.setScrollbarFadingEnabled(false);
			browser.setInitialScale(100);
		}

		// A long press on the page goes to onCreateContextMenu, which shows the chapter dialog.
		registerForContextMenu(browser);

		if(Build.VERSION.SDK_INT < 19) {
			findViewById(R.id.zoomIn).setVisibility(View.GONE);
			findViewById(R.id.zoomOut).setVisibility(View.GONE);
		} else {
			TextView zoomIn = findViewById(R.id.zoomIn);
			zoomIn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Zoom takes the current scale as a percent and sets the initial scale around
					// it, up by 10 to zoom in or down by 20 to zoom out. At scale 1.5, zoom-in
					// sets 160 and zoom-out sets 130.
					int scale = (int) (100.0F * browser.getScale());
					browser.setInitialScale(scale+10);						
				}
			});
			
			TextView zoomOut = findViewById(R.id.zoomOut);
			zoomOut.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					int scale = (int) (100.0F * browser.getScale());
					browser.setInitialScale(scale-20);						
				}
			});
		}

		// Restores the URL saved by the exit image. A null or blank value falls back to the Korean
		// index page.
		String savedUrl = FileAssets.readLevel(this);
		if(savedUrl == null || savedUrl.trim().equals("")) {
			savedUrl = url4BibleVersionFilePrefix + "Revision.html";
		}
		browser.loadUrl(savedUrl);
		
		// Each version or reading-plan image hides the random-verse panel and then loads its index
		// page.
		ImageView imageKorean = findViewById(R.id.imageKorean);
		imageKorean.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4BibleVersionFilePrefix + "Revision.html");
			}
		});
		
		ImageView imageNKJV = findViewById(R.id.imageNKJV);
		imageNKJV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4BibleVersionFilePrefix + "Nkjv.html");
			}
		});
		
		ImageView imageNIV = findViewById(R.id.imageNIV);
		imageNIV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4BibleVersionFilePrefix + "Niv.html");
			}
		});

		ImageView imageNLT = findViewById(R.id.imageNLT);
		imageNLT.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4BibleVersionFilePrefix + "Nlt.html");
			}
		});
		
		ImageView image60 = findViewById(R.id.image60);
		image60.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4QuietTimeFilePrefix + "60.html");
			}
		});

		ImageView image365 = findViewById(R.id.image365);
		image365.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				browser.loadUrl(url4QuietTimeFilePrefix + "365.html");
			}
		});
		
		ImageView imageBookmark = findViewById(R.id.bookmark);
		imageBookmark.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				todayTextView.setVisibility(View.GONE);
				todayLayout.setVisibility(View.GONE);

				// The dialog is rebuilt on every open, so its title, bookmark rows and audio label
				// reflect the page shown now.
				createBookmarkDialog(ID_LIST_DIALOG).show();
			}
		});

		ImageView imageExit = findViewById(R.id.imageExit);
		imageExit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The current URL is saved before exit, so the next launch reopens this page.
				FileAssets.writeLevel(Main_Activity.this, browser.getUrl());

				finish();
			}
		});
		
		// Hardware volume keys control the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		button4blue = findViewById(R.id.buttonBlue);
		button4green = findViewById(R.id.buttonGreen);
		
		// Starts audio for the current chapter, only when nothing is playing and a chapter page is
		// shown. The file name is cut into its hyphen parts, the audio folder is picked from the
		// URL prefix, and the second and third parts go to AudioPlayer.
		button4blue.setOnClickListener(new OnClickListener() {
        	       public void onClick(View v) {
				if(!AudioPlayer.isPlaying) {
               			if(!currentPageURL.equals("")
	       				&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
	       				&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {		
					new Thread(progressRun).start();
				
					// Removing every folder prefix, dropping the extension and splitting on
					// hyphens turns ".../Niv/Niv-Genesis-3.html" into Niv, Genesis and 3. A file
					// name with fewer than three parts would make the index access below throw.
					String[] tempPageNames = currentPageURL.replace(url4KoreanFolderPrefix, "")
						.replace(url4NivFolderPrefix, "")
						.replace(url4NltFolderPrefix, "")
						.replace(url4NkjvFolderPrefix, "")
						.split("\\.")[0].split("-");

					if(currentPageURL.startsWith(url4KoreanFolderPrefix)) {
						AudioPlayer.setAudioFolderPath("korean");
					} else if(currentPageURL.startsWith(url4NivFolderPrefix)) {
						AudioPlayer.setAudioFolderPath("niv");
					} else if(currentPageURL.startsWith(url4NltFolderPrefix)) {
						AudioPlayer.setAudioFolderPath("nlt");
					} else if(currentPageURL.startsWith(url4NkjvFolderPrefix)) {
						AudioPlayer.setAudioFolderPath("nkjv");
					} else {
						AudioPlayer.setAudioFolderPath(null);
					}

					AudioPlayer.playAudio(tempPageNames[1], tempPageNames[2]);
               			}
				}
			}
		});
		
		// Toggles pause and resume on AudioPlayer's media player. Resuming needs a non-empty green
		// label, and it posts to handler so percent polling starts again.
		button4green.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if(!currentPageURL.equals("")
						&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
						&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)
						&& !button4green.getText().equals("")) {
						new Thread(progressRun).start();
					}
					
					// Clearing isPlaying before pausing lets the next handler tick put Play back
					// on the blue button and stop polling.
					if(AudioPlayer.mediaPlayer.isPlaying()) {
						AudioPlayer.isPlaying = false;
						
						AudioPlayer.mediaPlayer.pause();
					} else {
						if(!button4green.getText().equals("")) {
							AudioPlayer.isPlaying = true; 
							
							AudioPlayer.mediaPlayer.start();
							handler.sendEmptyMessage(0);
						}
					}
				}
			});

		layout4audio = findViewById(R.id.layout4audio);
		layout4audio.setVisibility(View.GONE);
	}

	/**
	 * Instead of a menu, a long press on a chapter page shows a custom dialog with a title, a
	 * chapter grid, a search button and a close button. On other pages only a toast appears.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		if(!currentPageURL.equals("") 
				&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
				&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
			LayoutInflater inflater
				= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog,
					findViewById(R.id.layoutRoot));

			TextView textview = layout.findViewById(R.id.dialogText);
			// For the Korean version REVISION becomes 한글. Each English book word found in the
			// title is then replaced by the Korean word at the same BibleBooks index.
			String title = currentPageName.replace("REVISION", "한글");
			if(title.contains("한글")) {
				for(int i = 0; i < BibleBooks.BIBLE_BOOKS.length; i++) {
					title = title.replace(BibleBooks.BIBLE_BOOKS[i].split(" ")[0],
							BibleBooks.BIBLE_BOOKS_KR[i].split(" ")[0]);
				}
			}
			textview.setText(title);

			((Main_Activity) activity).progressBar4Search
			 = layout.findViewById(R.id.progress4search);
			
			GridView gridview = layout.findViewById(R.id.gridView);
			gridview.setAdapter(new DialogImageAdapter(this, currentPageName));
			gridview.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					// Keeps the URL text before the second hyphen and appends the 1-based chapter.
					// Tapping the fifth cell (position 4) on
					// ".../Revision/Revision-Genesis-3.html" loads
					// ".../Revision/Revision-Genesis-5.html". A hyphen earlier in the path would
					// shift these parts.
					String[] url4Separated = currentPageURL.split("-");
					String newUrl = url4Separated[0] + "-" + url4Separated[1] + "-"
						+ (position + 1) + ".html";
					browser.loadUrl(newUrl);
					
					dialogCustomized.dismiss();
				}
			});
			// Tapping the title opens the options menu with the see-also versions and closes this
			// dialog.
			textview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Main_Activity.this.openOptionsMenu();
					dialogCustomized.dismiss();
				}
			});

			ImageView search = layout.findViewById(R.id.search);
			search.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					progressBar4Search.setProgress(0);

					// The version and book are taken from the first two words of currentPageName
					// and set on Search. Search.readBibleVerses is called before Search_Activity
					// starts.
					String[] tempPageNames	= currentPageName.split(" ");
					Search.bibleVersion = tempPageNames[0];
					Search.bibleBook = tempPageNames[1];
					
					Search.readBibleVerses(activity);
					Intent intent = new Intent(Main_Activity.this, Search_Activity.class);
					startActivity(intent);
				}
			});
			
			ImageView close = layout.findViewById(R.id.close);
			close.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialogCustomized.dismiss();
				}
			});
			
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setView(layout);
			dialogCustomized = builder.create();
		    dialogCustomized.show();
		} else {
			Toast.makeText(getApplicationContext(),
					"이 메뉴는 각 장의 읽기 페이지에서만 사용하실 수 있습니다.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Rebuilds the option items each time the menu is prepared. It removes the group, then on a
	 * chapter page builds the other three versions' URLs by replacing the version word everywhere
	 * in the current URL. One item is added per version, plus the history save. Because every
	 * occurrence is replaced, both folder and file name change:
	 * ".../Revision/Revision-Genesis-3.html" becomes ".../Nkjv/Nkjv-Genesis-3.html".
	 */
	private void prepareMyOptionsMenu(Menu menu) {
		menu.removeGroup(optionsMenuGroupID);

		if(!currentPageURL.equals("") 
				&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
				&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
			if(currentPageURL.startsWith(url4KoreanFolderPrefix)) {
				url4SeeAlsoNkjv = currentPageURL.replace("Revision", "Nkjv");
				url4SeeAlsoNiv = currentPageURL.replace("Revision", "Niv");
				url4SeeAlsoNlt = currentPageURL.replace("Revision", "Nlt");
				
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNkjv,
					optionsMenuReservedID4SeeAlsoNkjv, "NKJV 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNiv,
					optionsMenuReservedID4SeeAlsoNiv, "NIV 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNlt,
					optionsMenuReservedID4SeeAlsoNlt, "NLT 보기");
			} else if(currentPageURL.startsWith(url4NkjvFolderPrefix)) {
				url4SeeAlsoKorean = currentPageURL.replace("Nkjv", "Revision");
				url4SeeAlsoNiv = currentPageURL.replace("Nkjv", "Niv");
				url4SeeAlsoNlt = currentPageURL.replace("Nkjv", "Nlt");
				
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoKorean,
					optionsMenuReservedID4SeeAlsoKorean, "한글 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNiv,
					optionsMenuReservedID4SeeAlsoNiv, "NIV 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNlt,
					optionsMenuReservedID4SeeAlsoNlt, "NLT 보기");
			} else if(currentPageURL.startsWith(url4NivFolderPrefix)) {
				url4SeeAlsoNkjv = currentPageURL.replace("Niv", "Nkjv");
				url4SeeAlsoKorean = currentPageURL.replace("Niv", "Revision");
				url4SeeAlsoNlt = currentPageURL.replace("Niv", "Nlt");
				
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNkjv,
					optionsMenuReservedID4SeeAlsoNkjv, "NKJV 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoKorean,
					optionsMenuReservedID4SeeAlsoKorean, "한글 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNlt,
					optionsMenuReservedID4SeeAlsoNlt, "NLT 보기");
			} else if(currentPageURL.startsWith(url4NltFolderPrefix)) {
				url4SeeAlsoNkjv = currentPageURL.replace("Nlt", "Nkjv");
				url4SeeAlsoKorean = currentPageURL.replace("Nlt", "Revision");
				url4SeeAlsoNiv = currentPageURL.replace("Nlt", "Niv");
				
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNkjv,
					optionsMenuReservedID4SeeAlsoNkjv, "NKJV 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoKorean,
					optionsMenuReservedID4SeeAlsoKorean, "한글 보기");
				menu.add(
					optionsMenuGroupID, optionsMenuReservedID4SeeAlsoNiv,
					optionsMenuReservedID4SeeAlsoNiv, "NIV 보기");
			}
			
			menu.add(
				optionsMenuGroupID, optionsMenuSaveID4History,
				optionsMenuSaveID4History, "기록표 저장");
		} else {
			// Off chapter pages the group stays empty, and a toast says the menu works only on
			// chapter reading pages.
			Toast.makeText(getApplicationContext(),
					"이 메뉴는 각 장의 읽기 페이지에서만 사용하실 수 있습니다.",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Creation and preparation run the same builder, because the items depend on the page shown
	 * when the menu opens.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		prepareMyOptionsMenu(menu);

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		prepareMyOptionsMenu(menu);
		
		return true;
	}

	/**
	 * Either loads the see-also URL stored at the last preparation, or records the current chapter
	 * in BibleBooks and writes the history. The superclass result is returned in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == optionsMenuReservedID4SeeAlsoKorean) {
			browser.loadUrl(url4SeeAlsoKorean);
		} else if(item.getItemId() == optionsMenuReservedID4SeeAlsoNkjv) {
			browser.loadUrl(url4SeeAlsoNkjv);
		} else if(item.getItemId() == optionsMenuReservedID4SeeAlsoNiv) {
			browser.loadUrl(url4SeeAlsoNiv);
		} else if(item.getItemId() == optionsMenuReservedID4SeeAlsoNlt) {
			browser.loadUrl(url4SeeAlsoNlt);
		} else if(item.getItemId() == optionsMenuSaveID4History) {
			BibleBooks.setBookChapters(currentPageURL);
			File4History.writeHistory(activity);
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Time of the previous back press, used to tell fast double taps from slow ones.
	 */
	private long lastPressedTime = 0;
	
	/**
	 * Back never closes the activity; it looks at the gap since the previous press. A gap of 0 to
	 * 333 ms goes back in WebView history, 334 to 999 ms goes forward, and anything else only
	 * shows a hint, including a first press or a clock that moved backwards. Example: presses at
	 * 10,000 and 10,500 ms give a gap of 500, so the page goes forward.
	 */
	@Override
	public void onBackPressed() {
		Log.d("Debug", "onBackPressed() is called");
	   	long currentTime = System.currentTimeMillis();

	   	if(currentTime - lastPressedTime >= 0
	   		&& currentTime - lastPressedTime <= 333) {
	   		if(browser.canGoBack()) {
	   			browser.goBack();
				Toast.makeText(getApplicationContext(),
					"Open Previous Page", Toast.LENGTH_SHORT).show();
	   		} else {
				Toast.makeText(getApplicationContext(),
					"There is no previous page to go.",
					Toast.LENGTH_SHORT).show();
	   		}
		} else if(currentTime - lastPressedTime > 333
	   		&& currentTime - lastPressedTime < 1000) {
			if(browser.canGoForward()) {
	   			browser.goForward();
				Toast.makeText(getApplicationContext(),
					"Open Forwarded Page", Toast.LENGTH_SHORT).show();
	   		} else {
				Toast.makeText(getApplicationContext(),
					"There is no forwarded page to go.",
					Toast.LENGTH_SHORT).show();
	   		}
		} else {
			Toast.makeText(getApplicationContext(),
				"Fast(Back) / Slow(Forward) Double Tap",
				Toast.LENGTH_SHORT).show();
		}
		
		// Recorded on every press, so a third tap is timed against the second one.
		lastPressedTime = currentTime;
	}
	
	/**
	 * For ID_LIST_DIALOG, builds a new bookmark dialog and stores it in bookmarkDialog. Any other
	 * id returns the previous dialog unchanged, which is null before the first build. On a chapter
	 * page row 0 is an add or remove action. The other rows are bookmarks shown with Korean names,
	 * which are mapped back to stored names on click.
	 */
	private Dialog createBookmarkDialog(int id) {
		switch(id) {
		case ID_LIST_DIALOG:
			LayoutInflater inflater
				= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout
				= inflater.inflate(
					R.layout.dialog4all, findViewById(R.id.layoutRoot4Title));
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setView(layout);

			TextView textview
				= layout.findViewById(R.id.dialogText4Title);
			
			if(!currentPageURL.equals("")
					&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
					&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
				String text = currentPageName;
				text = text.replace("REVISION", "한글");
				if(text.contains("한글")) {
					for(int j = 0; j < BibleBooks.BIBLE_BOOKS.length; j++) {
						text = text.replace(
							BibleBooks.BIBLE_BOOKS[j].split(" ")[0],
							BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0]);
					}
				}
				
				textview.setText(text);
			} else {
				textview.setText("책갈피 목록");
			}
			textview.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(!currentPageURL.equals("about:blank")
						&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
						&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
						Main_Activity.this.openOptionsMenu();
						
						bookmarkDialog.dismiss();
					}
				}
			});
			
			ImageView search = layout.findViewById(R.id.search4Title);
			search.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(Main_Activity.this, Search_All.class);
					startActivity(intent);
				}
			});

			// Both row lists are cleared, so rows from an earlier build do not carry over.
			arrayList.clear();

			isThereCurrentPage = false;
			// Bookmarks are matched by page name, not by URL.
			for(Bookmark bookmark: bookmarks) {
				if(bookmark.pageName.equals(currentPageName)) {
					isThereCurrentPage = true;
					
					break;
				}
			}
			
			isPossibleBookmark = false;
			if(!currentPageURL.equals("")
					&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
					&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
				isPossibleBookmark = true;

				if(isThereCurrentPage) {
					arrayList.add("책갈피 지우기");
				} else {
					arrayList.add("책갈피 하기");
				}
			}
			
			for(Bookmark bookmark: bookmarks) {
				String text = bookmark.pageName;
				text = text.replace("REVISION", "한글");
				if(text.contains("한글")) {
					for(int j = 0; j < BibleBooks.BIBLE_BOOKS.length; j++) {
						text = text.replace(BibleBooks.BIBLE_BOOKS[j].split(" ")[0],
								BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0]);
					}
				}
				arrayList.add(text);
			}

			String[] items;
			// With no rows at all, a single placeholder row is shown. It is added to arrayList
			// too, so positions stay aligned.
			if(arrayList.size() > 0) {
				items = new String[arrayList.size()];
				arrayList.toArray(items);
			} else {
				items = new String[1];
				items[0] = "책갈피가 없습니다.";
				
				arrayList.add(items[0]);
			}

			// With no bookmarks, rows are shown as they are. When row 0 is an action it stays
			// unnumbered and bookmarks count from 1; otherwise every row is a bookmark and all are
			// numbered. Example: a chapter page with two bookmarks gives the action row, then "1.
			// first" and "2.  second".
			int count = 1;
			itemsList.clear();
			boolean isFirst = true;
			for(String item: items) {
				if(bookmarks.size() == 0) {
					itemsList.add(item);
				} else if(!isPossibleBookmark && !isThereCurrentPage) {
					itemsList.add((count++) + ".  " + item);
				} else if(isFirst) {
					itemsList.add(item);
					
					isFirst = false;
				} else {
					itemsList.add((count++) + ".  " + item);
				}
			}
			
			ListView listView
				= layout.findViewById(R.id.listView4Title);
			ArrayAdapter<String> arrayAdapter
				= new ArrayAdapter<String>(
					this, R.layout.text4bookmark, itemsList);
			listView.setAdapter(arrayAdapter);
			listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
			
			listView.clearChoices();
			listView.setSelected(false);
			
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Row 0 adds a bookmark for the current page when none exists, or removes the
					// matching one when it does. The list is written to storage right after either
					// change.
					if(isPossibleBookmark && !isThereCurrentPage && (position == 0)) {
						Bookmark newBookmark = new Bookmark();
						newBookmark.pageName = currentPageName;
						newBookmark.pageURL = currentPageURL;
						
						bookmarks.add(newBookmark);
						File4Bookmark.writeBookmarks(activity, bookmarks);
					} else if(isPossibleBookmark && isThereCurrentPage && (position == 0)) {
						for(Bookmark checkBookmark: bookmarks) {
							if(checkBookmark.pageName.equals(currentPageName)) {
								// Breaking right after the removal means the for-each iterator is
								// not used again after the list changed.
								bookmarks.remove(checkBookmark);
								File4Bookmark.writeBookmarks(activity, bookmarks);
								
								break;
							}
						}
					} else {
						// Other rows reverse the display mapping: 한글 goes back to REVISION and
						// Korean book words back to English. The first bookmark with that name is
						// then loaded. Numbering lives only in itemsList, so arrayList gives the
						// bare name.
						String text = arrayList.get(position);
						text = text.replace("한글", "REVISION");
						if(text.contains("REVISION")) {
							for(int j = 0; j < BibleBooks.BIBLE_BOOKS.length; j++) {
								text = text.replace(BibleBooks.BIBLE_BOOKS_KR[j].split(" ")[0],
										BibleBooks.BIBLE_BOOKS[j].split(" ")[0]);
							}
						}
						
						for(Bookmark bookmark: bookmarks) {
							if(bookmark.pageName.equals(text)) {
								browser.loadUrl(bookmark.pageURL);
								
								break;
							}
						}
					}
					
					// Every click closes the dialog. It is rebuilt on the next open, so row labels
					// do not keep old state.
					bookmarkDialog.dismiss();
				}
			});

			Button button1 = layout.findViewById(R.id.button1);
			button1.setText("History");
			button1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent
						= new Intent(Main_Activity.this, BibleHistory.class);
					startActivity(intent);
					
					bookmarkDialog.dismiss();
				}
			});
			
			// Save records the current chapter in BibleBooks when on a chapter page, and writes
			// the history either way.
			Button button2 = layout.findViewById(R.id.button2);
			button2.setText("Save");
			button2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(!currentPageURL.equals("about:blank")
						&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
						&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {	
						BibleBooks.setBookChapters(currentPageURL);
					}
					File4History.writeHistory(activity);

					bookmarkDialog.dismiss();
				}
			});
				
			Button button3 = layout.findViewById(R.id.button3);
			button3.setText("Now");
			// Now closes the dialog and shows two fresh random verses in the panel, which also
			// copies them to the clipboard.
			button3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					bookmarkDialog.dismiss();
					
					todayTextView.setText(getTodayBibleVerses());
					
					todayTextView.setVisibility(View.VISIBLE);
					todayLayout.setVisibility(View.VISIBLE);
				}
			});

			// The fourth button's label and action are fixed when the dialog is built, from the
			// value of isAudioGone at that moment.
			if(isAudioGone) {
				Button button4 = layout.findViewById(R.id.button4);
				button4.setText("Audio On");
				button4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						isAudioGone = false;
						layout4audio.setVisibility(View.VISIBLE);
						
						bookmarkDialog.dismiss();
					}
				});
			} else {
				Button button4 = layout.findViewById(R.id.button4);
				button4.setText("Audio Off");
				button4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						isAudioGone = true;
						layout4audio.setVisibility(View.GONE);
						
						bookmarkDialog.dismiss();
					}
				});
			}

		    // The dialog is kept in a static field, so the listeners built above can dismiss it.
		    bookmarkDialog = builder.create();
			break;
		default:
			break;
		}
		
		return bookmarkDialog;
	}

	/**
	 * Chrome client that ignores progress and logs each received title. onCreate installs
	 * FullscreenableChromeClient, not this class.
	 */
	public class MyWebChromeclient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			
			Log.d("Debug", "onReceivedTitle(" + title + ") is called.");
		}
	}

	/**
	 * Routes link clicks, replaces failed loads with the error page, and publishes the URL and
	 * derived name of each finished page.
	 */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any URL starting with http, which includes https, opens in an external app through
			// ACTION_VIEW. All other URLs, such as asset pages, load in this WebView. Returning
			// true tells the WebView the load was handled here.
			if(url.startsWith("http")
					|| url.startsWith("http://youtube.com/examplechannel")
					|| url.startsWith("http://www.youtube.com/watch")
					|| url.startsWith("http://www.youtube.com/embed")
					|| url.startsWith("http://youtu.be")) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(i);
			} else {
				view.loadUrl(url);
			}
				
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Any load error replaces the page with the bundled error page. It sits under the
			// quiet-time folder, so it counts as a non-chapter page.
			view.loadUrl(url4QuietTimeFilePrefix + "error.html");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			
			Log.d("Debug", "onPageStarted(" + url + ") is called.");

			// Each page start runs the timed progress animation on a new thread.
			new Thread(progressRun).start();
		}

		/**
		 * Publishes the finished URL and derives the page name from it. The folder prefix is
		 * removed, the extension dropped, and the hyphen parts joined with spaces, with the
		 * version upper-cased. Non-chapter pages reset the name to the placeholder.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			
			Log.d("Debug", "onPageFinished(" + url + ") is called.");
			currentPageURL = url;
			if(!currentPageURL.equals("")
					&& !currentPageURL.startsWith(url4BibleVersionFilePrefix)
					&& !currentPageURL.startsWith(url4QuietTimeFilePrefix)) {
				String[] tempPageNames
					= currentPageURL.replace(url4KoreanFolderPrefix, "")
						.replace(url4NivFolderPrefix, "")
						.replace(url4NltFolderPrefix, "")
						.replace(url4NkjvFolderPrefix, "")
						.split("\\.");
				// ".../Bible/Niv/Niv-Genesis-3.html" becomes Niv, Genesis and 3, giving "NIV
				// Genesis 3". The file name needs at least three hyphen parts, or the index access
				// below throws.
				tempPageNames = tempPageNames[0].split("-");
				currentPageName
					= tempPageNames[0].toUpperCase() + " " + tempPageNames[1]
						+ " " + tempPageNames[2];
			} else {
				currentPageName = noBiblePageName;
			}
		}
	}
}
