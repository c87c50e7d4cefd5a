/*
 * Drives the app end to end under Robolectric: each test starts from the launcher, presses Play,
 * then taps grid positions or advances the paused frame clock through Start, checking which
 * activity is started next and with which extras. setUp must run Start.host first so the piano
 * sound is known to the media player and frames advance only with Start.run. Result screens are
 * checked by the "nick1" title and "nick" score extras, ads by log lines under the "Ads" tag.
 */
package com.an.piano.tiles.barbi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void setUp() {
		Start.host();
	}

	/** The screen that the app started last, or null. */
	private static Intent next() {
		// getNextStartedActivity removes the intent it returns, so repeated calls walk the queue
		// and yield null once it is empty.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the app from the launcher and presses Play; returns the intent that Play sends. */
	private static Intent pressPlay() throws Exception {
		Start.open(Start.launch()).findViewById(R.id.btn_play).performClick();
		return next();
	}

	/** Opens the game that Play starts. */
	private static SecondActivity play() throws Exception {
		return (SecondActivity) Start.open(pressPlay());
	}

	/** The positions of the target tiles: those not showing the first, blank tile's bitmap. */
	private static List<Integer> targets(SecondActivity game) {
		List<Integer> found = new ArrayList<>();
		for (int i = 0; i < game.gridArray.size(); i++) {
			// Compares Bitmap references, not pixels: a tile counts as a target only when it holds
			// a different object from position 0.
			if (game.gridArray.get(i).getImage() != game.gridArray.get(0).getImage()) {
				found.add(i);
			}
		}
		return found;
	}

	private static void tap(SecondActivity game, int position) {
		// Calls the grid's item-click listener directly, so the tile need not be visible; the view
		// is null and the id equals the position.
		game.gridView.performItemClick(null, position, position);
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	private static void assertResult(String title, String score) {
		Intent result = next();
		assertOpens(ExitActivity.class, result);
		assertEquals(title, result.getStringExtra("nick1"));
		assertEquals(score, result.getStringExtra("nick"));
	}

	@Test
	public void launcherOpensMainAndPlayStartsTheGameWithTheTargetBitmap() throws Exception {
		Intent game = pressPlay();
		assertOpens(SecondActivity.class, game);
		byte[] bytes = game.getByteArrayExtra("nick");
		assertNotNull(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}

	@Test
	public void rowsComeInWithOneTargetEachAndScrollByThemselvesButNotByDrag() throws Exception {
		SecondActivity game = play();
		Start.run(3000);
		List<Integer> targets = targets(game);
		// One target per eight items, less one: a 32-item grid after 3 s should hold 32 / 8 - 1 =
		// 3 targets.
		assertEquals(game.gridArray.size() / 8 - 1, targets.size());
		for (int row = 0; row < targets.size(); row++) {
			// With four columns, targets must start at row 3 and go one per row; position 13 lies
			// in row 13 / 4 = 3.
			assertEquals(row + 3, targets.get(row) / 4);
		}
		int first = game.gridView.getFirstVisiblePosition();
		assertTrue(first > 0);
		// Child indexes count from the first visible position, so the target's child is its
		// position minus first.
		ImageView tile = (ImageView) game.gridView.getChildAt(targets.get(0) - first);
		assertSame(game.gridArray.get(targets.get(0)).getImage(), ((BitmapDrawable) tile.getDrawable()).getBitmap());

		int top = game.gridView.getChildAt(0).getTop();
		// Down at y 400 then move to y 50 is a 350-pixel upward drag; the first child's top must
		// stay put.
		for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 50}}) {
			game.gridView.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0));
		}
		assertEquals(top, game.gridView.getChildAt(0).getTop());
	}

	@Test
	public void hitPlaysScoresTwoAndBlanksTheTileSoASecondTapEndsTheGame() throws Exception {
		List<MediaPlayer> players = new ArrayList<>();
		// Records every MediaPlayer created from here on, so players.get(0) is the first one the
		// game creates.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		SecondActivity game = play();
		int target = targets(game).get(0);
		tap(game, target);
		assertTrue(players.get(0).isPlaying());
		assertEquals("Score is: 2", game.tv_score.getText().toString());
		assertNull(next());
		// The hit tile now shows the blank bitmap, so tapping it again is a wrong tap and the
		// result keeps the score of 2.
		tap(game, target);
		assertResult("Game Over", "2");
	}

	@Test
	public void wrongTapEndsTheGameWithTheScore() throws Exception {
		tap(play(), 0);
		assertResult("Game Over", "0");
	}

	@Test
	public void missedTargetEndsTheGameOnce() throws Exception {
		play();
		// Ten seconds lets the first target pass unhit; the second next() shows the result screen
		// was started once only.
		Start.run(10000);
		assertResult("Game Over", "0");
		assertNull(next());
	}

	@Test
	public void hundredFiftyPointsWinAndNothingFollows() throws Exception {
		SecondActivity game = play();
		// peek leaves the intent queued for assertResult; each round advances 10 ms and hits every
		// target then present.
		while (shadowOf(game).peekNextStartedActivity() == null) {
			Start.run(10);
			for (int target : targets(game)) {
				tap(game, target);
			}
		}
		assertResult("You Won", "150");
		// A further minute of frames must start nothing, so the game loop has stopped after the
		// win.
		Start.run(60000);
		assertNull(next());
	}

	@Test
	public void backDuringTheGameReturnsToMainWithNoResultAfter() throws Exception {
		SecondActivity game = play();
		Start.run(1000);
		game.onBackPressed();
		assertOpens(MainActivity.class, next());
		// Ten more seconds after leaving must not bring a result screen from the abandoned game.
		Start.run(10000);
		assertNull(next());
	}

	/** Opens the result screen that a wrong tap in a new game starts. */
	private static Activity gameOver() throws Exception {
		// Position 0 holds the blank bitmap, so tapping it is always a wrong tap.
		tap(play(), 0);
		return Start.open(next());
	}

	@Test
	public void resultScreenShowsTitleAndScoreAndLeadsBackToMain() throws Exception {
		Activity exit = gameOver();
		assertEquals("Game Over", ((TextView) exit.findViewById(R.id.tv_exit_label_title)).getText());
		assertEquals("0", ((TextView) exit.findViewById(R.id.tv_exit_score)).getText());
		exit.findViewById(R.id.tv_exit_play_again).performClick();
		assertOpens(MainActivity.class, next());
		// Play again and the back key both lead to MainActivity; each next() consumes one intent.
		exit.onBackPressed();
		assertOpens(MainActivity.class, next());
	}

	@Test
	public void resultScreenLoadsTheBannerAndShowsTheInterstitialOnceLoaded() throws Exception {
		gameOver();
		// The banner logs as it loads; the interstitial's load answers on the main looper, so
		// "shown" comes only during the frames that open runs.
		assertEquals(List.of("banner loaded", "interstitial shown"),
				ShadowLog.getLogsForTag("Ads").stream().map(item -> item.msg).toList());
	}
}
