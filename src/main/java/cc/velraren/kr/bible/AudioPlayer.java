/*
 * Plays one chapter's mp3 through a single shared MediaPlayer, with its state kept in static
 * fields. setAudioFolderPath must run before playAudio, because the folder is joined into the path
 * as it is. playAudio resets, loads and starts the player, sets isPlaying and the green button's
 * label, and sends message 0 to Main_Activity.handler. The completion listener, registered once in
 * the static block, clears both when playback ends.
 */
package cc.velraren.kr.bible;

import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Plays the audio of one chapter from <external files dir>/<folder>/<token>-<chapter>.mp3. The
 * blue and green buttons of Main_Activity drive it; its handler shows the percent played.
 */
public class AudioPlayer {
	public static boolean isPlaying = false;
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	public static int currentMilliseconds = 0;
	public static int totalMilliseconds = 0;

	private static String audioFolderPath = null;

	static {
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				isPlaying = false;
				Main_Activity.button4green.setText("");
			}
		});
	}

	public static void setAudioFolderPath(String folder) {
		audioFolderPath = folder;
	}

	public static void playAudio(String token, String chapter) {
		File file = new File(Main_Activity.activity.getExternalFilesDir(null),
			audioFolderPath + "/" + token + "-" + chapter + ".mp3");
		try {
			if(!file.exists()) {
				throw new FileNotFoundException(file.getPath());
			}
			// The same player is reused for every chapter, so it has to be reset before it can
			// take a new data source.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(file.getPath());
			mediaPlayer.prepare();
		} catch(IOException e) {
			Toast.makeText(Main_Activity.activity, "No audio file: " + file.getPath(),
				Toast.LENGTH_LONG).show();

			return;
		}

		totalMilliseconds = mediaPlayer.getDuration();
		mediaPlayer.start();
		isPlaying = true;
		Main_Activity.button4green.setText("Pause");
		Main_Activity.handler.sendEmptyMessage(0);
	}
}
