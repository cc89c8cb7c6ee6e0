/*
 * The basic coin: touching it bounces the monster and adds one coin. A sparkle twice the coin's
 * size then fades out at the pickup point over 1.0 of elapsed time. disposeInternal frees both
 * sprites.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

public class Money extends Item
{
	private final static float radius = GraphicsManager.screenWidth(0.05f);
	private SequentialSprite texture;
	private Sprite2D sparkle;
	private float leftTime;
	
	public Money()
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
		return ItemManager.money;
	}

	public float getRadius()
	{
		return radius;
	}

	public void action(Monster monster)
	{
		isTouched = true;
		// Restarted on each pickup, since pooled coins are reused with isTouched cleared.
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
			// leftTime serves as both color and alpha, so the sparkle dims linearly; for example,
			// after 0.25 of elapsed time it draws at 0.75.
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
