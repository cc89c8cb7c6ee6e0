/*
 * Stand-in for the Java side of the native renderer libhyperjump (see README). It draws nothing:
 * it keeps the resources, folder name and animation data the game hands over, so that sprites can
 * read their frame sizes and frame counts.
 */
package com.brarotra.ndk;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class JNILibrary
{
	private static Resources resources;
	private static String gameFolderName;
	private static Class drawableClass, arrayClass;
	private static HashMap<Integer, Integer> frameCounts = new HashMap<Integer, Integer>();

	public static void appStart()
	{
	}

	public static void setResources(Resources res, String folderName, Class drawables, Class arrays)
	{
		resources = res;
		gameFolderName = folderName;
		drawableClass = drawables;
		arrayClass = arrays;
	}

	/**
	 * Pairs of (array id, frame count), ended by a single 0.
	 */
	public static void setAnimationData(int[] data)
	{
		for (int i = 0; data[i] != 0; i += 2)
			frameCounts.put(data[i], data[i + 1]);
	}

	public static int getFrameCount(int texId)
	{
		Integer count = frameCounts.get(texId);
		return count == null ? 1 : count;
	}

	/**
	 * Width and height of a texture's first frame: the first x, y, width, height entry of an atlas
	 * array, or the size of a drawable's bitmap.
	 */
	public static int[] getFrameSize(int texId)
	{
		if ("array".equals(resources.getResourceTypeName(texId)))
		{
			int[] frames = resources.getIntArray(texId);
			return new int[] { frames[2], frames[3] };
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inScaled = false;
		BitmapFactory.decodeResource(resources, texId, options);
		return new int[] { options.outWidth, options.outHeight };
	}
}
