/*
 * One overlay, created and added to GraphicsManager when the class loads, and hidden until a game
 * shows it. The game feeds it coins and height. Each frame, render draws both as digits from the
 * atlas. While an action icon is set, it also draws the icon and counts its seconds down by the
 * frame time until hideItem clears it.
 */
package com.brarotra.megajump.ui;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.ndk.graphics.Sprite2D;
import com.brarotra.ndk.graphics.TextureManager;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * The in-game overlay: coins and height in the top-left corner and, while an action runs, its icon
 * in the top-right corner for its time.
 */
public class PlayingUI extends Renderable
{
	private static final PlayingUI instance = new PlayingUI();

	public static PlayingUI getInstance()
	{
		return instance;
	}

	private int height, coins;
	private int itemTexId;
	private float itemTimeLeft;
	private FontNumber coinsNumber, heightNumber;
	private Sprite2D itemSprite;

	private PlayingUI()
	{
		setPriority(PRIORITY.HIGH);
		// Hidden until a game makes it visible.
		visible = false;
		GraphicsManager.getInstance().add(this);
	}

	public void reset()
	{
		height = 0;
		coins = 0;
		hideItem();
	}

	public int getHeight()
	{
		return height;
	}

	public void setHeight(int newHeight)
	{
		// Keeps the highest value: 120 then 90 leaves 120, so falling never lowers it.
		height = Math.max(height, newHeight);
	}

	public int getCoins()
	{
		return coins;
	}

	public void addCoins(int count)
	{
		coins += count;
	}

	public void showItem(int texArrayId, float seconds)
	{
		// Replaces any icon still shown and restarts the timer.
		itemTexId = texArrayId;
		itemTimeLeft = seconds;
	}

	public void hideItem()
	{
		// A texture id of 0 means no icon.
		itemTexId = 0;
		itemTimeLeft = 0;
	}

	public int getItemTexId()
	{
		return itemTexId;
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Built on the first frame from the screen width: a fontHeight of 30 puts coins at 15,15
		// and height at 15,60.
		if (coinsNumber == null)
		{
			int fontHeight = GraphicsManager.screenWidth(0.06f);
			coinsNumber = FontNumber.createLeftTop(fontHeight / 2, fontHeight / 2);
			coinsNumber.setFontHeight(fontHeight);
			heightNumber = FontNumber.createLeftTop(fontHeight / 2, fontHeight * 2);
			heightNumber.setFontHeight(fontHeight);
			itemSprite = new Sprite2D();
		}

		// Both numbers read their digits from this one bound atlas.
		TextureManager.getInstance().getTexture(R.drawable.altas1).bindTexture();
		coinsNumber.number = coins;
		coinsNumber.render();
		heightNumber.number = height;
		heightNumber.render();

		if (itemTexId != 0)
		{
			// The sprite is resized and placed only when the icon changes.
			if (itemSprite.getTexId() != itemTexId)
			{
				itemSprite.setTexId(itemTexId);
				itemSprite.setWidthConstrainProportion(GraphicsManager.screenWidth(0.1f));
				itemSprite.setPosition(GraphicsManager.screenWidth(0.9f), GraphicsManager.screenWidth(0.1f), 0);
			}
			itemSprite.render(elapsedTime);
			// Counts down by frame time; the icon is cleared once its seconds reach zero.
			itemTimeLeft -= elapsedTime;
			if (itemTimeLeft <= 0)
				hideItem();
		}
	}
}
