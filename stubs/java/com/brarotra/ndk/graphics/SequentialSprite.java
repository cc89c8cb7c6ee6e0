/*
 * Stand-in for the native renderer's animated sprite (see README): draws nothing, but counts its
 * frames as it is rendered, ten a second, looping or stopping on the last one.
 */
package com.brarotra.ndk.graphics;

import com.brarotra.ndk.JNILibrary;

public class SequentialSprite extends Sprite2D
{
	private static final float frameTime = 0.1f;

	private boolean loop;
	private float time;
	private int frame;

	public SequentialSprite()
	{
	}

	public SequentialSprite(float width, float height)
	{
		super(width, height);
	}

	public void setLoop(boolean loop)
	{
		this.loop = loop;
	}

	@Override
	public void render(float elapsedTime)
	{
		int count = JNILibrary.getFrameCount(texId);
		time += elapsedTime;
		int index = (int) (time / frameTime);
		frame = loop ? index % count : Math.min(index, count - 1);
	}

	public int getFrame()
	{
		return frame;
	}
}
