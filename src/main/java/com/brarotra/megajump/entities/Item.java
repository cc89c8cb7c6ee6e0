/*
 * Base for collectable and hazard items. It stores touch state, velocity and a row, tests circle
 * overlap against a point, and moves itself by its velocity on each update. Subclasses supply the
 * type, radius, placement and the reaction in action.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.Skeleton.RenderableEntity;
import com.brarotra.megajump.entities.monster.Monster;

public abstract class Item extends RenderableEntity
{
	public boolean isTouched;
	
	public float velocityX;
	public float velocityY;
	
	public int row;
		
	public Item()
	{
		unregister();
	}
	
	/**
	 * Compares squared distances to avoid a square root. Radii 3 and 4 with offsets 3 and 4 give
	 * 25 < 49, a hit; circles that exactly touch don't count, because the test is strict.
	 */
	public boolean testDistance(float _sourceX, float _sourceY, float _radius)  
	{		
		float dx = position.X - _sourceX;
		float dy = position.Y - _sourceY;		
		float minDistance = getRadius() + _radius;
		return dx * dx + dy * dy < minDistance * minDistance;
	}

	public abstract int getType();
	public abstract void show(float _positionX, float _positionY, Monster m);	
	public abstract float getRadius();
	public abstract void action(Monster m);
	
	@Override
	public void update(float elapsedTime)  
	{	
		// Plain velocity integration; Badbody overrides this to add its patrol speed.
		position.X += velocityX * elapsedTime;
		position.Y += velocityY * elapsedTime;
	}
	
	/**
	 * Defaults to true; Badbody, Block and Iron return false.
	 */
	public boolean isGood()
	{
		return true;
	}
}
