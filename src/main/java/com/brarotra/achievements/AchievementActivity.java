/*
 * Builds the achievements screen on the profiles layout: a title-less full-screen window, a header
 * for the current profile, and one list row for each entry of the achievement_titles array. Row i
 * shows the unlocked icon when bit i of the profile's stored status is set, using the bit layout
 * AchievementManager keeps, and shows the locked monster icon otherwise.
 */
package com.brarotra.achievements;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarotra.megajump.activities.ProfileItemView;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ProfileStorage2;
import com.brarotra.megajump.score.ScoreManager;
import com.yaaly.iceage4.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists every achievement under the current profile, marking those the profile has.
 */
public class AchievementActivity extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.profiles_view);
		
		((TextView) findViewById(R.id.sub_title)).setText("Achievements");
		
		ProfileStorage2.Profile profile = ScoreManager.getInstance().getCurrentProfile();
		((ProfileItemView) findViewById(R.id.current_profile)).update(profile, 
				GameManager.getInstance().getGameModeIndex());
		
		String[] titles = getResources().getStringArray(R.array.achievement_titles);
		// This array is read with the same index as titles, so it needs at least as many entries
		// as titles.
		String[] descriptions = getResources().getStringArray(R.array.achievement_descriptions);
		long status = profile.getAchievementStatus();
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < titles.length; ++i)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("PointsImage", R.drawable.achievement_points);
			// Every row shows 10, which matches the 10 points per achievement in
			// AchievementManager.getPoints.
			map.put("Points", 10);
			map.put("Name", titles[i]);
			map.put("Description", descriptions[i]);
			// A long only has bits for indexes 0 to 63. For example, a status of 5 (binary 101)
			// shows rows 0 and 2 as unlocked.
			if ((status & (1L << i)) != 0)
				map.put("Icon", R.drawable.achievement_points);
			else
				map.put("Icon", R.drawable.monsterlocked_icon);
			listItem.add(map);
		}
		
		((ListView) findViewById(R.id.profiles_list)).setAdapter(new SimpleAdapter(this, listItem,
				R.layout.profile_item,
				new String[] {"PointsImage", "Points", "Name", "Description", "Icon"},
				new int[] {R.id.points_image, R.id.points, R.id.name, R.id.description, R.id.icon}));
	}
}
