/*
 * Six-second magnet action. Each update steers active, untouched good items in the on-screen rows
 * toward a point one monster radius above the monster's y, and render spins a black-hole sprite at
 * the monster. Item velocities set here stay until overwritten, so detach zeroes them through
 * unapplyMagentEffect.
 */
package com.brarotra.megajump.entities.actions;

import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.Vector2;
import com.brarotra.framework.utilities.CirculateList;
import com.brarotra.megajump.entities.Item;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.ui.PlayingUI;
import com.brarotra.ndk.graphics.Sprite2D;
import com.yaaly.iceage4.R;

public class MagentAction extends ContinuateAction
{
	public static final int id = 1;
	public static final int idMask = 0;
	public static final int priority = 1;
	
	/**
	 * Scratch vector reused on every call and shared by all instances, since it is static.
	 */
	private static final Vector2 dir = new Vector2();
	private static final float magentRadius = GraphicsManager.screenWidth(0.8f);
	private static final Sprite2D blackHole = new Sprite2D();
	
	private float timeLeft;
	private float angle;
	
	static
	{
		blackHole.setTexId(R.drawable.blackhole);
		blackHole.setWidthConstrainProportion(Monster.radius * 3);
	}
	
	@Override
	public void attachToMonster(Monster monster)
	{
		super.attachToMonster(monster);
		timeLeft = 6.0f;
		PlayingUI.getInstance().showItem(R.array.altas1_ui_magnet, timeLeft);
	}
	
	@Override
	public void detachFromMonster()
	{
		unapplyMagentEffect();
		PlayingUI.getInstance().hideItem();
		super.detachFromMonster();
	}
	
	@Override
	public boolean update(float elapsedTime)
	{
		applyMagentEffect(monster.getX(), monster.getY(), 2.0f);		
		timeLeft -= elapsedTime;
		return timeLeft > 0;
	}
	
	public static void applyMagentEffect(float monsterX, float monsterY, float strength)
	{
		final int topRow = ItemManager.getInstance().getScreenTopRow();
		final int bottomRow = ItemManager.getInstance().getScreenBottomRow();
		CirculateList<Item> items = ItemManager.getInstance().getActiveItems();
		items.pepareIterate();
		Item item = items.next();
		while (item != null)
		{
			// Only good items in the rows (bottomRow, topRow] are steered. Others keep whatever
			// velocity they already have.
			if (item.isGood() && bottomRow < item.row && item.row <= topRow && !item.isTouched)
			{
				dir.X = monsterX - item.getX();
				dir.Y = monsterY - Monster.radius - item.getY();
				float length = dir.normalize();
				if (length < magentRadius)
				{
					// Speed grows as an item gets closer. For an item 0.3 screen widths away with
					// strength 2, speed is (0.8 − 0.3) × 2 = 1.0 screen widths per unit time, and
					// it falls to 0 at the 0.8 edge.
					float speed = (magentRadius - length) * strength;
					item.velocityX = dir.X * speed;
					item.velocityY = dir.Y * speed;
				}
				else
				{
					// Items beyond the radius are stopped rather than left drifting.
					item.velocityX = 0;
					item.velocityY = 0;
				}
			}
			item = items.next();
		}
	}

	public static void unapplyMagentEffect()
	{
		CirculateList<Item> items = ItemManager.getInstance().getActiveItems();
		items.pepareIterate();
		Item item = items.next();
		// Unlike apply, this loop ignores rows, isGood and isTouched.
		while (item != null)
		{
			item.velocityX = 0;
			item.velocityY = 0;
			item = items.next();
		}
	}

	@Override
	public void render(float elapsedTime)
	{
		// Advances 6 radians per unit of elapsed time.
		angle += 6 * elapsedTime;
		// keep the angle within one full turn
		if (angle >= 6.2831855f)
			angle -= 6.2831855f;
		
		blackHole.setPosition(monster.getX(), monster.getY(), -angle);
		blackHole.render(elapsedTime);
	}
	
	@Override
	public int getPriority()
	{
		return priority;
	}
	
	@Override
	public int getIdMask()
	{
		return idMask;
	}
	
	@Override
	public int getId()
	{
		return id;
	}
	
	/**
	 * Drawn unrotated with elapsed 0.
	 */
	public static void render(Monster monster)
	{
		blackHole.setPosition(monster.getX(), monster.getY(), 0);
		blackHole.render(0);
	}
}
