/*
 * Rocket boost action. Each update holds vertical velocity at -2 × gravity and acceleration at
 * -gravity. Render draws a rocket-base sprite and advances the shared fire effect, whose activity
 * decides when the action ends. Attach switches to the Boost render state, raises the camera max
 * rate to 2, resets the effect, shows the UI icon, calls lockRocket and plays a sound. Detach
 * reverts these and grants one second of immunity.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.RocketParticleEffect;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

public class RocketAction extends ContinuateAction
{
	public static final int id = 4;
	public static final int idMask = 2;
	public static final int priority = 4;

	private static final float duration = 4.0f;
	
	/**
	 * Static, so every RocketAction drives the same effect, with 64 particles, size four monster
	 * radii and the 4-second duration.
	 */
	private static RocketParticleEffect fireJumpEffect = new RocketParticleEffect(64, Monster.radius * 4, duration);
	
	private static final Sprite2D lockSprite = new Sprite2D();
	private static final float offset = Monster.radius * 0.1f;
	
	static
	{
		lockSprite.setTexId(R.array.altas1_rocketbase);
		lockSprite.setWidthConstrainProportion(Monster.radius * 3.5f);
	}

	public RocketAction()
	{
		// Set to red (1, 0, 0) on every construction, because the shared effect keeps whatever
		// tail color was set last.
		fireJumpEffect.setTailColor(1, 0, 0);
	}
	
	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		
		monster.moveToNextRenderState(Monster.RenderType.Boost);
		monster.setCameraMaxRate(2.0f);

		fireJumpEffect.reset();
		PlayingUI.getInstance().showItem(R.array.altas1_ui_redRocket, duration);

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
		monster.velocityY = - 2 * Monster.gravity;
		monster.accelerateY = - Monster.gravity;
		// The end is decided by the effect, which advances only in render. The action therefore
		// lasts about four seconds of rendered time, and update alone never moves it on.
		return fireJumpEffect.isActive();
	}

	@Override
	public void render(float elapsedTime)
	{
		float x = monster.getX();
		float y = monster.getY();
		lockSprite.setPosition(x, y + offset, 0);
		lockSprite.render(elapsedTime);

		// The sparkles sit at y + R with an x spread of R. The effect places its foreground a
		// further 3R along y, at y + 4R, with spread 0.5R.
		fireJumpEffect.setPosition(x, y + Monster.radius, Monster.radius, Monster.radius * 0.5f);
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
	
	/**
	 * Draws only the base sprite, with elapsed 0, and leaves the fire effect untouched.
	 */
	public static void render(Monster monster)
	{
		float x = monster.getX();
		float y = monster.getY();
		lockSprite.setPosition(x, y + offset, 0);
		lockSprite.render(0);
	}
}
