package com.brarotra.framework.math;

import java.util.Random;

public class MathUtils
{
	private static final Random random = new Random();

	/**
	 * A random int r with a <= r < b.
	 */
	public static int randomInt(int a, int b)
	{
		return a + random.nextInt(b - a);
	}
}
