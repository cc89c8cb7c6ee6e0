/*
 * Six-second weight action. While vertical velocity is positive it adds 1.2 × gravity of
 * acceleration, and otherwise none. An anchor sprite is drawn offset from the monster. The sprite
 * and offset are static, so the static render can draw the anchor for any monster without an
 * instance.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

public class IronAction extends ContinuateAction
{
	public static final int id = 1;
	public static final int idMask = 0;
	public static final int priority = 1;
	
	private static final Sprite2D lockSprite = new Sprite2D();
	/**
	 * 1.6 monster radii along y, the same figure used for the sprite width below.
	 */
	private static final float offset = Monster.radius * 1.6f;
	private float timeLeft;
	
	static
	{
		lockSprite.setTexId(R.array.altas1_anchor);
		lockSprite.setWidthConstrainProportion(Monster.radius * 1.6f);
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		timeLeft = 6.0f;
		PlayingUI.getInstance().showItem(R.array.altas1_ui_ballchain, timeLeft);
		SoundManager.getInstance().iron();
	}

	@Override
	public void detachFromMonster()
	{
		// Clears the extra acceleration so it does not outlast the action.
		monster.accelerateY = 0;
		PlayingUI.getInstance().hideItem();
		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		// The pull applies only to positive velocityY. Otherwise it is reset to 0, so a value from
		// an earlier step is never carried forward.
		if (monster.velocityY > 0)
			monster.accelerateY = 1.2f * Monster.gravity;
		else
			monster.accelerateY = 0;
		timeLeft -= elapsedTime;
		return timeLeft > 0;
	}

	@Override
	public void render(float elapsedTime)
	{
		lockSprite.setPosition(monster.getX(), monster.getY() + offset, 0);
		lockSprite.render(elapsedTime);
	}
	
	@Override
	public int getPriority()
	{
		return priority;
	}
	
	@Override
	public int getIdMask()
	{
		return idMask;
	}
	
	@Override
	public int getId()
	{
		return id;
	}
	
	/**
	 * Passes 0 as elapsed time.
	 */
	public static void render(Monster monster)
	{
		lockSprite.setPosition(monster.getX(), monster.getY() + offset, 0);
		lockSprite.render(0);
	}
}
