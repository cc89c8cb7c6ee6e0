package com.brarotra.framework.ui;

/**
 * A control that runs its callback when it is used. Active by default.
 */
public abstract class UI
{
	private Callback callback;
	private boolean active = true;

	public void setFunctionCallback(Callback newCallback)
	{
		callback = newCallback;
	}

	public void excute()
	{
		if (callback != null)
			callback.excute(this);
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean newValue)
	{
		active = newValue;
	}
}
