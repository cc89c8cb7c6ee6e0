package com.brarotra.framework.math;

public class Vector2
{
	public float X, Y;

	/**
	 * Scales the vector to length 1 and returns its old length.
	 */
	public float normalize()
	{
		float length = (float) Math.sqrt(X * X + Y * Y);
		if (length != 0)
		{
			X /= length;
			Y /= length;
		}
		return length;
	}
}
