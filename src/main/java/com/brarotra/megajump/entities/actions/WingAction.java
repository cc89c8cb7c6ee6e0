/*
 * Six-second wings: the monster jumps with the wing jump speed until the action ends.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

public class WingAction extends ContinuateAction
{
	public static final int id = 16;
	/**
	 * With a mask of 0, only another action with id 16 is replaced when this is attached.
	 */
	public static final int idMask = 0;
	public static final int priority = 1;

	private static final Sprite2D sprite = new Sprite2D();
	private float timeLeft;

	static
	{
		sprite.setTexId(R.array.altas1_wings);
		sprite.setWidthConstrainProportion(Monster.radius * 3);
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		// Raises jump speed from 1.0 to 1.4 screen heights per second; the change applies from the
		// monster's next jump call.
		monster.setWingJump();
		timeLeft = 6.0f;
		PlayingUI.getInstance().showItem(R.array.altas1_wings, timeLeft);
	}

	@Override
	public void detachFromMonster()
	{
		// Normal jump speed is restored on any detach, including placeAt's detachAllActions and
		// replacement by another wing.
		monster.setNormalJump();
		PlayingUI.getInstance().hideItem();
		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		// Paused steps never reach update, so the six seconds count only time spent playing.
		timeLeft -= elapsedTime;
		return timeLeft > 0;
	}

	@Override
	public void render(float elapsedTime)
	{
		// The wings are drawn centred on the monster, after the monster's own sprite, so they
		// appear on top.
		sprite.setPosition(monster.getX(), monster.getY(), 0);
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
