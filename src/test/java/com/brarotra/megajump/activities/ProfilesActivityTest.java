/*
 * Drives the profiles screen through Robolectric. Row clicks open alert dialogs; press fills a
 * dialog's name field and clicks one of its buttons, and header reads the name shown for the
 * current profile. After profiles are created, selected, renamed and deleted, the test reloads the
 * ScoreManager singleton from storage to check that the changes were saved.
 */
package com.brarotra.megajump.activities;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotra.megajump.score.ScoreManager;
import com.yaaly.iceage4.Game;
import com.yaaly.iceage4.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ProfilesActivityTest
{
	/**
	 * Fields initialize in order, so MainActivity is already set up when ProfilesActivity is built
	 * on the next line.
	 */
	private final Game game = new Game();
	private final ProfilesActivity profiles = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
	private final ListView list = profiles.findViewById(R.id.profiles_list);
	private final ScoreManager scores = ScoreManager.getInstance();

	private void press(int button, String name)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (name != null)
			((EditText) dialog.findViewById(R.id.username_edit)).setText(name);
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper, so the header and list are up to date
		// before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	private String header()
	{
		return ((TextView) profiles.findViewById(R.id.current_profile).findViewById(R.id.name)).getText().toString();
	}

	@Test
	public void profilesAreCreatedSelectedRenamedAndDeletedAndKept()
	{
		list.performItemClick(null, 1, 1);
		press(AlertDialog.BUTTON_POSITIVE, "Ann");
		assertEquals("Ann", header());
		list.performItemClick(null, 2, 2);
		// A name of only spaces is shown as Anonymous, while the reload at the end expects the
		// stored name to be empty. The list then has four rows for three profiles.
		press(AlertDialog.BUTTON_POSITIVE, "   ");
		assertEquals("Anonymous", header());
		assertEquals(4, list.getCount());

		list.performItemClick(null, 1, 1);
		assertEquals("Ann", header());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		press(AlertDialog.BUTTON_POSITIVE, null);
		// Long-pressing Ann's row takes two dialogs: the first is answered with no name, the
		// second renames her to Bob. Row 0 is then removed after a neutral press and a positive
		// press.
		press(AlertDialog.BUTTON_POSITIVE, "Bob");
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		press(AlertDialog.BUTTON_NEUTRAL, null);
		press(AlertDialog.BUTTON_POSITIVE, null);

		scores.load(profiles);
		assertEquals(2, scores.getProfilesCount());
		assertEquals("Bob", scores.getCurrentProfile().getScoreStorage().getUserName());
		assertEquals("", scores.getProfile(1).getScoreStorage().getUserName());
	}
}
