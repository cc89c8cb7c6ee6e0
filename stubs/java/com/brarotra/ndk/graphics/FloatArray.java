/*
 * Stand-in for the native renderer's float buffer (see README).
 */
package com.brarotra.ndk.graphics;

public class FloatArray
{
	private float[] values;

	public FloatArray(int size)
	{
		values = new float[size];
	}

	public void set(float value, int index)
	{
		values[index] = value;
	}
}
