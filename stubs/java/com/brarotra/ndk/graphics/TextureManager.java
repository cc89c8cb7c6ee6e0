/*
 * Stand-in for the native renderer's texture cache (see README).
 */
package com.brarotra.ndk.graphics;

import java.util.HashMap;

public class TextureManager
{
	private static final TextureManager instance = new TextureManager();
	private HashMap<Integer, Texture> textures = new HashMap<Integer, Texture>();

	public static TextureManager getInstance()
	{
		return instance;
	}

	public Texture getTexture(int drawableId)
	{
		Texture texture = textures.get(drawableId);
		if (texture == null)
		{
			texture = new Texture();
			textures.put(drawableId, texture);
		}
		return texture;
	}
}
