/*
 * This is the game-over screen, built from the final coin, height, score and high-score values. It
 * draws a board with the four numbers and a retry button. On creation it syncs achievements, saves
 * the profile if any are new, and then hands the new ones to GameManager one per second. Pressing
 * retry creates a MainMenu, which is drawn instead of the board, and scrolls the camera up toward
 * MainMenu.Y in two speed phases. When the camera reaches MainMenu.Y, boardTexture is set to null
 * to mark the scroll as finished, and the next update posts Restart.
 */
package com.brarotra.megajump.ui;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.framework.Manipulator;
import com.brarotra.framework.events.EventManager;
import com.brarotra.framework.events.EventType;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.ui.Callback;
import com.brarotra.framework.ui.UI;
import com.brarotra.framework.ui.buttons.ScaleButton;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.ndk.graphics.Texture;
import com.brarotra.ndk.graphics.TextureManager;
import com.yaaly.iceage4.R;

import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class GameOverUI extends Manipulator
{
	/**
	 * MainMenu's background window reaches top == -texHeight when Y - cameraY equals 512 / 0.3,
	 * which is about 1706.67. This is therefore the camera height at which that background starts
	 * to become visible.
	 */
	private static final int slowDownY = (int)(MainMenu.Y - 1706.6666f);
	private static final Texture fontTexture = TextureManager.getInstance().getTexture(R.drawable.altas1);
	private static final int screenWidth = GraphicsManager.screenWidth();
	private static final int screenHeight = GraphicsManager.screenHeight();

	private MainMenu mainMenu;
	private boolean isTouched, isSlowDown;
	private LinkedList<AchievementManager.Notification> achievementNotifications;
	private float notificationTime;
	
	private Sprite2D boardTexture = new Sprite2D();
	private FontNumber coinNumber, heightNumber, scoreNumber, highScoreNumber;
	private ScaleButton retryButton;
	
	private float scrollSpeed;
	
	public GameOverUI(int coin, int height, int score, int highScore)
	{
		float centerX = 0.5f * screenWidth, centerY = 0.5f * screenHeight;
		boardTexture.setTexId(R.drawable.gameover);
		boardTexture.setWidthConstrainProportion(screenWidth * 1.16f);
		boardTexture.setPosition(centerX, 0.51f * screenHeight, 0);
		
		// The numbers are left-aligned at the screen centre and spaced 0.15 * screenWidth apart,
		// with the first one centred vertically. For example, on a 480x800 screen fontSize is 43,
		// the spacing is 72, and the tops are 378, 450, 522 and 594.
		int fontSize = (int)(0.09f * screenWidth);
		int left = (int)centerX;
		float verticalDistance = 0.15f * screenWidth;
		int top = (int)(centerY - fontSize * 0.5f);
		coinNumber = FontNumber.createLeftTop(left, top);
		coinNumber.setFontHeight(fontSize);
		coinNumber.number = coin;
		top = (int)(centerY + verticalDistance - fontSize * 0.5f);
		heightNumber = FontNumber.createLeftTop(left, top);
		heightNumber.setFontHeight(fontSize);
		heightNumber.number = height;
		top = (int)(centerY + verticalDistance * 2 - fontSize * 0.5f);
		scoreNumber = FontNumber.createLeftTop(left, top);
		scoreNumber.setFontHeight(fontSize);
		scoreNumber.number = score;
		top = (int)(centerY + verticalDistance * 3 - fontSize * 0.5f);
		highScoreNumber = FontNumber.createLeftTop(left, top);
		highScoreNumber.setFontHeight(fontSize);
		highScoreNumber.number = highScore;
		
		int buttonSize = GraphicsManager.screenWidth(0.18f);
		retryButton = new ScaleButton();
		retryButton.initiateByHeight(R.array.altas8_button_retry, buttonSize);
		retryButton.setPosition(screenWidth * 0.5f, screenHeight * 0.92f);
		retryButton.setFunctionCallback(new Callback()
		{
			@Override
			public void excute(UI uiObject)
			{
				// The flag makes only the first press count. The starting speed is 1.5 times the
				// remaining distance; for example, a distance of 1000 gives 1500 units per second.
				if (isTouched == false)
				{
					GameManager.getInstance().showAchievements(false);
					
					float cameraY = Monster.camera.getCameraY();
					scrollSpeed = 1.5f * (MainMenu.Y - cameraY);
					mainMenu = new MainMenu(GameManager.getInstance().getMainMenuResId());
					isTouched = true;
				}
			}
		});
		
		achievementNotifications = AchievementManager.getInstance().sync();
		// An empty sync result is replaced with null, so updateAchievement does nothing. The
		// profile is saved only when something new was unlocked.
		if (achievementNotifications.isEmpty() == false)
		{
			ScoreManager.getInstance().getCurrentProfile().setAchievementStatus(AchievementManager.getInstance().getAchievementStatus());
			ScoreManager.getInstance().save();
		}
		else
		{
			achievementNotifications = null;
		}
		
		SoundManager.getInstance().gameOver();
		
		setPriority(Renderable.PRIORITY.HIGH);
	}

	@Override
	public void render(GL10 gl, float deltaTime)
	{
		Sprite2D.flush(true);
		// Once retry has been pressed, the board, numbers and button are no longer drawn and only
		// the new main menu appears.
		if (isTouched)
		{
			if (mainMenu != null)
				mainMenu.render(gl, deltaTime);
		}
		else
		{
			boardTexture.drawOES();
			fontTexture.bindTexture();
			coinNumber.render();
			heightNumber.render();
			scoreNumber.render();
			highScoreNumber.render();
			retryButton.render(gl, deltaTime);
		}
	}
	
	@Override
	protected void touchUp(int x, int y)
	{
		// There is no isActive check here; the isTouched guard in the callback stops repeated taps
		// from acting again.
		if (retryButton.hitTest(x, y))
			retryButton.excute();
	}
	
	@Override
	protected void updateInternal(float deltaTime)
	{
		if (isTouched)
		{
			// After the scroll finishes, Restart is posted on every update that follows.
			if (boardTexture == null)
			{
				EventManager.getInstance().postEvent(EventType.Restart);
			}
			else
			{
				float cameraY = Monster.camera.getCameraY();
				cameraY += scrollSpeed * deltaTime;
				// On the first frame that passes slowDownY, the camera snaps back to slowDownY and
				// the speed becomes 4 * screenHeight. Later frames advance until the camera passes
				// MainMenu.Y, where it is clamped. For example, if MainMenu.Y were 1360, slowDownY
				// would be -346.
				if (cameraY > slowDownY)
				{
					if (isSlowDown == false)
					{
						cameraY = slowDownY;
						scrollSpeed = 4 * screenHeight;
						isSlowDown = true;
					}
					else
					{
						if (cameraY > MainMenu.Y)
						{
							cameraY = MainMenu.Y;
							boardTexture = null;
						}
					}
				}
				Monster.camera.setCameraY(cameraY);
			}
		}
		else
		{
			updateAchievement(deltaTime);
		}
	}

	private void updateAchievement(float deltaTime)
	{
		if (achievementNotifications == null)
			return ;

		// The timer counts down every frame. Each time it reaches zero, the next notification is
		// posted and the timer resets to one second. After the last one, one more second passes
		// before the achievements are hidden and the list is dropped.
		notificationTime -= deltaTime;
		if (achievementNotifications.isEmpty())
		{
			if (notificationTime <= 0)
			{
				GameManager.getInstance().showAchievements(false);
				achievementNotifications = null;
			}
		}
		else
		{
			if (notificationTime <= 0)
			{
				notificationTime = 1;
				GameManager.getInstance().postAchievementNotification(achievementNotifications.poll());
			}
		}
	}
}
