package com.fensalix.SlotsGo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalretec.gbd.Globals;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives main as a player would: the clock, and touches in the game's 800x480 coordinates. */
class Play {
	final ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
	final main activity = controller.get();

	static void idle (long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch (int action, float x, float y) {
		float screenX = x * Globals.graphics.getWidth() / 800f + 0.5f;
		float screenY = y * Globals.graphics.getHeight() / 480f + 0.5f;
		long now = SystemClock.uptimeMillis();
		activity.onTouchEvent(MotionEvent.obtain(now, now, action, screenX, screenY, 0));
	}

	void tap (float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** Past the splash, on the level select. */
	static Play toLevelSelect () {
		Play play = new Play();
		idle(3000);
		return play;
	}

	/** The first machine, opened from the level select. */
	static Play toMachine () {
		Play play = toLevelSelect();
		play.tap(140, 246);
		idle(1000);
		return play;
	}
}
