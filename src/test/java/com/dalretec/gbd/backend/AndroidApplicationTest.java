package com.dalretec.gbd.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.dalretec.gbd.Globals;
import com.dalretec.gbd.surfaceview.ApplicationListener;
import com.dalretec.gbd.utils.FrameTimer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidApplicationTest {
	public static class Host extends AndroidApplication implements ApplicationListener {
		final List<String> calls = new ArrayList<String>();
		int width, height;
		float time;

		@Override
		protected void onCreate (Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			initialize(this, this, 800, 480, 2, 1024, 2048);
		}

		public void create () { calls.add("create"); }
		public void onSurfaceChanged (GL10 gl, int w, int h) { calls.add("size"); width = w; height = h; }
		public void beforeFrame () { calls.add("before"); }
		public void update () { calls.add("update"); time += FrameTimer.delta; }
		public void render () { calls.add("render"); }
		public void afterFrame () { calls.add("after"); }
		public void pause () { calls.add("pause"); }
		public void resume () { calls.add("resume"); }
		public void dispose () { calls.add("dispose"); }
	}

	@Test
	public void backendCreatesSizesAndRunsFramesAsTheClockAdvances () {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		assertEquals(List.of("create", "size"), host.calls.subList(0, 2));
		assertTrue(host.width > 0 && host.height > 0);
		assertEquals(800, Globals.graphics.toVirtualX(host.width));
		assertEquals(480, Globals.graphics.toVirtualY(host.height));
		// Then each frame runs the four steps in order, timed by the looper's clock.
		List<String> frames = host.calls.subList(host.calls.indexOf("before"), host.calls.size());
		assertTrue(frames.size() > 200);
		for (int i = 0; i < frames.size(); i++)
			assertEquals(List.of("before", "update", "render", "after").get(i % 4), frames.get(i));
		assertEquals(1.0f, host.time, 0.05f);
	}
}
