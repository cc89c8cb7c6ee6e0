/*
 * Layers two particle systems: this object emits sparkles, and an owned foreground system emits a
 * second texture. update, reset and setPosition forward to both, but activity is taken from the
 * foreground's update result alone. setTailColor recolors only the foreground, through the color
 * array kept in the colorData field.
 */
package com.brarotra.megajump.entities;

import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;
import com.yaaly.iceage4.R;

public class RocketParticleEffect extends ParticleSystem
{
	private ParticleSystem foreground;
	private boolean isActive;
	/**
	 * Kept for the object's lifetime because setTailColor rewrites entries 8, 9 and 10 as red,
	 * green and blue and sends the array again. The constructor fills it for the foreground.
	 */
	private FloatArray colorData = new FloatArray(16);

	public RocketParticleEffect(int maxParticleCount, float size, float duration)
	{
		super(maxParticleCount);
		addTexture(R.array.altas1_sparkle);

		setEmissionRate(40);
		setDuration(duration);

		setLinarSpeed(0, 0);
		setRotation(0, 0);

		setLife(0.3f, 0.05f);
		setSize(0.7f * size, 0.2f * size, 0.1f * size, 0.1f * size);

		{
			// This local array shadows the field, so later setTailColor writes go to the field and
			// not to the background's colors.
			FloatArray colorData = new FloatArray(16);
			colorData.set(1, 0);
			colorData.set(1, 1);
			colorData.set(1, 2);
			colorData.set(1, 3);

			colorData.set(0.5f, 4);
			colorData.set(0.5f, 5);
			colorData.set(0.5f, 6);
			colorData.set(0.5f, 7);

			colorData.set(1, 8);
			colorData.set(1, 9);
			colorData.set(1, 10);
			colorData.set(1, 11);

			colorData.set(0.5f, 12);
			colorData.set(0.5f, 13);
			colorData.set(0.5f, 14);
			colorData.set(0.5f, 15);
			setColor(colorData);
		}

		{
			foreground = new ParticleSystem(maxParticleCount);
			foreground.addTexture(R.array.altas1_whoopsmall);

			foreground.setEmissionRate(40);
			foreground.setDuration(duration);

			foreground.setLinarSpeed(0, 0);
			foreground.setRotation(0, 0);

			foreground.setLife(0.3f, 0.05f);
			foreground.setSize(size, 0.3f * size, 0.15f * size, 0.1f * size);

			colorData.set(1, 0);
			colorData.set(1, 1);
			colorData.set(1, 2);
			colorData.set(1, 3);

			colorData.set(0, 4);
			colorData.set(0, 5);
			colorData.set(0, 6);
			colorData.set(0, 7);

			colorData.set(0, 8);
			colorData.set(0, 9);
			colorData.set(1, 10);
			colorData.set(1, 11);

			colorData.set(0.5f, 12);
			colorData.set(0.5f, 13);
			colorData.set(0.5f, 14);
			colorData.set(0.5f, 15);

			foreground.setColor(colorData);
		}
	}

	@Override
	public boolean update(float elapsedTime)
	{
		super.update(elapsedTime);
		// The background's update result is discarded. Only the foreground decides isActive.
		isActive = foreground.update(elapsedTime);
		return isActive;
	}

	@Override
	public void reset()
	{
		super.reset();
		foreground.reset();
		// Forced true so code that polls isActive right after reset, before the next update, sees
		// the effect as running.
		isActive = true;
	}

	@Override
	public void setPosition(float centerX, float centerY, float posVarX, float posVarY)
	{
		super.setPosition(centerX, centerY, posVarX, posVarY);
		// The foreground is offset by 3 × posVarX in y, with half the x spread and no y spread,
		// and posVarY is ignored. For example, RocketAction passes y + R and R, which puts the
		// foreground at y + 4R with spread 0.5R.
		foreground.setPosition(centerX, centerY + posVarX * 3, posVarX * 0.5f, 0);
	}

	@Override
	public boolean isActive()
	{
		return isActive;
	}
	
	public void setTailColor(float r, float g, float b)
	{
		colorData.set(r, 8);
		colorData.set(g, 9);
		colorData.set(b, 10);
		foreground.setColor(colorData);
	}
}
