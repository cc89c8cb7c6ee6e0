/*
 * Stand-in for the native renderer's sprite (see README): it draws nothing and keeps only the state
 * the game reads: texture id, centre, angle, size, colour and mapping.
 */
package com.brarotra.ndk.graphics;

import com.brarotra.ndk.JNILibrary;

public class Sprite
{
	public static final int NoInverse = 0;
	public static final int InverseX = 1;

	protected int texId;
	protected float x, y, angle, width, height;
	protected float red = 1, green = 1, blue = 1, alpha = 1;
	protected int mapping = NoInverse;
	private int frameWidth, frameHeight;

	public void setTexId(int id)
	{
		texId = id;
		int[] size = JNILibrary.getFrameSize(id);
		frameWidth = size[0];
		frameHeight = size[1];
		if (width == 0)
		{
			width = frameWidth;
			height = frameHeight;
		}
	}

	public void setWidthConstrainProportion(float newWidth)
	{
		width = newWidth;
		height = newWidth * frameHeight / frameWidth;
	}

	public void setPosition(float x, float y, float angle)
	{
		this.x = x;
		this.y = y;
		this.angle = angle;
	}

	public void move(int dx, int dy)
	{
		x += dx;
		y += dy;
	}

	public void setColor(float r, float g, float b, float a)
	{
		red = r;
		green = g;
		blue = b;
		alpha = a;
	}

	public void setMappingType(int type)
	{
		mapping = type;
	}

	public int getTexId()
	{
		return texId;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void render(float elapsedTime)
	{
	}

	public void delete()
	{
	}
}
