/*
 * Gives the tests one way to reach a state and act on it: a fresh activity, the splash passed, a
 * machine opened, and taps, drags and back presses scaled from 800x480, with the main looper run
 * by idle. Each action idles afterwards so the game handles the event before the next one arrives.
 * Records are written straight to the app's files before a start, or read after, to set up or
 * check what was saved. spinOnto overwrites the grid right after a spin starts, so the machine
 * lands on a chosen outcome.
 */
package com.fensalix.SlotsGo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dalretec.gbd.Globals;
import com.fensalix.SlotsGo.engine.SlotGame;
import com.fensalix.SlotsGo.gfx.DrawUtil;
import com.fensalix.SlotsGo.symbol.Anchor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives main as a player would: the clock, touches in the game's 800x480 coordinates, keys. */
class Play {
	ActivityController<main> controller;
	main activity;

	/** Starts main as in a new process, so the game's statics start over too. */
	Play () {
		// These DrawUtil statics outlive an activity in the same JVM, so they are reset here;
		// tests that need other values set them after the constructor.
		DrawUtil.offsetX = 0;
		DrawUtil.timer = 0;
		DrawUtil.musicOn = false;
		DrawUtil.selectedStage = 0;
		Arrays.fill(DrawUtil.reelStopped, false);
		// setup takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs the main looper's tasks that fall due within millis of clock, moving SystemClock
	 * forward with it.
	 */
	static void idle (long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch (int action, float x, float y) {
		// Scales from 800x480 to the graphics size and adds 0.5; e.g. x 400 on a 1600-wide surface
		// gives 800.5.
		float screenX = x * Globals.graphics.getWidth() / 800f + 0.5f;
		float screenY = y * Globals.graphics.getHeight() / 480f + 0.5f;
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, action, screenX, screenY, 0));
	}

	void tap (float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The pauses let the game handle the down before the up arrives, and the up before the
		// next action.
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	void drag (float fromX, float toX, float y) {
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		// Six moves 50 ms apart at evenly spaced x; e.g. from 600 to 200 each step moves about
		// 66.7, ending at 200 before the up.
		for (int step = 1; step <= 6; step++) {
			idle(50);
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 6, y);
		}
		idle(50);
		touch(MotionEvent.ACTION_UP, toX, y);
		// A longer idle after the up lets the page turn finish.
		idle(1000);
	}

	void back () {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(50);
	}

	/** The activity finished and a new one started on the same app data, past the splash. */
	void restart () {
		// Unlike the constructor, this leaves DrawUtil's statics as they are; the app's files
		// carry over to the new activity.
		controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		// 3500 ms, as in toLevelSelect, gets past the splash.
		idle(3500);
	}

	/** Past the splash, on the level select. */
	static Play toLevelSelect () {
		Play play = new Play();
		idle(3500);
		return play;
	}

	/** The first machine, opened from the level select. */
	static Play toMachine () {
		Play play = toLevelSelect();
		// 140,246 is the first machine's icon on the level select's first page.
		play.tap(140, 246);
		idle(1000);
		return play;
	}

	/** A player record as the game writes it: credits, lines, coins per line, free spins, level, experience. */
	static void savedPlayer (int credits, int level, int experience) throws IOException {
		try (DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication().openFileOutput("Slot_Mac_Inf.rec", Context.MODE_PRIVATE))) {
			// Seven ints: a leading 1 not named above, then credits, 30 lines, 1 coin per line, 0
			// free spins, level and experience.
			for (int value : new int[] {1, credits, 30, 1, 0, level, experience})
				out.writeInt(value);
		}
	}

	/** A value of the settings record, Slot_Base.rec, as last written. */
	static int savedSetting (int slot) throws IOException {
		try (DataInputStream in = new DataInputStream(RuntimeEnvironment.getApplication().openFileInput("Slot_Base.rec"))) {
			// Skips the leading int and then slot ints of four bytes each; e.g. slot 2 starts at
			// byte 12.
			in.skipBytes(4 * (1 + slot));
			return in.readInt();
		}
	}

	/**
	 * Spins, and makes the outcome the generator just drew this one: regular symbol r down reel r,
	 * so nothing pays, except the middle row's given symbols (null keeps a reel's).
	 */
	void spinOnto (Anchor... middleRow) {
		// The grid is overwritten before any idle, so the reels stop on these symbols, as SpinTest
		// checks that the reels land on symbolGrid.
		tap(700, 420);
		SlotGame game = GameManager.gameLogic.resources.game;
		for (int reel = 0; reel < 5; reel++)
			for (int row = 0; row < 4; row++)
				game.symbolGrid[reel][row] = row == 2 && middleRow[reel] != null ? middleRow[reel] : game.session.getSymbol(0, reel);
	}
}
