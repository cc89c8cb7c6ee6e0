/*
 * Stand-in for the native renderer's particle system (see README): draws no particles and keeps
 * its settings; it runs for its duration from reset().
 */
package com.brarotra.ndk.graphics;

public class ParticleSystem
{
	private int maxParticles;
	private int texId;
	private float emissionRate, duration;
	private float centerX, centerY, varX, varY;
	private FloatArray color;
	private float time = Float.POSITIVE_INFINITY;

	public ParticleSystem(int maxParticles)
	{
		this.maxParticles = maxParticles;
	}

	public void addTexture(int id)
	{
		texId = id;
	}

	public void setEmissionRate(float rate)
	{
		emissionRate = rate;
	}

	public void setDuration(float duration)
	{
		this.duration = duration;
	}

	public void setLinarSpeed(float speed, float variance)
	{
	}

	public void setRotation(float rotation, float variance)
	{
	}

	public void setLife(float life, float variance)
	{
	}

	public void setSize(float start, float startVariance, float end, float endVariance)
	{
	}

	public void setColor(FloatArray color)
	{
		this.color = color;
	}

	public void setPosition(float centerX, float centerY, float varX, float varY)
	{
		this.centerX = centerX;
		this.centerY = centerY;
		this.varX = varX;
		this.varY = varY;
	}

	public void reset()
	{
		time = 0;
	}

	public boolean update(float elapsedTime)
	{
		time += elapsedTime;
		return time < duration;
	}

	public boolean isActive()
	{
		return time < duration;
	}
}
