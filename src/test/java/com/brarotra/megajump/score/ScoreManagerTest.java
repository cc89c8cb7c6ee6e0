/*
 * Checks that ScoreManager keeps profiles across save and load: names, per-mode scores, monster
 * and background choices, the selected profile and achievement status. It also checks which
 * profile is current after a deletion. Each test starts by loading from the Robolectric
 * application context.
 */
package com.brarotra.megajump.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.brarotra.achievements.AchievementManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ScoreManagerTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final ScoreManager manager = ScoreManager.getInstance();
	
	@Test
	public void profilesAndSelectionSurviveSaveAndLoad()
	{
		manager.load(context);
		manager.createNewAccount("Ann");
		// Index 1 is Ann, created after the profile the load gave as index 0.
		manager.selectProfile(1);
		ProfileStorage2.Profile ann = manager.getCurrentProfile();
		ann.getScoreStorage().setScore(1, 1200);
		ann.setAchievementStatus(5);
		ann.setMonsterIndex(1);
		ann.setBackgroundIndex(2);
		manager.save();
		
		manager.load(context);
		assertEquals(2, manager.getProfilesCount());
		assertEquals("", manager.getProfile(0).getScoreStorage().getUserName());
		ann = manager.getCurrentProfile();
		assertEquals("Ann", ann.getScoreStorage().getUserName());
		assertEquals(0, ann.getScoreStorage().getScore(0));
		assertEquals(1200, ann.getScoreStorage().getScore(1));
		assertEquals(1, ann.getMonsterIndex());
		assertEquals(2, ann.getBackgroundIndex());
		// Loading hands the current profile's achievement status to the AchievementManager
		// singleton.
		assertEquals(5L, AchievementManager.getInstance().getAchievementStatus());
	}
	
	@Test
	public void deletingKeepsACurrentProfile()
	{
		manager.load(context);
		manager.getCurrentProfile().getScoreStorage().setUserName("Old");
		// Deleting the only profile still leaves one, with an empty name instead of Old.
		manager.deleteAccount(0);
		assertEquals(1, manager.getProfilesCount());
		assertEquals("", manager.getCurrentProfile().getScoreStorage().getUserName());
		
		manager.createNewAccount("A");
		manager.createNewAccount("B");
		manager.selectProfile(2);
		// Deleting the selected last profile moves the selection to the one before it, as the same
		// object.
		manager.deleteAccount(2);
		assertSame(manager.getProfile(1), manager.getCurrentProfile());
	}
}
