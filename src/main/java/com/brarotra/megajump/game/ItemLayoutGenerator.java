package com.brarotra.megajump.game;

import com.brarotra.framework.math.MathUtils;
import com.brarotra.megajump.entities.ItemManager;

/**
 * Makes a stage layout of item type ids, row 0 at the bottom: coins in most rows, and every 8 to
 * 12 rows one random, good, bad or surprise cell, bad ones more often every difficultyControlArea
 * rows higher.
 */
public class ItemLayoutGenerator
{
	public static final int difficultyControlArea = 50;

	private static final int columns = 10;
	private static final int rows = 400;
	private static final int[] specials = { ItemManager.random, ItemManager.randomGood, ItemManager.questionMark };

	public static byte[][] generate()
	{
		byte[][] layout = new byte[rows][columns];
		int nextSpecialRow = MathUtils.randomInt(8, 13);
		for (int row = 0; row < rows; ++row)
		{
			for (int coin = 0; coin < 2; ++coin)
			{
				if (MathUtils.randomInt(0, 10) < 6)
					layout[row][MathUtils.randomInt(0, columns)] = (byte) MathUtils.randomInt(ItemManager.money, ItemManager.umbrella);
			}

			if (row == nextSpecialRow)
			{
				int badPercent = Math.min(60, 10 * (row / difficultyControlArea));
				int type = MathUtils.randomInt(0, 100) < badPercent ? ItemManager.randomBad : specials[MathUtils.randomInt(0, specials.length)];
				layout[row][MathUtils.randomInt(0, columns)] = (byte) type;
				nextSpecialRow += MathUtils.randomInt(8, 13);
			}
		}
		return layout;
	}
}
