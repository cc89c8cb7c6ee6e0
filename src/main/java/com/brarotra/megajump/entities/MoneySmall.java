/*
 * A smaller coin that behaves like the basic one: touching it bounces the monster and adds one
 * coin. A sparkle twice its size then fades out at the pickup point, and disposeInternal frees
 * both sprites.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class MoneySmall extends Item
{
	private final static float radius = GraphicsManager.screenWidth(0.035f);
	private SequentialSprite texture;
	private Sprite2D sparkle;
	private float leftTime;
	
	public MoneySmall()
	{
		texture = new SequentialSprite(radius * 2.0f, radius * 2.0f);
		texture.setTexId(R.array.altas1_coin);
		texture.setLoop(true);
		sparkle = new Sprite2D(radius * 4.0f, radius * 4.0f);
		sparkle.setTexId(R.array.altas1_sparkle);
		leftTime = 1.0f;
	}

	@Override
	protected void disposeInternal()
	{
	    super.disposeInternal();
	    
	    texture.delete();
	    texture = null;
	    sparkle.delete();
	    sparkle = null;
	}

	public int getType()
	{
		return ItemManager.moneySmall;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
		// Restarted on each pickup, since pooled coins are reused.
		leftTime = 1.0f;
		sparkle.setPosition(position.X, position.Y, 0.0f);
		monster.jump();
		PlayingUI.getInstance().addCoins(1);
	}


	public void render(GL10 gl, float elapsedTime)
	{
		if (!isTouched)
		{
			texture.setPosition(position.X, position.Y, 0.0f);
			texture.render(elapsedTime);
		}
		else if (leftTime > 0.0f)
		{
			// leftTime serves as both color and alpha; for example, after 0.4 of elapsed time the
			// sparkle draws at 0.6.
			sparkle.setColor(leftTime, leftTime, leftTime, leftTime);
			sparkle.render(elapsedTime);
			leftTime -= elapsedTime;
		}
	}

	@Override
    public void show(float x, float y, Monster monster)
    {
		position.X = x;
		position.Y = y;
    }
}
