package com.fensalix.SlotsGo.input;

/**
 * The touch state of the current frame, in game coordinates: a press, a drag and a release, each
 * with its position. TouchInput fills it once per frame; update clears it for the next frame.
 * The pointer arguments are kept for the callers' form: one pointer is tracked.
 */
public class Sensors
{
	boolean down, moved, up;
	int downX, downY, moveX, moveY, upX, upY;

	public void update()
	{
		down = false;
		moved = false;
		up = false;
	}

	public boolean isTouchDown()
	{
		return down;
	}

	public int getDownX(int pointer)
	{
		return downX;
	}

	public int getDownY(int pointer)
	{
		return downY;
	}

	public boolean isTouchMoved()
	{
		return moved;
	}

	public int getMoveX(int pointer, int history)
	{
		return moveX;
	}

	public int getMoveY(int pointer, int history)
	{
		return moveY;
	}

	public boolean isTouchUp()
	{
		return up;
	}

	public int getUpX(int pointer)
	{
		return upX;
	}

	public int getUpY(int pointer)
	{
		return upY;
	}
}
