/*
 * Stand-in for the native renderer's texture (see README): binding it draws nothing.
 */
package com.brarotra.ndk.graphics;

public class Texture
{
	public void bindTexture()
	{
	}
}
