/*
 * Launches Main_Activity and prints the page it loaded and the labels of visible controls, walking
 * the window's view tree depth first from the decor view.
 */
package cc.velraren.kr.bible;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: launches Main_Activity as Android does (create, start, resume) under
 * Robolectric, and prints the page it loaded and the labels of the controls it shows.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Main_Activity activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		System.out.println("Page: " + shadowOf(Main_Activity.browser).getLastLoadedUrl());
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// isShown is false when this view or any ancestor is not visible, so returning here prunes
		// the whole hidden subtree.
		if(!view.isShown()) {
			return;
		}
		// Nonempty text wins; a content description is printed only for views without text, such
		// as image views.
		if(view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("Control: " + ((TextView) view).getText());
		} else if(view.getContentDescription() != null) {
			System.out.println("Control: " + view.getContentDescription());
		}
		if(view instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
