/*
 * Particle emitter for a rocket trail, with fixed emission, life and size values derived from the
 * given scale and duration. It passes a 16-value color table to the base ParticleSystem. It also
 * caches whether the system is still running, so isActive answers without another update.
 */
package com.brarotra.megajump.entities;

import com.brarotra.ndk.graphics.FloatArray;
import com.brarotra.ndk.graphics.ParticleSystem;
import com.yaaly.iceage4.R;

public class DoubleRocketParticleEffect extends ParticleSystem {

	/**
	 * Sixteen color values passed whole to setColor; setTailColor edits entries 8 to 10 and passes
	 * the array again.
	 */
	private FloatArray colorData = new FloatArray(16);
	private boolean isActive;

	public DoubleRocketParticleEffect(int maxParticles, float scale, float time)
	{
		super(maxParticles);		
		addTexture(R.array.altas1_whoopsmall);
		setEmissionRate(40);
		
		setDuration(time);
		setLinarSpeed(0, 0);
		setRotation(0, 0);
		setLife(0.3f, 0.05f);
		// All sizes follow scale: with scale 10 the arguments are 10, 3, 1.5 and 1.
		setSize(scale, 0.3f * scale, 0.15f * scale, 0.1f * scale);
		
		colorData.set(1f, 0);
		colorData.set(1f, 1);
		colorData.set(1f, 2);
		colorData.set(1f, 3);
		colorData.set(0f, 4);
		colorData.set(0f, 5);
		colorData.set(0f, 6);
		colorData.set(0f, 7);
		colorData.set(0f, 8);
		colorData.set(0f, 9);
		colorData.set(1f, 10);
		colorData.set(1f, 11);
		
		colorData.set(0.5f, 12);
		colorData.set(0.5f, 13);
		colorData.set(0.5f, 14);
		colorData.set(0.5f, 15);

		setColor(colorData);
	}
	
	public void setTailColor(float r, float g, float b)
	{		
		// Only entries 8 to 10 change; entry 11 and the rest keep their constructor values.
		colorData.set(r, 8);
		colorData.set(g, 9);
		colorData.set(b, 10);
		setColor(colorData);
	}
	
	@Override
	public boolean update(float elapsedTime)
	{
		// Stores the base result so isActive reflects the latest frame.
		isActive = super.update(elapsedTime);		
		return isActive;
	}
	
	@Override
	public void reset()
	{
		super.reset();
		// Marked active right after reset, before any update has run.
		isActive = true;
	}
	
	@Override
	public boolean isActive()
	{
		return isActive;
	}
}
