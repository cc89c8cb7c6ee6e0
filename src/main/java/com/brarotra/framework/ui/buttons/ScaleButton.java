package com.brarotra.framework.ui.buttons;

import com.brarotra.framework.ui.UI;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

/**
 * A button drawn by one sprite, sized by its atlas frame's proportion and centred on its position.
 * Its touch area is its rectangle scaled by the hit-test scale.
 */
public class ScaleButton extends UI
{
	private Sprite2D sprite = new Sprite2D();
	private float hitTestScale = 1.0f;

	public void initiateByHeight(int texId, int height)
	{
		sprite.setTexId(texId);
		sprite.setWidthConstrainProportion(height * sprite.getWidth() / sprite.getHeight());
	}

	public void initiateByWidth(int texId, float width)
	{
		sprite.setTexId(texId);
		sprite.setWidthConstrainProportion(width);
	}

	public void setHitTestScale(float scale)
	{
		hitTestScale = scale;
	}

	public void setPosition(float x, float y)
	{
		sprite.setPosition(x, y, 0);
	}

	public boolean hitTest(int x, int y)
	{
		return Math.abs(x - sprite.getX()) <= sprite.getWidth() * hitTestScale * 0.5f
				&& Math.abs(y - sprite.getY()) <= sprite.getHeight() * hitTestScale * 0.5f;
	}

	public Sprite2D getTexture()
	{
		return sprite;
	}

	public void render(GL10 gl, float elapsedTime)
	{
		sprite.render(elapsedTime);
	}
}
