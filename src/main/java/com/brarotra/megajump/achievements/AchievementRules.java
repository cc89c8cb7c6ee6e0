/*
 * Provides helpers that register achievement rules with the shared `AchievementManager`, plus
 * three threshold rules. Each rule reports itself achieved once a live game value reaches its
 * target: the current height, the coin count, or the number of items collected of one type.
 */
package com.brarotra.megajump.achievements;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.achievements.AchievementRule;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.ui.PlayingUI;

public final class AchievementRules
{	
	public static void addRule(AchievementRule rule)
	{
		AchievementManager.getInstance().addRule(rule);
	}
	
	/**
	 * The precondition is stored on the rule before the rule is registered, so the manager sees it
	 * from the start.
	 */
	public static void addRule(AchievementRule rule, int precondition)
	{
		rule.setPrecondition(precondition);
		AchievementManager.getInstance().addRule(rule);
	}

	public static class HeightRule extends AchievementRule
	{
		private final int height;
		
		public HeightRule(int index, int height)
		{
			super(index);
			this.height = height;
		}
		
		@Override
		public boolean isAchieved()
		{
			// The comparison is inclusive. With a target of 1000, a current height of 999 is not
			// enough, while exactly 1000 counts as achieved.
			return height <= PlayingUI.getInstance().getHeight();
		}
	}
	
	public static class CoinsRule extends AchievementRule
	{
		private final int coins;
		
		public CoinsRule(int index, int coins)
		{
			super(index);
			this.coins = coins;
		}
		
		@Override
		public boolean isAchieved()
		{
			// The comparison is inclusive, like `HeightRule`: with a target of 50 coins, holding
			// 50 coins satisfies the rule.
			return coins <= PlayingUI.getInstance().getCoins();
		}
	}
	
	public static class ItemCollectionRule extends AchievementRule
	{		
		private final int itemType;
		private final int count;
		
		public ItemCollectionRule(int index, int itemType, int count)
		{
			super(index);
			
			this.itemType = itemType;
			this.count = count;
		}
		
		@Override
		public boolean isAchieved()
		{
			// Compares against the per-type count kept by `ItemManager`; a rule whose count is 0
			// is achieved immediately.
			return count <= ItemManager.getInstance().getItemCount(itemType);
		}
	}
}
