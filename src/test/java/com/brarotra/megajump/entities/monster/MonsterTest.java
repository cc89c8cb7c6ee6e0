/*
 * Checks the monster's item actions on the real game, with Robolectric and the Game helper driving
 * frames. Items act on the monster either through their action method directly or by overlapping
 * it during a frame. The test reads back the priority of the attached action, the radius, render
 * type, immunity, jump velocity, item counts and the playing screen's item icon. All tests use the
 * single monster and item manager behind ItemManager's static members.
 */
package com.brarotra.megajump.entities.monster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.megajump.entities.Badbody;
import com.brarotra.megajump.entities.Balloon;
import com.brarotra.megajump.entities.Block;
import com.brarotra.megajump.entities.BlueRocket;
import com.brarotra.megajump.entities.Item;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.Money;
import com.brarotra.megajump.entities.RedRocket;
import com.brarotra.megajump.entities.Star;
import com.brarotra.megajump.entities.Umbrella;
import com.brarotra.megajump.entities.Wing;
import com.brarotra.megajump.entities.actions.MagentAction;
import com.brarotra.megajump.entities.actions.RocketAction;
import com.brarotra.megajump.entities.actions.StarAction;
import com.brarotra.megajump.entities.actions.SuperRocketAction;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.Game;
import com.yaaly.iceage4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MonsterTest
{
	// The main menu runs the monster but no items, so nothing else touches it
	private final Game game = new Game();
	/**
	 * Read from ItemManager's static field after the Game above has set up MainActivity.
	 */
	private final Monster monster = ItemManager.monster;
	private final ItemManager items = ItemManager.getInstance();

	@Test
	public void anItemTouchedInAGameGivesItsAction()
	{
		// Tapping the middle of the menu starts a game, which attaches a rocket action. The
		// actions are therefore cleared and the fall stopped, so that the wing is tested alone.
		game.tap(240, 440);
		monster.detachAllActions();
		monster.velocityY = 0;
		// A pooled wing may have been used before, so its row and touched flag are set explicitly.
		// It is shown right on the monster so the next frame finds the two overlapping.
		Item wing = items.poll(ItemManager.wing);
		wing.row = items.getScreenTopRow() - 4;
		wing.isTouched = false;
		wing.show(monster.getX(), monster.getY(), monster);
		items.getActiveItems().addFirst(wing);
		game.frames(1);

		assertTrue(wing.isTouched);
		assertEquals(1, monster.getActionPriority());
		assertEquals(R.array.altas1_wings, PlayingUI.getInstance().getItemTexId());
		assertEquals(1, items.getItemCount(ItemManager.wing));
		monster.jump();
		// A wing jump is 1.4 times the normal -800 checked elsewhere: 1.4 x 800 = 1120 pixels,
		// upward being negative Y.
		assertEquals(-1.4f * 800, monster.velocityY, 0);
	}

	@Test
	public void aHigherPriorityRefusesLowerItemsAndAnActionReplacesByIdAndMask()
	{
		new Balloon().action(monster);
		assertEquals(Monster.largeRadius, monster.getRadius(), 0);
		// The balloon's higher priority makes the umbrella refuse, so no umbrella is counted.
		new Umbrella().action(monster);
		assertEquals(0, items.getItemCount(ItemManager.umbrella));

		// Star's mask holds the balloon's id
		new Star().action(monster);
		assertEquals(StarAction.priority, monster.getActionPriority());
		assertEquals(Monster.radius, monster.getRadius(), 0);
		assertTrue(monster.isImmutable());

		// Same id
		new RedRocket().action(monster);
		assertEquals(RocketAction.priority, monster.getActionPriority());
		// The rocket's priority now refuses the blue rocket, which is not counted.
		new BlueRocket().action(monster);
		assertEquals(0, items.getItemCount(ItemManager.blueRocket));

		monster.detachAllActions();
		assertEquals(0, monster.getActionPriority());
		assertEquals(Monster.RenderType.Normal, monster.getRenderType());
	}

	@Test
	public void actionsEndByThemselvesAndUndoWhatTheyDid()
	{
		new Wing().action(monster);
		new Umbrella().action(monster);
		// Both items are counted, so their counts add to 2.
		assertEquals(1, items.getItemCount(ItemManager.wing) + items.getItemCount(ItemManager.umbrella) - 1);
		// At 33 ms a frame, 150 frames are about 5 s and an action is still on. After 60 more,
		// about 7 s in all, it has ended.
		game.frames(150);
		assertEquals(1, monster.getActionPriority());
		game.frames(60);
		assertEquals(0, monster.getActionPriority());
		monster.jump();
		// With no action left, the jump is back to the normal -800.
		assertEquals(-800, monster.velocityY, 0);

		new BlueRocket().action(monster);
		assertEquals(SuperRocketAction.priority, monster.getActionPriority());
		assertEquals(Monster.RenderType.Boost, monster.getRenderType());
		// 125 frames, about 4.1 s, end the super rocket, reset the render type and clear the item
		// icon.
		game.frames(125);
		assertEquals(0, monster.getActionPriority());
		assertEquals(Monster.RenderType.Normal, monster.getRenderType());
		assertEquals(0, PlayingUI.getInstance().getItemTexId());
	}

	@Test
	public void anEnemyIsStompedFromAboveAndOtherwiseHurtsUnlessImmune()
	{
		// A positive Y velocity is a fall, so meeting the enemy stomps it: it is counted and the
		// monster bounces up at -1120.
		monster.velocityY = 200;
		new Badbody().action(monster);
		assertEquals(1, items.getItemCount(ItemManager.badbody));
		assertEquals(-1.4f * 800, monster.velocityY, 0);

		new Umbrella().action(monster);
		// While the monster is immune, the enemy leaves the umbrella action in place. With no
		// immunity, the next hit removes it, stops the monster and leaves it not immune.
		monster.setImmutableTime(1);
		new Badbody().action(monster);
		assertEquals(1, monster.getActionPriority());

		monster.setImmutableTime(0);
		new Badbody().action(monster);
		assertEquals(0, monster.getActionPriority());
		assertEquals(0, monster.velocityY, 0);
		assertFalse(monster.isImmutable());
	}

	@Test
	public void theMagnetPullsEveryGoodItemPastABadOneAndStopsThemAllWhenItEnds()
	{
		game.frames(1);
		Item coin = new Money(), block = new Block(), touched = new Money();
		// Three items are placed on the screen's top row, 100 pixels right of the monster. The one
		// marked touched stands for an item already collected.
		for (Item item : new Item[] { coin, block, touched })
		{
			item.row = items.getScreenTopRow();
			item.show(monster.getX() + 100, monster.getY(), monster);
			items.getActiveItems().addFirst(item);
		}
		touched.isTouched = true;
		monster.attachAction(new MagentAction());
		game.frames(1);
		// Being pulled toward the monster gives the coin a negative X velocity. The block is not
		// pulled.
		assertTrue(coin.velocityX < 0);
		assertEquals(0, block.velocityX, 0);

		monster.detachAllActions();
		// Detaching the magnet stops the items it pulled, in both X and Y.
		assertEquals(0, coin.velocityX, 0);
		assertEquals(0, coin.velocityY, 0);
	}
}
