package com.brarotra.framework.Skeleton;

import com.brarotra.framework.events.AbstractEvent;
import com.brarotra.framework.events.EventManager;

/**
 * A RenderableEntity that also receives every event posted to the EventManager.
 */
public abstract class RenderableListenerEntity extends RenderableEntity
{
	public RenderableListenerEntity()
	{
		EventManager.getInstance().addListener(this);
	}

	public abstract void HandleEvent(AbstractEvent e);
}
