/*
 * Keeps the view and callback passed to onShowCustomView, so that onHideCustomView can undo
 * exactly those steps: remove that view, clear the full-screen flag and tell the page the view is
 * gone.
 */
package cc.velraren.kr.bible;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;

/**
 * Shows the view that a page hands over for full-screen video (onShowCustomView) over the whole
 * activity, and takes it away again when the page ends full screen.
 */
public class FullscreenableChromeClient extends WebChromeClient {
	private Activity activity = null;
	private View customView = null;
	private CustomViewCallback customViewCallback = null;

	public FullscreenableChromeClient(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		customView = view;
		customViewCallback = callback;

		// The view is added to the window's decor view at full size, so it covers the activity's
		// own layout instead of being placed inside it.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		((ViewGroup) activity.getWindow().getDecorView()).addView(view,
			new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onHideCustomView() {
		// A call with nothing shown returns here, so the callback runs at most once for each shown
		// view.
		if(customView == null) {
			return;
		}

		((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		customView = null;
		customViewCallback.onCustomViewHidden();
	}
}
