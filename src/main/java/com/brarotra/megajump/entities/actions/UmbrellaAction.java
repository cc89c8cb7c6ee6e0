/*
 * Six-second umbrella: while falling, the monster's vertical velocity is held at no more than 0.3
 * gravity. An umbrella is drawn above the monster.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

public class UmbrellaAction extends ContinuateAction
{
	public static final int id = 8;
	/**
	 * With a mask of 0, attaching this replaces only an action with the same id, 8, so at most one
	 * umbrella is attached at a time.
	 */
	public static final int idMask = 0;
	public static final int priority = 1;

	/**
	 * This sprite is shared by all instances, set up once when the class loads, and sized to three
	 * monster radii wide.
	 */
	private static final Sprite2D sprite = new Sprite2D();
	private float timeLeft;

	static
	{
		sprite.setTexId(R.array.altas1_umbrella);
		sprite.setWidthConstrainProportion(Monster.radius * 3);
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		timeLeft = 6.0f;
		PlayingUI.getInstance().showItem(R.array.altas1_umbrella, timeLeft);
	}

	@Override
	public void detachFromMonster()
	{
		PlayingUI.getInstance().hideItem();
		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		// y grows downward, so this caps only falling speed and leaves climbing alone. On an
		// 800-pixel-high screen, gravity is 960 and the cap is 288 pixels per second.
		if (monster.velocityY > 0.3f * Monster.gravity)
			monster.velocityY = 0.3f * Monster.gravity;
		timeLeft -= elapsedTime;
		// Only updated steps count down, and paused steps skip update; at 0.03 s per step, six
		// seconds is about 200 steps.
		return timeLeft > 0;
	}

	@Override
	public void render(float elapsedTime)
	{
		// The umbrella is drawn 1.5 radii above the monster's centre, since a smaller y is higher
		// on screen.
		sprite.setPosition(monster.getX(), monster.getY() - Monster.radius * 1.5f, 0);
		sprite.render(elapsedTime);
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
}
