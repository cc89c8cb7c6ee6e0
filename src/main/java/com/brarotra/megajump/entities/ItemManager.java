/*
 * Spawns, recycles and drives the items of a vertically scrolling stage from a byte grid of item
 * type codes. update turns the camera position into the top visible row and calls refresh, which
 * creates items for each newly reached row and returns items more than rowSpan rows below it to
 * per-type pools. render updates, collision-tests and draws the items in the visible rows. poll
 * takes an item from its type's pool or builds one through the current ItemTypeTranslator, which
 * swaps rockets while they are locked and hazards near the start. loadLayout and reset must both
 * run before the first update.
 */
package com.brarotra.megajump.entities;

import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.framework.math.MathUtils;
import com.brarotra.framework.utilities.CirculateList;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.game.ItemLayoutGenerator;
import com.brarotra.megajump.ui.PlayingUI;

import java.lang.reflect.Array;
import java.util.LinkedList;

import javax.microedition.khronos.opengles.GL10;

public class ItemManager extends RenderableListenerEntity
{
	/**
	 * Type codes as stored in the layout bytes; pools are indexed by code minus one.
	 */
	public final static int money = 1;
	public final static int moneySmall = 2;
	public final static int moneyMoving = 3;
	public final static int moneyHiding = 4;
	public final static int umbrella = 5;
	public final static int balloon = 6;
	public final static int magent = 7;
	public final static int wing = 8;
	public final static int blueRocket = 9;
	public final static int redRocket = 10;
	public final static int star = 11;
	/**
	 * goodEnd and badEnd serve as bounds for MathUtils.randomInt; neither translator has a case
	 * for them, so those codes yield no item.
	 */
	public final static int goodEnd = 12;
	public final static int iron = 16;
	public final static int block = 17;
	public final static int badbody = 18;
	public final static int badEnd = 19;
	/**
	 * These three codes are resolved into a concrete type by recursive createItem calls in the
	 * translators.
	 */
	public final static int random = 23;
	public final static int randomGood = 24;
	public final static int randomBad = 25;
	public final static int questionMark = 26;

	/**
	 * Size of both the pool array and itemsCollectionCount: pools use code - 1 and counts use the
	 * code itself, so codes up to 26 fit.
	 */
	public final static int itemTypeCount = 27;

	private ItemManager()
	{
		unregister();
		// Generic arrays can't be created directly, so an array of raw LinkedList is built by
		// reflection and cast.
		itemPools = (LinkedList<Item>[])Array.newInstance(LinkedList.class, itemTypeCount);
		for (int type = 0; type < itemTypeCount; ++type)
			itemPools[type] = new LinkedList<Item>();
	}

	/**
	 * Eagerly created singleton; all state below belongs to it.
	 */
	private static ItemManager instance = new ItemManager();

	// Instance
	public static ItemManager getInstance()
	{
		return instance;
	}

	// Main character
	public static Monster monster;

	// Cheating
	public static boolean isCheating;
	
	
	// Reference
	private float screenHeight;
	private float gridSize;


	// The layout of stage
	private byte[][] layout;
	private int layoutColumn;
	private int layoutRow;
	/**
	 * Highest absolute row already spawned; -1 means none, so the first refresh starts at row 0.
	 */
	private int layoutTopRow = -1;

	// Rows at the start where no bad items are created
	private int noBadArea;
	
	// Current top row on layout
	private int screenTopRow;
	
	// Row span
	private int screenRowSpan;		
	/**
	 * Rows kept alive below the top row, 1.6 times the rows that fit on screen; anything lower is
	 * recycled.
	 */
	private int rowSpan;

	// Lock rocket
	private float lockRocketTime;


	// Items
	private CirculateList<Item> itemsActive = new CirculateList<Item>(1024);
	/**
	 * New rows enter itemsActive at the front and the oldest rows sit at the back, which lets
	 * refresh recycle from the back only.
	 */
	private LinkedList<Item>[] itemPools;

	/**
	 * Example: spawned up to row 100 with rowSpan 25, this is true once screenTopRow is 74 or
	 * lower.
	 */
	public boolean isBelowBottomRow()
	{
		return screenTopRow < layoutTopRow - rowSpan;
	}

	/**
	 * Rows only advance: a top row at or below the spawned top returns early, so moving back down
	 * neither spawns nor recycles.
	 */
	private void refresh(int newScreenTopRow)
	{
		if (newScreenTopRow <= layoutTopRow)
			return;
		
		PlayingUI.getInstance().setHeight(newScreenTopRow);
		
		// Cheat path: three full rows of blocks are built two to four rows above the spawned top,
		// then the spawned top jumps 10000 rows, so no layout rows spawn until the camera passes
		// it. The flag is cleared, so this happens once.
		if (isCheating)
		{
			for (int rowCheat = layoutTopRow + 2; rowCheat <= layoutTopRow + 4; ++rowCheat)
			{
				for (int column = 0; column < layoutColumn; ++column)
				{
					Item item = new Block(false);
					item.row = rowCheat;
					item.isTouched = false;
					item.velocityX = 0.0f;
					item.velocityY = 0.0f;
					item.show(gridSize * (column + 0.5f), screenHeight - gridSize * (rowCheat + 0.5f), monster);
					itemsActive.addFirst(item);
				}
			}
			
			// Add height
			layoutTopRow += 10000;
			isCheating = false;			
		}
		else
		{
			// Iterate each row
			for (int row = layoutTopRow + 1; row <= newScreenTopRow; ++row)
			{
				int rowOnLayout = row;
				// The layout repeats; for example, absolute row 130 in a 50-row layout reads
				// layout row 30.
				if (row >= layoutRow)
					rowOnLayout = row % layoutRow;

				for (int column = 0; column < layoutColumn; ++column)
				{
					Item item = poll(layout[rowOnLayout][column]);
					if (item != null)
					{
						// Pooled items carry state from earlier use, so it is reset here. show
						// then puts the item at the cell centre: column 2 with gridSize 48 gives x
						// = 120, and y shrinks as the row grows.
						item.row = row;
						item.isTouched = false;
						item.velocityX = 0.0f;
						item.velocityY = 0.0f;
						item.show(gridSize * (column + 0.5f), screenHeight - gridSize * (row + 0.5f), monster);
						itemsActive.addFirst(item);
					}
				}
			}
	
			// Only this branch records the new top; the cheat branch sets its own offset.
			layoutTopRow = newScreenTopRow;
		}


		// Recycle
		int lowerLimit = newScreenTopRow - rowSpan;

		// Remove items
		Item item = itemsActive.getLast();
		// Items enter in row order, so removal can stop at the first item still within range.
		while (item != null && item.row < lowerLimit)
		{
			itemsActive.removeLast();
			itemPools[item.getType() - 1].add(item);

			item = itemsActive.getLast();
		}
	}

	public void reset()
	{
		// Only the run state is rewound; the layout, translator and pools are kept, so the next
		// refresh respawns from row 0 using pooled items.
		isCheating = false;
		screenTopRow = 0;
		layoutTopRow = -1;
		itemsActive.pepareIterate();
		Item item = itemsActive.next();
		while (item != null)
		{
		    itemPools[item.getType() - 1].add(item);
		    item = itemsActive.next();
		}
		itemsActive.clear();
		for (int i = 0; i < itemsCollectionCount.length; ++i)
			itemsCollectionCount[i] = 0;
		// update and refresh place items relative to this height.
		screenHeight = GraphicsManager.screenHeight();
	}
	
	// Count items collection
	private int[] itemsCollectionCount = new int[itemTypeCount];

	/**
	 * Indexed by the type code itself, not by code - 1 as the pools are.
	 */
	public void addItemCount(int itemType)
	{
		itemsCollectionCount[itemType]++;
	}

	public int getItemCount(int itemType)
	{
		return itemsCollectionCount[itemType];
	}

	public void loadLayout(byte[][] newLayout, ItemTypeTranslator itemTypeTranslator)
	{
		// Below this row, poll sends hazard codes to the translator, which turns them into good
		// items.
		noBadArea = (int)(ItemLayoutGenerator.difficultyControlArea * 1.8f);
		
		// Pooled items were made by the old translator, so a translator of another kind (another
		// game mode) starts with empty pools.
		if (this.itemTypeTranslator != null && this.itemTypeTranslator.getClass() != itemTypeTranslator.getClass())
			for (LinkedList<Item> pool : itemPools)
				pool.clear();
		this.itemTypeTranslator = itemTypeTranslator;
	
		// Setup environment info
		layout = newLayout;
		// The layout needs at least one row, and every row is read with the first row's width.
		layoutColumn = layout[0].length;
		layoutRow = layout.length;
		// Assume that each cell is a square
		gridSize = GraphicsManager.screenWidth() / (float)layoutColumn;
		// Example: a 480 by 800 screen with 10 columns gives gridSize 48, screenRowSpan 16 and
		// rowSpan 25 (25.6 truncated).
		screenRowSpan = (int)(GraphicsManager.screenHeight() / gridSize);
		rowSpan = (int)(screenRowSpan * 1.6f);
	}



	// Poll item
	public Item poll(int itemType)
	{
		Item item = null;
		
		// Values below 1, negative bytes included, mean an empty cell.
		if (itemType < 1)
			item = null;
		else
		{
			// Only reached with an empty pool if loadLayout has already set itemTypeTranslator.
			// Rockets while they are locked and bad types in the no-bad area always go through the
			// translator, which swaps them.
			LinkedList<Item> pool = itemPools[itemType - 1];
			if (pool.isEmpty() || (lockRocketTime > 0 && (itemType == blueRocket || itemType == redRocket))
					|| (layoutTopRow < noBadArea && iron <= itemType && itemType < badEnd))
				item = itemTypeTranslator.createItem(itemType);
			else
				item = pool.removeFirst();
		}

		return item;
	}


	@Override
	public void HandleEvent(AbstractEvent e)
	{
	}


	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		float monsterX = monster.getX();
		float monsterY = monster.getY();
		float monsterRadius = monster.getRadius();
		
		// Visible rows
		int minRow = screenTopRow - screenRowSpan;
		int maxRow = screenTopRow;

		itemsActive.pepareIterate();
		Item item = itemsActive.next();
		while (item != null)
		{
			if (minRow <= item.row && item.row <= maxRow)
			{
				// Touched items skip update and collision, so each one acts once, but they are
				// still rendered so pickup effects can finish.
				if (!item.isTouched)
				{
					// Update item
					item.update(elapsedTime);

					// Collide with main character
					if (item.testDistance(monsterX, monsterY, monsterRadius))
					{
						item.action(monster);
					}
				}
				
				item.render(gl, elapsedTime);
			}
			
			item = itemsActive.next();
		}
	}

	public void update(float elapsedTime)
	{
		// Update locking rocket
		if (lockRocketTime > 0)
			lockRocketTime -= elapsedTime;

		// Update hiding money sound lock
		if (MoneyHiding.stopMakingSoundTime > 0)
			MoneyHiding.stopMakingSoundTime -= elapsedTime;

		// Out of layout, refresh it
		float cameraTopY = Monster.camera.getCameraY() - screenHeight * 0.5f;
		// Example: screenHeight 800, gridSize 48 and camera Y 400 give cameraTopY 0 and topRow
		// 16.67, which truncates to 16.
		float topRow = (screenHeight - cameraTopY) / gridSize;
		screenTopRow = (int)topRow;
		refresh(screenTopRow);
	}
	

	// Translate item types
	private ItemTypeTranslator itemTypeTranslator;
	/**
	 * Builds a new item for a type code. It may return null, and poll passes that on as an empty
	 * cell.
	 */
	public interface ItemTypeTranslator
	{
		public Item createItem(int type);
	}


	/**
	 * Inner class, so it reads the manager's lockRocketTime, layoutTopRow and noBadArea when
	 * called. Locked rockets become a random draw between umbrella and blueRocket. In the no-bad
	 * area, hazards and random codes become a draw between umbrella and goodEnd, resolved by
	 * recursion.
	 */
	public class NormalItemTypeTranslator implements ItemTypeTranslator
	{
		@Override
        public Item createItem(int type)
        {
			Item item = null;
	
			switch(type)
			{
				case money:
					item = new Money();
					break;
				case moneySmall:
					item = new MoneySmall();
					break;
				case moneyMoving:
					item = new MoneyMoving();
					break;
				case moneyHiding:
					item = new MoneyHiding();
					break;
				case umbrella:
					item = new Umbrella();
					break;
				case balloon:
					item = new Balloon();
					break;
				case magent:
					item = new Magent();
					break;
				case wing:
					item = new Wing();
					break;
				case blueRocket:
					item = lockRocketTime > 0 ? createItem(MathUtils.randomInt(umbrella, blueRocket)) : new BlueRocket();
					break;
				case redRocket:
					item = lockRocketTime > 0 ? createItem(MathUtils.randomInt(umbrella, blueRocket)) : new RedRocket();
					break;
				case star:
					item = new Star();
					break;
				case block:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : new Block();
					break;
				case iron:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : new Iron();
					break;
				case questionMark:
					item = new QuestionMark();
					break;
				case badbody:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : new Badbody();
					break;
				case random:
					// Outside the no-bad area this draws a code between randomGood and
					// itemTypeCount, and another createItem call resolves the result.
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : createItem(MathUtils.randomInt(randomGood, itemTypeCount));
					break;
				case randomGood:
					item = createItem(MathUtils.randomInt(umbrella, goodEnd));
					break;
				case randomBad:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : createItem(MathUtils.randomInt(iron, badEnd));
					break;
			}
	
			return item;
        }
	}


	/**
	 * Coin-focused variant: every power-up code becomes a random coin draw between money and
	 * umbrella. block, iron and questionMark become Block, and badbody stays Badbody, except in
	 * the no-bad area, where they turn into coins.
	 */
	public class ClassicItemTypeTranslator implements ItemTypeTranslator
	{
		@Override
        public Item createItem(int type)
        {
			Item item = null;
	
			switch(type)
			{
				case money:
					item = new Money();
					break;
				case moneySmall:
					item = new MoneySmall();
					break;
				case moneyMoving:
					item = new MoneyMoving();
					break;
				case moneyHiding:
					item = new MoneyHiding();
					break;
				case magent:
				case wing:
				case umbrella:
				case star:
				case blueRocket:
				case redRocket:
				case balloon:
					item = createItem(MathUtils.randomInt(money, umbrella));
					break;
				case block:
				case iron:
				case questionMark:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(money, umbrella)) : new Block();
					break;
				case badbody:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(money, umbrella)) : new Badbody();
					break;
				case random:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(umbrella, goodEnd)) : createItem(MathUtils.randomInt(randomGood, itemTypeCount));
					break;
				case randomGood:
					item = createItem(MathUtils.randomInt(money, umbrella));
					break;
				case randomBad:
					item = layoutTopRow < noBadArea ? createItem(MathUtils.randomInt(money, umbrella)) : createItem(MathUtils.randomInt(iron, badEnd));
					break;
			}

			return item;
        }
	}
	
	
	public int getScreenTopRow()
	{
		return screenTopRow;
	}

	/**
	 * Same limit refresh uses for recycling: rows below it go back to the pools.
	 */
	public int getScreenBottomRow()
	{
		return screenTopRow - rowSpan;
	}

	/**
	 * Returns the live list, so a caller's changes affect what is rendered and recycled.
	 */
	public CirculateList<Item> getActiveItems()
	{
		return itemsActive;
	}

	/**
	 * While this is above zero, rockets are replaced; update subtracts elapsedTime each call.
	 */
	public void lockRocket()
	{
		lockRocketTime = 25.0f;
	}
}
