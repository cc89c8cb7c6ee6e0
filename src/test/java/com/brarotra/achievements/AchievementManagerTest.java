/*
 * Tests AchievementManager.sync on its own. Rules are added to AchievementRules by hand, progress
 * is set through PlayingUI and ItemManager, and the returned notifications and status bits are
 * checked.
 */
package com.brarotra.achievements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brarotra.megajump.achievements.AchievementRules;
import com.brarotra.megajump.achievements.AchievementRules.CoinsRule;
import com.brarotra.megajump.achievements.AchievementRules.HeightRule;
import com.brarotra.megajump.achievements.AchievementRules.ItemCollectionRule;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.ui.PlayingUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AchievementManagerTest
{
	private final AchievementManager manager = AchievementManager.getInstance();
	
	@Before
	public void reset()
	{
		// The singletons outlive a test; rules left by another test then find nothing met
		manager.setAchievementStatus(0);
		PlayingUI.getInstance().reset();
		ItemManager.getInstance().reset();
	}
	
	@Test
	public void chainUnlocksInIndexOrderOnceAndUnmetPreconditionBlocks()
	{
		// Added out of order: the walk goes by index
		AchievementRules.addRule(new HeightRule(1, 250), 0);
		AchievementRules.addRule(new HeightRule(0, 100));
		// Coins of 60 fail rule 5's 500, so rule 6 stays locked although 60 meets its 50.
		AchievementRules.addRule(new CoinsRule(5, 500));
		AchievementRules.addRule(new CoinsRule(6, 50), 5);
		PlayingUI.getInstance().setHeight(300);
		PlayingUI.getInstance().addCoins(60);
		
		LinkedList<AchievementManager.Notification> notifications = manager.sync();
		// Height 300 meets both 100 and 250, so both height rules unlock in one sync, index 0
		// first.
		assertEquals(2, notifications.size());
		assertEquals(0, notifications.get(0).getIndex());
		assertEquals(1, notifications.get(1).getIndex());
		// Bits 0 and 1 are set.
		assertEquals(0b11L, manager.getAchievementStatus());
		assertEquals(20, manager.getPoints(manager.getAchievementStatus()));
		// A second sync finds nothing new, because each rule unlocks once.
		assertTrue(manager.sync().isEmpty());
	}
	
	@Test
	public void targetExactlyMetCountsAndOneBelowDoesNot()
	{
		// Indexes 10 and 12 need 2 and 3 magents.
		AchievementRules.addRule(new ItemCollectionRule(10, ItemManager.magent, 2));
		AchievementRules.addRule(new ItemCollectionRule(12, ItemManager.magent, 3));
		ItemManager.getInstance().addItemCount(ItemManager.magent);
		ItemManager.getInstance().addItemCount(ItemManager.magent);
		
		// Two collected meet the target of 2 exactly but not 3, so only bit 10 is set.
		assertEquals(1, manager.sync().size());
		assertEquals(1L << 10, manager.getAchievementStatus());
	}
}
