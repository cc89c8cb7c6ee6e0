/*
 * Row view for one saved profile, inflated from a layout into this view. `update` fills it from a
 * profile for a given game mode: the user name, or "Anonymous" when none is set; the high score
 * for that mode; the achievement points computed from the profile's achievement status; and the
 * icon of the profile's chosen monster.
 */
package com.brarotra.megajump.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarotra.achievements.AchievementManager;
import com.brarotra.megajump.game.GameManager;
import com.brarotra.megajump.score.ProfileStorage2;
import com.yaaly.iceage4.R;

public class ProfileItemView extends RelativeLayout
{
	private TextView name;
	private TextView description;
	private TextView points;
	private ImageView icon;
	private ImageView pointsImage;
	
	public ProfileItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initiate();
	}
	
	public ProfileItemView(Context context)
	{
		super(context);
		initiate();
	}
	
	/**
	 * Both constructors come here, so the child views are looked up right after the layout is
	 * attached.
	 */
	private void initiate()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.profile_item, this);
        
        name = (TextView) findViewById(R.id.name);
        description = (TextView) findViewById(R.id.description);
        points = (TextView) findViewById(R.id.points);
        icon = (ImageView) findViewById(R.id.icon);
        pointsImage = (ImageView) findViewById(R.id.points_image);
        
	}
	
	public void update(ProfileStorage2.Profile profile, int gameMode)
	{
		String nameText = profile.getScoreStorage().getUserName();
		int score = profile.getScoreStorage().getScore(gameMode);
		// The local `points` shadows the field of the same name, so the field is written below
		// through `this.points`.
		int points = AchievementManager.getInstance().getPoints(profile.getAchievementStatus());
		int monsterIndex = profile.getMonsterIndex();
		
		pointsImage.setImageResource(R.drawable.achievement_points);
		this.points.setText(points + "");
		description.setText("High Score: " + score);
		// A null or empty user name is shown as "Anonymous".
		if (nameText == null || "".equals(nameText))
		{
			name.setText("Anonymous");
		}
		else
		{
			name.setText(nameText);
		}
		
		// The icon comes from the same monster icon lookup that the options monster gallery uses.
		icon.setImageResource(GameManager.getInstance().getMonsterIconId(monsterIndex));
	}
}
