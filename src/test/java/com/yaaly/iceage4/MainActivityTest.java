/*
 * Checks MainActivity's start: the main menu is the current manipulator, and the camera rests at
 * MainMenu.Y while the monster bounces. Over 90 frames the lowest and highest Y are recorded and
 * compared with the menu line and the expected jump height. A second test checks that the menu key
 * starts the options activity.
 */
package com.yaaly.iceage4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.activities.OptionsActivity;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest
{
	@Test
	public void startShowsTheMainMenuWithTheMonsterBouncingOnItsLine()
	{
		Game game = new Game();
		assertTrue(GLScreenView.currentManipulator instanceof MainMenu);
		assertEquals(MainMenu.Y, Monster.camera.getCameraY(), 0);

		// The lowest expected Y: the menu line, 0.3 of the 800-pixel height below MainMenu.Y, less
		// the monster's radius.
		float line = MainMenu.Y + 0.3f * 800 - Monster.radius;
		float top = Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
		// 90 frames take about 3 s. top keeps the smallest Y, which is the highest point, since up
		// is negative Y.
		for (int i = 0; i < 90; ++i)
		{
			game.frames(1);
			top = Math.min(top, ItemManager.monster.getY());
			bottom = Math.max(bottom, ItemManager.monster.getY());
		}
		// A jump climbs (1.0 H)^2 / (2 x 1.2 H) = 0.42 of the screen's height
		assertEquals(line, bottom, 40);
		// 800 / 2.4 is about 333 pixels above the line, checked within 40.
		assertEquals(line - 800 / 2.4f, top, 40);
		assertEquals(MainMenu.Y, Monster.camera.getCameraY(), 0);
	}

	@Test
	public void menuKeyOpensTheOptions()
	{
		Game game = new Game();
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// The options screen is started through an intent, which is read back from the activity's
		// shadow.
		assertEquals(OptionsActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}
}
