/*
 * Stand-in for the native renderer's particle system (see README): draws no particles and keeps
 * only its duration; it runs for that long from reset().
 */
package com.brarotra.ndk.graphics;

public class ParticleSystem
{
	private float duration;
	private float time = Float.POSITIVE_INFINITY;

	public ParticleSystem(int maxParticles)
	{
	}

	public void addTexture(int id)
	{
	}

	public void setEmissionRate(float rate)
	{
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
	}

	public void setPosition(float centerX, float centerY, float varX, float varY)
	{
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
