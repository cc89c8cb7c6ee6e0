/*
 * Stand-in for the native renderer's texture (see README): binding only records which is bound.
 */
package com.brarotra.ndk.graphics;

public class Texture
{
	static Texture bound;
	private final int resId;

	Texture(int resId)
	{
		this.resId = resId;
	}

	public int getResId()
	{
		return resId;
	}

	public void bindTexture()
	{
		bound = this;
	}
}
