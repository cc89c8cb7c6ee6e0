package com.brarotra.megajump.entities.actions;

import com.brarotra.megajump.entities.monster.Monster;

/**
 * An effect attached to the monster for a while. Monster updates and renders it each frame and
 * detaches it once update returns false.
 */
public abstract class ContinuateAction
{
	protected Monster monster;

	public void attachToMonster(Monster monster)
	{
		this.monster = monster;
	}

	public void detachFromMonster()
	{
	}

	public abstract boolean update(float elapsedTime);

	public abstract void render(float elapsedTime);

	public abstract int getPriority();

	public abstract int getIdMask();

	public abstract int getId();
}
