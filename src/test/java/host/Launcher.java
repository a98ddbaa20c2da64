/*
 * Runs as a single JUnit test that reads a script file, one command per line, and turns each into
 * touches, key presses, lifecycle calls or clock advances on the launcher activity. After each
 * slice of at most 100 ms it prints the sounds played, activities started and dialogs shown since
 * the last report, so the output reads as a play log. trapExit wraps the whole run, so the game's
 * exit ends the script instead of the JVM; the other tests wrap a single back press the same way.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dalretec.gbd.Globals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Android host for playing the game here: starts the app's launcher activity under
 * Robolectric and plays the script named by -Dscript, one command a line, printing what a player
 * would see and hear. Coordinates are the game's 800x480.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/** Set when the game calls System.exit, which trapExit turns into an exception. */
	public static volatile Integer exitStatus;

	/**
	 * Replaced on each start, including by the restart command.
	 */
	ActivityController<? extends Activity> controller;
	Activity activity;
	/**
	 * How many shown dialogs have already been printed; ShadowDialog's list keeps earlier ones, so
	 * report prints only those past this count.
	 */
	int dialogsSeen;

	/** Keeps the game's System.exit from ending the JVM; it is recorded instead. */
	@SuppressWarnings("removal")
	public static void trapExit () {
		// Cleared first so a status left from an earlier run is not taken for this one.
		exitStatus = null;
		System.setSecurityManager(new SecurityManager() {
			// The empty check lets every other permission through, so only exit is stopped.
			@Override
			public void checkPermission (Permission permission) {
			}

			@Override
			public void checkExit (int status) {
				exitStatus = status;
				// Runtime.exit calls checkExit before exiting, so the throw is what keeps the JVM
				// running.
				throw new SecurityException("exit " + status);
			}
		});
	}

	@SuppressWarnings("removal")
	public static void releaseExit () {
		// Removing the manager lets exit work normally again.
		System.setSecurityManager(null);
	}

	@Test
	public void play () throws Exception {
		trapExit();
		try {
			playScript();
		} finally {
			releaseExit();
		}
	}

	void playScript () throws Exception {
		start();
		// A missing script property makes Paths.get throw before any command runs.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// Checked before each line, so a command that made the game exit stops the script at
			// the next line.
			if (exitStatus != null) {
				System.out.println("  the game exited (status " + exitStatus + ")");
				return;
			}
			String[] word = line.trim().split("\\s+");
			// A blank line splits to one empty word, and a line starting with # is a comment; both
			// are skipped.
			if (word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			switch (word[0]) {
				// Arguments are read by position, so a missing one throws
				// ArrayIndexOutOfBoundsException and ends the run.
				case "wait": advance(seconds(word[1])); break;
				case "tap": touch(MotionEvent.ACTION_DOWN, word[1], word[2]); advance(0.05); touch(MotionEvent.ACTION_UP, word[1], word[2]); advance(0.05); break;
				case "drag": drag(word); break;
				case "back": key(KeyEvent.ACTION_DOWN); key(KeyEvent.ACTION_UP); advance(0.05); break;
				// Pauses and stops, lets 50 ms pass, then restarts and resumes the same activity,
				// as leaving with Home and coming back.
				case "home": controller.pause().stop(); advance(0.05); controller.restart().resume(); advance(0.05); break;
				// Destroys the activity and starts a new one from the launcher intent, on the same
				// app files.
				case "restart": controller.pause().stop().destroy(); start(); break;
				case "screen": screen(); break;
				default: System.out.println("  unknown command");
			}
		}
	}

	void start () throws Exception {
		// The activity is found through this package's launcher intent rather than a fixed class,
		// taking the first match; with no match, get(0) throws.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		Class<? extends Activity> main = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(main).setup();
		activity = controller.get();
		System.out.println("  started " + main.getName());
		advance(0.05);
	}

	static double seconds (String text) {
		return Double.parseDouble(text);
	}

	/** Runs the clock, and frames with it, reporting what happens every 0.1 s. */
	void advance (double seconds) {
		// Runs in slices of at most 100 ms with a report after each; e.g. 0.25 s runs 100, 100 and
		// 50 ms, and zero or less runs nothing.
		for (long left = Math.round(seconds * 1000); left > 0; left -= 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, left)));
			report();
		}
	}

	void report () {
		for (String sound : Globals.sound.takePlayed())
			System.out.println("  sound " + sound);
		Intent started;
		// Drains every activity start queued since the last report.
		while ((started = shadowOf(activity).getNextStartedActivity()) != null)
			System.out.println("  activity started: " + started);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (; dialogsSeen < dialogs.size(); dialogsSeen++)
			System.out.println("  dialog shown: " + shadowOf(dialogs.get(dialogsSeen)).getTitle());
	}

	void touch (int action, String x, String y) {
		touch(action, Float.parseFloat(x), Float.parseFloat(y));
	}

	void touch (int action, float x, float y) {
		View content = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// Scales to the content view's size, where Play scales to the graphics size, and adds 0.5
		// the same way.
		activity.onTouchEvent(MotionEvent.obtain(now, now, action, x * content.getWidth() / 800 + 0.5f, y * content.getHeight() / 480 + 0.5f, 0));
	}

	void drag (String[] word) {
		float x1 = Float.parseFloat(word[1]), y1 = Float.parseFloat(word[2]);
		float x2 = Float.parseFloat(word[3]), y2 = Float.parseFloat(word[4]);
		// An optional sixth word gives the duration, 0.3 s by default; there is about one move per
		// 50 ms and at least 2, e.g. 0.3 s gives 6 moves of 0.05 s.
		double time = word.length > 5 ? seconds(word[5]) : 0.3;
		int steps = (int) Math.max(2, Math.round(time / 0.05));
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= steps; i++) {
			advance(time / steps);
			// Each move is an equal step toward the end point on both axes.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		advance(0.05);
		touch(MotionEvent.ACTION_UP, x2, y2);
		advance(0.05);
	}

	void key (int action) {
		activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
	}

	void screen () {
		System.out.println("  layers: " + Globals.renderer.getShownLayers());
		System.out.println("  frames: " + Globals.renderer.getLastFrame());
	}
}
