/*
 * A coin that can't be collected by touch, because its hit test never succeeds. On each update it
 * is pushed out of the monster's way and takes on part of the monster's vertical speed, then
 * drifts away while that speed decays. The push plays a sound at most once per cooldown shared by
 * all such coins.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.Vector2;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.sound.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class MoneyHiding extends Item
{
	// Sound cooldown shared by all hiding coins
	public static float stopMakingSoundTime;

	private final static float radius = GraphicsManager.screenWidth(0.05f);

	private Vector2 dir = new Vector2();
	private Sprite2D texture;
	private float velocity;
	private Monster monster;
	
	public MoneyHiding()
	{
		texture = new Sprite2D();
		texture.setTexId(R.array.altas1_hidingcoin);
		texture.setWidthConstrainProportion(radius * 2.0f);
	}

	@Override
	protected void disposeInternal()
	{
	    super.disposeInternal();

	    texture.delete();
	    texture = null;
	}

	public int getType()
	{
		return ItemManager.moneyHiding;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
	}


	public void render(GL10 gl, float elapsedTime)
	{
		if (!isTouched)
		{
			texture.setPosition(position.X, position.Y, 0.0f);
			texture.render(elapsedTime);
		}
	}

	@Override
	public void update(float elapsedTime)
	{
		float monsterX = monster.getX();
		float monsterY = monster.getY();
		
		dir.X = position.X - monsterX;
		dir.Y = position.Y - monsterY;
		// normalize's return value is used as the distance, leaving dir pointing from the monster
		// to the coin.
		float distance = dir.normalize();
		float minimalDistance = monster.getRadius() + radius * 2.0f;
		if (distance < minimalDistance)
		{
			// The coin is placed exactly minimalDistance from the monster, and its speed becomes
			// the larger of its current value and half the monster's vertical speed.
			position.X = monsterX + dir.X * minimalDistance;
			position.Y = monsterY + dir.Y * minimalDistance;
			// Affected by velocity of main character
			float targetVelocity = Math.abs(monster.velocityY) * 0.5f;
			velocity = targetVelocity > velocity ? targetVelocity : velocity;
			
			// Play sound
			if (stopMakingSoundTime <= 0)
			{
				SoundManager.getInstance().hidingMoney();
				// ItemManager.update counts this down, so the sound repeats at most every 5.0 of
				// elapsed time across all hiding coins.
				stopMakingSoundTime = 5.0f;
			}
		}
		// Move like water drops
		else if (velocity > radius)
		{
			position.X += velocity * dir.X * elapsedTime;
			position.Y += velocity * dir.Y * elapsedTime;
			// Decay is per call, not per unit of time; for example, a speed of 100 with radius 24
			// stops drifting after about 35 updates.
			velocity *= 0.96f;
		}
	}


	@Override
    public void show(float x, float y, Monster monster)
    {
		position.X = x;
		position.Y = y;
		// update reads this monster, so show must run before the first update; the speed is
		// cleared because pooled coins are reused.
		this.monster = monster;
		velocity = 0.0f;
    }

	@Override
	public boolean testDistance(float monsterX, float monsterY, float monsterRadius)
	{
		// Always false, so ItemManager never calls action on this coin.
		return false;
	}
}
