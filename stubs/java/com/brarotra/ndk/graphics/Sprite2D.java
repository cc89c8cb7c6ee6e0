/*
 * Stand-in for the native renderer's 2D sprite (see README): keeps its state, draws nothing.
 */
package com.brarotra.ndk.graphics;

public class Sprite2D extends Sprite
{
	public Sprite2D()
	{
	}

	public Sprite2D(float width, float height)
	{
		this.width = width;
		this.height = height;
	}

	public void drawOES()
	{
	}

	public static void flush(boolean force)
	{
	}
}
