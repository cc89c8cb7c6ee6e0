/*
 * Plays a game through the Game helper and uses the pause menu by tapping fixed screen points. It
 * checks that pausing freezes the monster, that resume lets it move again, and that the sound
 * button toggles the mute state. Muting is checked on the SoundPool's Robolectric shadow. Quitting
 * returns to the main menu with no active items left.
 */
package com.brarotra.megajump.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.sound.SoundManager;
import com.yaaly.iceage4.Game;
import com.yaaly.iceage4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameMenuTest
{
	/**
	 * Screen pixels on the 480 x 800 surface: the pause button near the bottom right, and the
	 * menu's resume, sound and quit buttons down the middle.
	 */
	private static final int pauseX = 437, pauseY = 765, menuX = 240, resumeY = 240, soundY = 400, quitY = 560;

	@Test
	public void pauseFreezesTheGameSoundButtonsSwapAndQuitGoesToTheMenu()
	{
		Game game = new Game();
		game.tap(240, 440);
		game.frames(30);
		game.tap(pauseX, pauseY);
		assertTrue(GameManager.getInstance().isPaused());
		float y = ItemManager.monster.getY();
		game.frames(30);
		// A tap away from the menu buttons leaves the game paused and the monster where it was.
		game.tap(20, 20);
		assertTrue(GameManager.getInstance().isPaused());
		assertEquals(y, ItemManager.monster.getY(), 0);

		game.tap(menuX, resumeY);
		assertFalse(GameManager.getInstance().isPaused());
		game.frames(2);
		assertTrue(ItemManager.monster.getY() != y);

		game.tap(pauseX, pauseY);
		// Choosing sound also closes the menu, so the pause button is tapped again before each
		// menu choice.
		game.tap(menuX, soundY);
		assertTrue(SoundManager.getInstance().isMute());
		assertFalse(GameManager.getInstance().isPaused());
		// The private SoundPool is read by reflection so that its shadow can report whether the
		// star jump sound was played.
		SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
		SoundManager.getInstance().starJump();
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.starjump));

		game.tap(pauseX, pauseY);
		game.tap(menuX, soundY);
		assertFalse(SoundManager.getInstance().isMute());
		SoundManager.getInstance().starJump();
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.starjump));

		game.tap(pauseX, pauseY);
		game.tap(menuX, quitY);
		assertFalse(GameManager.getInstance().isPaused());
		assertTrue(GLScreenView.currentManipulator instanceof MainMenu);
		// Quitting empties the active items list, so it has no last element.
		assertNull(ItemManager.getInstance().getActiveItems().getLast());
	}
}
