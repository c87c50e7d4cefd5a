package com.an.piano.tiles.barbi;

import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The app's start under Robolectric, its host here: opens the app as Android's launcher would and
 * prints what MainActivity's screen shows. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** The host's part: Robolectric's MediaPlayer learns the piano sound; frames come with the clock. */
	static void host() {
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://com.an.piano.tiles.barbi/" + R.raw.piano),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowChoreographer.setPaused(true);
	}

	/** Lets the clock run on by ms, in frames of 10 ms. */
	static void run(long ms) {
		for (long t = 0; t < ms; t += 10) {
			shadowMainLooper().idleFor(Duration.ofMillis(10));
		}
	}

	/** Builds the activity that the intent names, as the system would, and lets its first frame pass. */
	@SuppressWarnings("unchecked")
	static Activity open(Intent intent) throws ClassNotFoundException {
		Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		run(20);
		return activity;
	}

	/** The launcher's intent for this app. */
	static Intent launch() {
		return RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.an.piano.tiles.barbi");
	}

	static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	@Test
	public void start() throws Exception {
		host();
		Activity main = open(launch());
		System.out.println(main.getLocalClassName() + " \"" + main.getTitle() + "\"");
		print(main.getWindow().getDecorView());
	}
}
