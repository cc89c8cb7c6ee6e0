/*
 * Blue rocket boost: a RocketAction with velocity held at -3 x gravity, camera max rate 3, a higher
 * priority and its own blue-tailed effect, whose end (4 s of rendered time) ends the action.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.DoubleRocketParticleEffect;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.R;

public class SuperRocketAction extends RocketAction
{
	public static final int priority = 5;

	private static final float duration = 4.0f;
	private static DoubleRocketParticleEffect fireJumpEffect = new DoubleRocketParticleEffect(64, Monster.radius * 4, duration);

	static
	{
		fireJumpEffect.setTailColor(0, 0, 1);
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		monster.setCameraMaxRate(3.0f);
		fireJumpEffect.reset();
		PlayingUI.getInstance().showItem(R.array.altas1_blueRocket, duration);
	}

	@Override
	public boolean update(float elapsedTime)
	{
		monster.velocityY = -3 * Monster.gravity;
		monster.accelerateY = -Monster.gravity;
		return fireJumpEffect.isActive();
	}

	@Override
	public void render(float elapsedTime)
	{
		RocketAction.render(monster);
		fireJumpEffect.setPosition(monster.getX(), monster.getY() + Monster.radius, Monster.radius, Monster.radius * 0.5f);
		fireJumpEffect.update(elapsedTime);
	}

	@Override
	public int getPriority()
	{
		return priority;
	}
}
