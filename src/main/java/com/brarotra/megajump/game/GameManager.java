/*
 * Drives a run through three states with one shared instance. initiate must come first: it keeps
 * the activity that the toast methods use, replaces the shared monster, registers the achievement
 * chains and shows the menu. showMainMenu and newGame each load a fresh item layout. The menu
 * parks the monster under a fixed camera. A NewGame event sets the monster off with a RocketAction
 * and a following camera, and update ends the run through gameOver once the item manager reports
 * the bottom row passed. MainMenu and Restart events lead back to the menu. The option accessors
 * read and write the current profile, apart from the game mode, which stays in this object.
 */
package com.brarotra.megajump.game;

import android.widget.Toast;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.achievements.AchievementRule;
import com.brarotra.framework.Skeleton.RenderableListenerEntity;
import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.graphics.GraphicsManager;
import com.brarotra.megajump.GLScreenView;
import com.brarotra.megajump.achievements.AchievementIndexer;
import com.brarotra.megajump.achievements.AchievementRules;
import com.brarotra.megajump.achievements.AchievementRules.CoinsRule;
import com.brarotra.megajump.achievements.AchievementRules.HeightRule;
import com.brarotra.megajump.achievements.AchievementRules.ItemCollectionRule;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.entities.actions.RocketAction;
import com.brarotra.megajump.entities.monster.Monster;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.score.ScoreStorage;
import com.brarotra.megajump.ui.GameMenu;
import com.brarotra.megajump.ui.GameOverUI;
import com.brarotra.megajump.ui.MainMenu;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.MainActivity;
import com.yaaly.iceage4.R;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs a game from the main menu through playing to the game-over board and back, and keeps the
 * choices of the options screen. Pausing is a separate flag that stops the game's updates.
 */
public class GameManager extends RenderableListenerEntity
{
	/**
	 * Only PLAYING lets update end a run, and only MENU leaves the items undrawn.
	 */
	private enum State
	{
		MENU, PLAYING, GAMEOVER
	}

	/**
	 * Built when the class loads; the private constructor keeps it the only one.
	 */
	private static final GameManager instance = new GameManager();

	public static GameManager getInstance()
	{
		return instance;
	}

	private static final int[] monsterIcons = { R.drawable.monster1_icon, R.drawable.monster2_icon };
	/**
	 * The counts run past the icon arrays: getMonsterIconId gives the locked icon for index 2 or
	 * 3, and getBackgroundIconId gives it for index 2.
	 */
	private static final int monsterCount = 4;
	private static final int[] backgrounds = { R.drawable.background1, R.drawable.background2 };
	private static final int backgroundsCount = 3;
	private static final int[] gameModeIcons = { R.drawable.gamemode_normal, R.drawable.gamemode_classic };

	private State state = State.MENU;
	/**
	 * Only set and read through setPause, setPlaying and isPaused; nothing in this class checks
	 * it.
	 */
	private boolean paused;
	/**
	 * 1 selects the classic item translator and anything else the normal one. It also indexes the
	 * two stored high scores, so it must be 0 or 1 when a run ends. It is kept only in memory.
	 */
	private int gameModeIndex;
	/**
	 * Null until initiate, and both toast methods use it.
	 */
	private MainActivity activity;
	/**
	 * newGame raises the menu that the last showMainMenu built, so a game has to start from the
	 * menu.
	 */
	private MainMenu mainMenu;
	/**
	 * The toast now on screen; it is touched only inside runOnUiThread, so a single thread reads
	 * and replaces it.
	 */
	private Toast achievementToast;

	private GameManager()
	{
	}

	public void initiate(MainActivity activity)
	{
		this.activity = activity;
		// A new start in the same process replaces the monster of the one before.
		if (ItemManager.monster != null)
			ItemManager.monster.unregister();
		ItemManager.monster = new Monster();
		registerAchievements();
		showMainMenu();
	}

	/**
	 * Example: addCollectionChain(Attractive, magent, 1, 3, 5) registers indexes Attractive,
	 * Attractive+1 and Attractive+2 for 1, 3 and 5 collected, each behind the one before. The two
	 * threshold chains of five and eight item chains of three make 34 rules.
	 */
	private void registerAchievements()
	{
		addChain(new HeightRule(AchievementIndexer.Hill_Top, 100), new HeightRule(AchievementIndexer.Mountain_Top, 250),
				new HeightRule(AchievementIndexer.Top_of_Everest, 500), new HeightRule(AchievementIndexer.Reach_the_Sky, 1000),
				new HeightRule(AchievementIndexer.Outer_Space, 2000));
		addChain(new CoinsRule(AchievementIndexer.First_Bucket_of_Gold, 50), new CoinsRule(AchievementIndexer.Middle_Class, 150),
				new CoinsRule(AchievementIndexer.Rich_Man, 300), new CoinsRule(AchievementIndexer.Millionaire, 600),
				new CoinsRule(AchievementIndexer.Billionaire, 1000));
		addCollectionChain(AchievementIndexer.Attractive, ItemManager.magent, 1, 3, 5);
		addCollectionChain(AchievementIndexer.Star_up, ItemManager.star, 1, 3, 5);
		addCollectionChain(AchievementIndexer.Give_me_power, ItemManager.blueRocket, 1, 2, 3);
		addCollectionChain(AchievementIndexer.Float_up, ItemManager.balloon, 1, 3, 5);
		addCollectionChain(AchievementIndexer.Beat_It, ItemManager.badbody, 1, 5, 10);
		addCollectionChain(AchievementIndexer.Magic_Feather, ItemManager.wing, 1, 3, 5);
		addCollectionChain(AchievementIndexer.My_Wings, ItemManager.umbrella, 1, 3, 5);
		addCollectionChain(AchievementIndexer.Ride_up, ItemManager.redRocket, 1, 3, 5);
	}

	/**
	 * Each rule after the first needs the one before it.
	 */
	private static void addChain(AchievementRule... rules)
	{
		// The first rule has no precondition; an empty list throws here.
		AchievementRules.addRule(rules[0]);
		for (int i = 1; i < rules.length; ++i)
			AchievementRules.addRule(rules[i], rules[i - 1].getIndex());
	}

	/**
	 * Indexes are consecutive from firstIndex, so the indexer must leave counts.length slots
	 * starting there.
	 */
	private static void addCollectionChain(int firstIndex, int itemType, int... counts)
	{
		AchievementRule[] rules = new AchievementRule[counts.length];
		for (int i = 0; i < counts.length; ++i)
			rules[i] = new ItemCollectionRule(firstIndex + i, itemType, counts[i]);
		addChain(rules);
	}

	private void loadLayout()
	{
		ItemManager itemManager = ItemManager.getInstance();
		itemManager.reset();
		// A fresh random layout on each call; mode 1 uses the classic type translator, and any
		// other value uses the normal one.
		itemManager.loadLayout(ItemLayoutGenerator.generate(), gameModeIndex == 1
				? itemManager.new ClassicItemTypeTranslator() : itemManager.new NormalItemTypeTranslator());
	}

	private void showMainMenu()
	{
		loadLayout();
		Monster.camera.setFollowing(false);
		Monster.camera.setCameraY(MainMenu.Y);
		// Centred across the screen, 0.3 screen heights from the menu's camera Y less the monster
		// radius. For example, width 480 and height 800 give x 240 and y MainMenu.Y + 240 -
		// radius.
		ItemManager.monster.placeAt(GraphicsManager.screenWidth(0.5f), MainMenu.Y + 0.3f * GraphicsManager.screenHeight() - Monster.radius);
		GameMenu.getInstance().setVisible(false);
		GameMenu.getInstance().setActive(false);
		PlayingUI.getInstance().setVisible(false);
		// A new menu each time, so a background chosen in the options shows on the next return.
		mainMenu = new MainMenu(getMainMenuResId());
		GLScreenView.changeManipulator(mainMenu);
		state = State.MENU;
	}

	private void newGame()
	{
		// The run gets its own layout, not the one loaded under the menu.
		loadLayout();
		// Zeros coins and height, which gameOver later reads for the score.
		PlayingUI.getInstance().reset();
		PlayingUI.getInstance().setVisible(true);
		GameMenu.getInstance().setVisible(true);
		GameMenu.getInstance().setActive(true);
		mainMenu.rising();
		ItemManager.monster.attachAction(new RocketAction());
		Monster.camera.setFollowing(true);
		state = State.PLAYING;
	}

	/**
	 * The score is height plus five per coin: height 120 and 10 coins give 170. It replaces the
	 * mode's best only when strictly higher, and only then is the file saved.
	 */
	private void gameOver()
	{
		int coins = PlayingUI.getInstance().getCoins();
		int height = PlayingUI.getInstance().getHeight();
		int score = height + 5 * coins;
		ScoreStorage scores = ScoreManager.getInstance().getCurrentProfile().getScoreStorage();
		if (score > scores.getScore(gameModeIndex))
		{
			scores.setScore(gameModeIndex, score);
			ScoreManager.getInstance().save();
		}

		GameMenu.getInstance().setVisible(false);
		GameMenu.getInstance().setActive(false);
		PlayingUI.getInstance().setVisible(false);
		Monster.camera.setFollowing(false);
		state = State.GAMEOVER;
		// The best is read after the update, so a new record shows the same as the score.
		GLScreenView.changeManipulator(new GameOverUI(coins, height, score, scores.getScore(gameModeIndex)));
	}

	@Override
	public void update(float elapsedTime)
	{
		// Checked every frame; once gameOver sets GAMEOVER it cannot fire again before the next
		// NewGame.
		if (state == State.PLAYING && ItemManager.getInstance().isBelowBottomRow())
			gameOver();
	}

	@Override
	public void HandleEvent(AbstractEvent e)
	{
		switch (e.getType())
		{
		// Restart goes back to the menu like MainMenu; other event types are ignored.
		case NewGame:
			newGame();
			break;
		case MainMenu:
		case Restart:
			showMainMenu();
			break;
		}
	}

	@Override
	public void render(GL10 gl, float elapsedTime)
	{
		// Items are drawn while playing and on the game-over screen, not behind the menu.
		if (state != State.MENU)
			ItemManager.getInstance().render(gl, elapsedTime);
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void setPause()
	{
		paused = true;
	}

	public void setPlaying()
	{
		paused = false;
	}

	public void postAchievementNotification(final AchievementManager.Notification notification)
	{
		// Toasts must be made on the UI thread. Cancelling the last one first makes a new title
		// replace it at once instead of waiting behind it.
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (achievementToast != null)
					achievementToast.cancel();
				achievementToast = Toast.makeText(activity, notification.getTitle(), Toast.LENGTH_SHORT);
				achievementToast.show();
			}
		});
	}

	/**
	 * Only hiding is asked for: it cancels the achievement notification on screen.
	 */
	public void showAchievements(final boolean show)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (!show && achievementToast != null)
					achievementToast.cancel();
			}
		});
	}

	public int getMainMenuResId()
	{
		// Background index 1 gives background2; any other index, including 0 and the unowned 2,
		// gives background1.
		return backgrounds[getBackgroundIndex() == 1 ? 1 : 0];
	}

	public int getMonsterCount()
	{
		return monsterCount;
	}

	public int getMonsterIconId(int index)
	{
		// For example, index 1 gives monster2_icon and index 3 the locked icon.
		return index < monsterIcons.length ? monsterIcons[index] : R.drawable.monsterlocked_icon;
	}

	public void changeMonster(int index)
	{
		// Changes the profile in memory only; it reaches the file on the next ScoreManager.save.
		ScoreManager.getInstance().getCurrentProfile().setMonsterIndex(index);
	}

	public int getCurrentMonsterIndex()
	{
		return ScoreManager.getInstance().getCurrentProfile().getMonsterIndex();
	}

	public int getBackgroundsCount()
	{
		return backgroundsCount;
	}

	public int getBackgroundIconId(int index)
	{
		// The menu background drawables double as the icons.
		return index < backgrounds.length ? backgrounds[index] : R.drawable.monsterlocked_icon;
	}

	public void changeBackground(int index)
	{
		ScoreManager.getInstance().getCurrentProfile().setBackgroundIndex(index);
	}

	public int getBackgroundIndex()
	{
		return ScoreManager.getInstance().getCurrentProfile().getBackgroundIndex();
	}

	public int getGameModesCount()
	{
		// Taken from the array, so 2, unlike the fixed monster and background counts.
		return gameModeIcons.length;
	}

	public int getGameModesIconId(int index)
	{
		return index < gameModeIcons.length ? gameModeIcons[index] : R.drawable.monsterlocked_icon;
	}

	public void setGameModeIndex(int index)
	{
		// No range check here; the field notes the values gameOver needs.
		gameModeIndex = index;
	}

	public int getGameModeIndex()
	{
		return gameModeIndex;
	}
}
