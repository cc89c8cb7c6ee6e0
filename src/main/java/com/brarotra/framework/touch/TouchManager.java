/*
 * Touch dispatch. GLScreenViewBase forwards only ACTION_UP events to touchUp, which calls
 * handleTouchUp on each registered Manipulator in the order it was added.
 */
package com.brarotra.framework.touch;

import com.brarotra.framework.Manipulator;

import java.util.ArrayList;

/**
 * Hands each touch to every added manipulator.
 */
public class TouchManager
{
	private static final TouchManager instance = new TouchManager();
	private ArrayList<Manipulator> manipulators = new ArrayList<Manipulator>();

	public static TouchManager getInstace()
	{
		return instance;
	}

	public void add(Manipulator manipulator)
	{
		// Repeated adds are ignored, so one touch never reaches a manipulator twice.
		if (!manipulators.contains(manipulator))
			manipulators.add(manipulator);
	}

	public void remove(Manipulator manipulator)
	{
		manipulators.remove(manipulator);
	}

	public void touchUp(int x, int y)
	{
		// The copy lets handlers add or remove manipulators during dispatch.
		for (Manipulator manipulator : new ArrayList<Manipulator>(manipulators))
			manipulator.handleTouchUp(x, y);
	}
}
