/*
 * Star boost action. Each update holds vertical velocity at -1.7 × gravity and acceleration at
 * -gravity, and the action runs until the shared one-second sparkle effect stops. Attach switches
 * to the Boost render state, sets the camera max rate to 1.5, resets the effect and plays a sound.
 * Detach restores these and gives one second of immunity.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.StarParticleEffect;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.yaaly.iceage4.R;

public class StarAction extends ContinuateAction
{
	/**
	 * Same id and idMask as RocketAction, but with a priority of 3, one below the rocket's.
	 */
	public static final int id = 4;
	public static final int idMask = 2;
	public static final int priority = 3;

	private static StarParticleEffect particleEffect = new StarParticleEffect(64, Monster.radius * 3, 1.0f);

	private static final float textureRadius = GraphicsManager.screenWidth(0.06f);
	/**
	 * The static render draws the star 1.6 radii in the negative y direction from the monster.
	 */
	private static final float offset = 1.6f * Monster.radius;
	private static final SequentialSprite texture = new SequentialSprite();

	private float radius;

	static
	{
		texture.setTexId(R.array.altas1_star);
		texture.setWidthConstrainProportion(textureRadius * 2);
		texture.setLoop(true);
	}

	public static void render(Monster monster)
	{
		texture.setPosition(monster.getX(), monster.getY() - offset, 0);
		texture.render(0);
	}

	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);

		monster.moveToNextRenderState(Monster.RenderType.Boost);
		monster.setCameraMaxRate(1.5f);
		// Copied from Monster.radius and used to place the particles.
		radius = Monster.radius;

		particleEffect.reset();

		SoundManager.getInstance().starJump();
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

		super.detachFromMonster();
	}

	@Override
	public boolean update(float elapsedTime)
	{
		monster.velocityY = - 1.7f * Monster.gravity;
		monster.accelerateY = - Monster.gravity;
		// The effect only advances in render, so the one-second end depends on render being
		// called.
		return particleEffect.isActive();
	}

	@Override
	public void render(float elapsedTime)
	{
		// Particles sit one radius along y from the monster, with an x spread of half a radius and
		// no y spread.
		particleEffect.setPosition(monster.getX(), monster.getY() + radius, radius * .5f, 0);
		particleEffect.update(elapsedTime);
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
