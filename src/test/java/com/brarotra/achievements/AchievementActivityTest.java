/*
 * Robolectric test that ends one game with height 100 and 50 coins. It then checks the toasts, the
 * achievement bits saved in the profile file, and the icons on the achievement list.
 */
package com.brarotra.achievements;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brarotra.megajump.achievements.AchievementIndexer;
import com.brarotra.megajump.entities.ItemManager;
import com.brarotra.megajump.score.ScoreManager;
import com.brarotra.megajump.ui.GameOverUI;
import com.brarotra.megajump.ui.PlayingUI;
import com.yaaly.iceage4.Game;
import com.yaaly.iceage4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class AchievementActivityTest
{
	@Test
	public void aGameUnlocksAtItsEndAnnouncesEachOnceASecondAndTheScreenShowsThem()
	{
		Game game = new Game();
		game.tap(240, 440);
		ItemManager.monster.detachAllActions();
		ItemManager.monster.velocityY = 0;
		// It falls far below the rows kept
		ItemManager.monster.position.Y += 5000;
		// Exactly the first height and coin thresholds GameManager registers, and below the next
		// ones, 250 and 150.
		PlayingUI.getInstance().setHeight(100);
		PlayingUI.getInstance().addCoins(50);
		game.until(GameOverUI.class);
		game.frames(2);
		assertEquals("Hill Top", ShadowToast.getTextOfLatestToast());
		// The second title shows only 31 frames later, so the two are not shown together.
		game.frames(31);
		assertEquals("First Bucket of Gold", ShadowToast.getTextOfLatestToast());

		// Reloading from the file proves the bits were saved.
		ScoreManager.getInstance().load(game.activity);
		long status = ScoreManager.getInstance().getCurrentProfile().getAchievementStatus();
		// Only the two met bits are set; Mountain_Top needs 250.
		assertEquals(1L << AchievementIndexer.Hill_Top | 1L << AchievementIndexer.First_Bucket_of_Gold, status);

		ListView list = Robolectric.buildActivity(AchievementActivity.class).setup().get().findViewById(R.id.profiles_list);
		// Five height rules, five coin rules and eight item chains of three make 34 entries.
		assertEquals(34, list.getCount());
		assertEquals(R.drawable.achievement_points, ((Map<?, ?>) list.getItemAtPosition(AchievementIndexer.First_Bucket_of_Gold)).get("Icon"));
		// An achievement not yet unlocked shows the locked icon.
		assertEquals(R.drawable.monsterlocked_icon, ((Map<?, ?>) list.getItemAtPosition(AchievementIndexer.Mountain_Top)).get("Icon"));
	}
}
