/*
 * Blue rocket boost, like RocketAction but stronger: velocity held at -3 x gravity, camera max
 * rate 3, and its own blue-tailed effect, whose end (4 s of rendered time) ends the action.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.DoubleRocketParticleEffect;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.R;

public class SuperRocketAction extends ContinuateAction
{
	public static final int id = 4;
	public static final int idMask = 2;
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

		monster.moveToNextRenderState(Monster.RenderType.Boost);
		monster.setCameraMaxRate(3.0f);

		fireJumpEffect.reset();
		PlayingUI.getInstance().showItem(R.array.altas1_blueRocket, duration);

		ItemManager.getInstance().lockRocket();
		SoundManager.getInstance().redRocket();
	}

	@Override
	public void detachFromMonster()
	{
		monster.accelerateY = 0;
		monster.setImmutableTime(1.0f);
		monster.setCameraMaxRate(1.0f);
		if (monster.getRenderType() == Monster.RenderType.Boost)
		{
			monster.setNextRenderState(Monster.RenderType.Normal);
		}
		PlayingUI.getInstance().hideItem();

		super.detachFromMonster();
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
