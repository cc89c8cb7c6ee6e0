package com.brarotra.megajump.ui;

import com.brarotra.ndk.graphics.OESSprite;

/**
 * A number drawn digit by digit from the bound font texture, where digit d is cell d of a row of
 * square cells. The number's left-top corner is fixed and each digit is fontHeight square.
 */
public class FontNumber
{
	private static final int cellSize = 32;

	public int number;
	private int left, top;
	private int fontHeight;
	private OESSprite digit = new OESSprite();

	public static FontNumber createLeftTop(int left, int top)
	{
		FontNumber fontNumber = new FontNumber();
		fontNumber.left = left;
		fontNumber.top = top;
		return fontNumber;
	}

	public void setFontHeight(int height)
	{
		fontHeight = height;
	}

	public void render()
	{
		String digits = Integer.toString(number);
		for (int i = 0; i < digits.length(); ++i)
		{
			int d = digits.charAt(i) - '0';
			digit.setAltasTexCoords(d * cellSize, 0, cellSize, cellSize);
			digit.setRect(left + i * fontHeight, top, fontHeight, fontHeight);
			digit.drawOES();
		}
	}
}
