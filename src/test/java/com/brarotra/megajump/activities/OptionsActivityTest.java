/*
 * Robolectric tests of the options screen. Gallery picks reach GameManager and the profile file,
 * and entries not owned are refused with a dialog. The sound buttons flip the mute switch, and the
 * other buttons start their screens and close the options.
 */
package com.brarotra.megajump.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;

import com.brarotra.achievements.AchievementActivity;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.sound.SoundManager;
import com.yaaly.iceage4.Game;
import com.yaaly.iceage4.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class OptionsActivityTest
{
	/**
	 * Built before the options screen, so a game activity exists for the achievements screen to be
	 * started from, as checked below.
	 */
	private final Game game = new Game();
	private final Activity options = Robolectric.buildActivity(OptionsActivity.class).setup().get();

	/**
	 * Idling the main looper runs the selection callbacks the gallery posts.
	 */
	private Gallery select(int galleryId, int position)
	{
		Gallery gallery = options.findViewById(galleryId);
		gallery.setSelection(position);
		ShadowLooper.idleMainLooper();
		return gallery;
	}

	@After
	public void normalMode()
	{
		// GameManager is shared across tests, so the classic mode picked below is undone.
		GameManager.getInstance().setGameModeIndex(0);
	}

	@Test
	public void choicesAreKeptAndWhatIsNotHadIsRefused() throws Exception
	{
		select(R.id.gallery_monsters, 1);
		// Reloading from the file shows the monster choice was saved.
		ScoreManager.getInstance().load(options);
		assertEquals(1, GameManager.getInstance().getCurrentMonsterIndex());

		Gallery backgrounds = select(R.id.gallery_backgrounds, 2);
		// Background 2 is not owned, so a dialog shows and the gallery goes back to 1, whose menu
		// drawable is background2.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, backgrounds.getSelectedItemPosition());
		assertEquals(R.drawable.background2, GameManager.getInstance().getMainMenuResId());

		// The extra last entry moves back to the one before it after a moment
		Gallery modes = select(R.id.gallery_gamemodes, 2);
		// Waits in real time, then runs what was posted during that time.
		Thread.sleep(800);
		ShadowLooper.idleMainLooper();
		assertEquals(1, modes.getSelectedItemPosition());
		// The mode left selected is classic.
		assertEquals(1, GameManager.getInstance().getGameModeIndex());
	}

	@Test
	public void soundButtonsSwapAndTheOtherScreensOpenInPlaceOfThisOne()
	{
		View soundOn = options.findViewById(R.id.soundon_button);
		soundOn.performClick();
		assertTrue(SoundManager.getInstance().isMute());
		// Muting hides the sound-on button.
		assertFalse(soundOn.isShown());
		options.findViewById(R.id.soundoff_button).performClick();
		assertFalse(SoundManager.getInstance().isMute());

		options.findViewById(R.id.button_moregames).performClick();
		// More games opens an ACTION_VIEW intent.
		assertEquals(Intent.ACTION_VIEW, shadowOf(options).getNextStartedActivity().getAction());
		options.findViewById(R.id.achievements_button).performClick();
		assertEquals(AchievementActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
		// Opening achievements also finishes the options screen.
		assertTrue(options.isFinishing());
	}
}
