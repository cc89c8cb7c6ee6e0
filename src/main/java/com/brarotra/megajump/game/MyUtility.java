/*
 * Ownership checks for the options screen and a builder for the no_resource message dialog.
 */
package com.brarotra.megajump.game;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.yaaly.iceage4.R;

public class MyUtility
{
	/**
	 * Only the first two monsters and backgrounds are had.
	 */
	public static boolean hasMonster(int index)
	{
		return index < 2;
	}

	public static boolean hasBackground(int index)
	{
		return index < 2;
	}

	/**
	 * Only creates the dialog; the caller must show it. The OK button just closes it.
	 */
	public static Dialog showNoResourceDialog(Context context)
	{
		return new AlertDialog.Builder(context)
				.setMessage(R.string.no_resource)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
