/*
 * Plays whole games through the Game helper and checks them: the climb, the camera, tilt steering,
 * game over, the saved score and retry back to the menu. It also checks classic mode's item
 * layout, and that pooled items from a previous game still respect the rocket lock and the no-bad
 * area. GameManager's mode index is a singleton setting, so each test returns it to 0 afterwards.
 */
package com.brarotra.megajump.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.entities.Badbody;
import com.brarotra.megajump.entities.Block;
import com.brarotra.megajump.entities.Item;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.RedRocket;
import com.brarotra.megajump.entities.actions.RocketAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.score.ScoreStorage;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.ui.GameOverUI;
import com.brarotra.megajump.ui.MainMenu;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameManagerTest
{
	/**
	 * Reads the static field at each call, so it sees whatever monster ItemManager holds once the
	 * test's Game has been built.
	 */
	private final Monster monster()
	{
		return ItemManager.monster;
	}

	@After
	public void normalMode()
	{
		// The singleton keeps the mode chosen by a test, so it is put back to normal mode before
		// the next test.
		GameManager.getInstance().setGameModeIndex(0);
	}

	@Test
	public void aGameClimbsEndsOnTheBoardWithItsHighScoreAndRetryGoesBackToTheMenu()
	{
		Game game = new Game();
		game.tap(240, 440);
		assertEquals(RocketAction.priority, monster().getActionPriority());
		game.frames(60);
		// After 60 frames the monster is above -800, more than one 800-pixel screen up, and the
		// camera follows it within a pixel.
		assertTrue(monster().getY() < -800);
		assertEquals(monster().getY(), Monster.camera.getCameraY(), 1);
		assertTrue(PlayingUI.getInstance().getHeight() > 10);
		assertTrue(ItemManager.getInstance().getActiveItems().getLast() != null);

		float x = monster().getX();
		game.tilt(-4.9f);
		game.frames(5);
		// Tilting with X at -4.9 for 5 frames is expected to move the monster right by 0.15 of the
		// 480-pixel width, wrapping round the screen. For example, from 240 it should end near
		// 312, within 15 pixels.
		assertEquals((x + 0.15f * 480) % 480, monster().getX(), 15);
		game.tilt(0);

		// It falls far below the rows kept
		monster().position.Y += 5000;
		// until gives up after 3000 frames without failing; if no game over was reached, the score
		// asserts below fail.
		game.until(GameOverUI.class);
		ScoreStorage scores = ScoreManager.getInstance().getCurrentProfile().getScoreStorage();
		// Mode 0's score slot holds the height plus 5 per coin: height 120 with 4 coins gives 140.
		// Slot 1 stays 0.
		assertEquals(PlayingUI.getInstance().getHeight() + 5 * PlayingUI.getInstance().getCoins(), scores.getScore(0));
		assertEquals(0, scores.getScore(1));

		// This tap hits the retry button. It leads back to the menu with the camera reset and no
		// action, and the next tap starts another rocket.
		game.tap(240, 736);
		game.until(MainMenu.class);
		assertEquals(MainMenu.Y, Monster.camera.getCameraY(), 0);
		assertEquals(0, monster().getActionPriority());
		game.tap(240, 440);
		assertEquals(RocketAction.priority, monster().getActionPriority());
	}

	@Test
	public void classicModeLaysOutOnlyCoinsAndHazards()
	{
		GameManager.getInstance().setGameModeIndex(1);
		Game game = new Game();
		game.tap(240, 440);
		game.frames(150);
		// pepareIterate starts the walk, and next() continues it until it returns null.
		ItemManager.getInstance().getActiveItems().pepareIterate();
		for (Item item; (item = ItemManager.getInstance().getActiveItems().next()) != null;)
			assertTrue(item.getType() < ItemManager.umbrella || item instanceof Block || item instanceof Badbody);
	}

	@Test
	public void pooledItemsFromTheLastGameKeepTheRocketLockAndTheNoBadArea()
	{
		Game game = new Game();
		ItemManager items = ItemManager.getInstance();
		items.getActiveItems().addFirst(new RedRocket());
		items.getActiveItems().addFirst(new Badbody());
		// Retry puts them in their pools, and the new game's rocket locks rockets
		items.reset();
		game.tap(240, 440);
		assertFalse(items.poll(ItemManager.redRocket) instanceof RedRocket);
		// A polled rocket is not a RedRocket, and polling the enemy type gives a good item.
		assertTrue(items.poll(ItemManager.badbody).isGood());
	}
}
