/*
 * Stand-in for the native renderer's screen-space sprite (see README): keeps its source rectangle
 * in the texture and its target rectangle on screen, draws nothing.
 */
package com.brarotra.ndk.graphics;

public class OESSprite extends Sprite2D
{
	private int[] source = new int[4];
	private int[] target = new int[4];

	public void setPosition(float x, float y)
	{
		setPosition(x, y, 0);
		target[0] = (int) (x - width * 0.5f);
		target[1] = (int) (y - height * 0.5f);
		target[2] = (int) width;
		target[3] = (int) height;
	}

	public void setAltasTexCoords(int x, int y, int w, int h)
	{
		source = new int[] { x, y, w, h };
	}

	public void setRect(int x, int y, int w, int h)
	{
		target = new int[] { x, y, w, h };
	}

	@Override
	public void move(int dx, int dy)
	{
		super.move(dx, dy);
		target[0] += dx;
		target[1] += dy;
	}
}
