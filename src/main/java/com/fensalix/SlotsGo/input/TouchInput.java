package com.fensalix.SlotsGo.input;

import android.view.MotionEvent;

import java.util.ArrayDeque;

/**
 * Takes touch events on the UI thread and hands them to Sensors on the game's frame, one per
 * frame, so a press and its release reach the game in different frames. Moves queued in a row
 * count as one, at the last position.
 */
public class TouchInput
{
	private final ArrayDeque<int[]> events = new ArrayDeque<int[]>();
	private Sensors sensors;

	public void setSensors(Sensors sensors)
	{
		this.sensors = sensors;
	}

	public synchronized void reset()
	{
		events.clear();
	}

	public synchronized void onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)
			events.add(new int[] {action, (int) event.getX(), (int) event.getY()});
	}

	public synchronized void update()
	{
		int[] event = events.poll();
		if (event == null)
			return;
		while (event[0] == MotionEvent.ACTION_MOVE && !events.isEmpty() && events.peek()[0] == MotionEvent.ACTION_MOVE)
			event = events.poll();
		switch (event[0])
		{
			case MotionEvent.ACTION_DOWN:
				sensors.down = true;
				sensors.downX = event[1];
				sensors.downY = event[2];
				break;
			case MotionEvent.ACTION_MOVE:
				sensors.moved = true;
				sensors.moveX = event[1];
				sensors.moveY = event[2];
				break;
			default:
				sensors.up = true;
				sensors.upX = event[1];
				sensors.upY = event[2];
				break;
		}
	}
}
