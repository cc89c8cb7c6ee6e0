/*
 * A single shared pause overlay for a running game. A small pause icon is always drawn, and
 * tapping it toggles four full-size buttons: resume, sound on, sound off and quit. Opening the
 * overlay puts GameManager into pause, and closing it puts GameManager back into playing; every
 * item action also closes it. The two sound buttons sit on the same spot, and setSoundButtons
 * keeps only the one that matches SoundManager's mute flag active. Touches arrive only after
 * setActive(true) has registered the menu with TouchManager.
 */
package com.brarotra.megajump.ui;

import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.touch.TouchManager;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.sound.SoundManager;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class GameMenu extends Manipulator
{
	/**
	 * This is created when the class loads, so the constructor reads the screen size then;
	 * GraphicsManager must already know the screen dimensions by the time GameMenu is first used.
	 */
	private static GameMenu instance = new GameMenu();
	
	public static GameMenu getInstance()
	{
		return instance;
	}
	
	private GameMenu()
	{
		int width = GraphicsManager.getInstance().getScreenWidth();
		int height = GraphicsManager.getInstance().getScreenHeight();
		
		menu = new ScaleButton();
		// The icon is 60% of menuHeight, and its touch area is doubled. For example, with
		// menuHeight 90 the icon is 54 high and is centred 45 in from the right edge and 36 in
		// from the bottom of the coordinate range.
		menu.initiateByHeight(R.array.altas1_button_pause, (int)(menuHeight * 0.6));
		menu.setHitTestScale(2f);
		menu.setPosition(width - menuHeight * 0.5f, height - 0.4f * menuHeight);
		menu.setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				flip();
			}
		});
		
		// 0 Resume
		items[0] = new ScaleButton();
		items[0].initiateByHeight(R.array.altas8_button_resume, menuHeight);
		items[0].setPosition(width * 0.5f, 0.3f * height);
		items[0].setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				show(false);
			}
		});
		
		// 1 Sound on
		items[1] = new ScaleButton();
		items[1].initiateByHeight(R.array.altas8_button_soundon, menuHeight);
		// This shares its position with the sound-off button below. Only the active one of the
		// pair is reachable by touch, and setSoundButtons decides which.
		items[1].setPosition(width * 0.5f, height * 0.5f);
		items[1].setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				// This button is active only while sound is unmuted, so pressing it mutes. The
				// pair is then swapped so that the opposite button shows the next time the overlay
				// opens.
				SoundManager.getInstance().setMute(true);
				setSoundButtons();
				show(false);
			}
		});
		
		// 2 Sound off
		items[2] = new ScaleButton();
		items[2].initiateByHeight(R.array.altas8_button_soundoff, menuHeight);
		items[2].setPosition(width * 0.5f, height * 0.5f);
		items[2].setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				SoundManager.getInstance().setMute(false);
				setSoundButtons();
				show(false);
			}
		});

		// 3 Quit
		items[3] = new ScaleButton();
		items[3].initiateByHeight(R.array.altas8_button_quit, menuHeight);
		items[3].setPosition(width * 0.5f, 0.7f * height);
		items[3].setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				// The event is posted first, and show(false) then sets GameManager to playing as
				// the overlay closes.
				EventManager.getInstance().postEvent(EventType.MainMenu);
				show(false);
			}
		});
	}

	@Override
	public void render(GL10 gl, float deltaTime)
	{
		if (isShown)
		{
			// The items are drawn before the icon, so the icon stays on top of them.
			for (ScaleButton button : items)
			{
				button.render(gl, deltaTime);
			}
		}
		
		menu.render(gl, deltaTime);
	}
	
	@Override
	protected void touchUp(int x, int y)
	{
		// The icon is tested first and returns at once. A tap on it always toggles the overlay,
		// and one touch triggers at most one action.
		if (menu.isActive())
		{
			if (menu.hitTest(x, y))
			{
				menu.excute();
				return;
			}
		}
		
		if (isShown == false)
			return ;
		
		for (ScaleButton button : items)
		{
			// Inactive buttons are skipped, which is how a tap on the shared sound spot reaches
			// only the button that matches the current mute state.
			if (button.isActive())
			{
				if (button.hitTest(x, y))
				{
					button.excute();
					return;
				}
			}
		}
	}
	
	public void setActive(boolean newValue)
	{
		if (newValue)
		{
			// The sound pair is refreshed here because the mute state may have changed since the
			// menu was last active.
			setSoundButtons();
			TouchManager.getInstace().add(this);
		}
		else
		{
			TouchManager.getInstace().remove(this);
		}
	}
	
	private void setSoundButtons()
	{
		if (SoundManager.getInstance().isMute())
		{
			items[2].setActive(true);
			items[1].setActive(false);
		}
		else
		{
			items[2].setActive(false);
			items[1].setActive(true);
		}
	}
	
	public void flip()
	{
		show(!isShown);
	}
	
	private void show(boolean newValue)
	{
		isShown = newValue;
		if (isShown)
			GameManager.getInstance().setPause();
		else
			GameManager.getInstance().setPlaying();
	}
	
	/**
	 * Instance field initialisers run before the constructor body, so this value and the items
	 * array are ready when the constructor uses them.
	 */
	private final int menuHeight = GraphicsManager.screenWidth(0.18f);
	
	private ScaleButton[] items = new ScaleButton[4];
	private ScaleButton menu;
	
	private boolean isShown;
}
