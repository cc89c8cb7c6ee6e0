/*
 * Sparkle particle system for the star boost. It stores each update's result so isActive can be
 * polled without advancing the effect, and reset marks it active again.
 */
package com.brarotra.megajump.entities;

import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;
import com.yaaly.iceage4.R;

public class StarParticleEffect extends ParticleSystem
{
	private boolean isActive;

	/**
	 * Size feeds the four size values as size, 0.5, 0.15 and 0.1 times size. For example, size 3
	 * gives 3, 1.5, 0.45 and 0.3.
	 */
	public StarParticleEffect(int maxParticleCount, float size, float duration)
	{
		super(maxParticleCount);
		addTexture(R.array.altas1_sparkle);

		setEmissionRate(50);
		setDuration(duration);

		setLinarSpeed(0, 0);
		setRotation(0, 0);

		setLife(0.35f, 0.05f);
		setSize(size, 0.5f * size, 0.15f * size, 0.1f * size);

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

	@Override
	public boolean update(float elapsedTime)
	{
		isActive = super.update(elapsedTime);
		return isActive;
	}

	@Override
	public void reset()
	{
		super.reset();
		// Without this, isActive would keep the previous run's false until the next update, and
		// StarAction.update, which polls it right after attach resets it, would report the effect
		// finished.
		isActive = true;
	}

	@Override
	public boolean isActive()
	{
		return isActive;
	}
}
