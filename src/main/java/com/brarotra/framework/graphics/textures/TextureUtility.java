package com.brarotra.framework.graphics.textures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarotra.framework.ui.UIUtility;

public class TextureUtility
{
	/**
	 * Decodes a drawable; null when it cannot be decoded.
	 */
	public static Bitmap getBitmap(int resId)
	{
		return BitmapFactory.decodeResource(UIUtility.getResources(), resId);
	}
}
