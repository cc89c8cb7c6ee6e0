/*
 * Static access to one stored Activity. setMainActivity must run first, because getResources and
 * the display helpers call through the stored activity and throw NullPointerException while it is
 * null.
 */
package com.brarotra.framework.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public class UIUtility
{
	private static Activity mainActivity;

	public static void setMainActivity(Activity activity)
	{
		mainActivity = activity;
	}

	public static Activity getMainAcitvity()
	{
		return mainActivity;
	}

	public static Resources getResources()
	{
		return mainActivity.getResources();
	}

	public static int getDisplayWidth(float fraction)
	{
		// The result truncates: 720 pixels wide with a fraction of 0.5 gives 360.
		return (int) (getResources().getDisplayMetrics().widthPixels * fraction);
	}

	public static int getDisplayHeight(float fraction)
	{
		return (int) (getResources().getDisplayMetrics().heightPixels * fraction);
	}

	public static void setButtonSize(View view, int size)
	{
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = size;
		params.height = size;
		view.setLayoutParams(params);
	}
}
