/*
 * Broadcasts posted events. Each RenderableListenerEntity constructor registers its entity here,
 * and each post builds one AbstractEvent that all listeners share.
 */
package com.brarotra.framework.events;

import com.brarotra.framework.Skeleton.RenderableListenerEntity;

import java.util.ArrayList;

/**
 * Hands each posted event to every listener at once.
 */
public class EventManager
{
	private static final EventManager instance = new EventManager();
	private ArrayList<RenderableListenerEntity> listeners = new ArrayList<RenderableListenerEntity>();

	public static EventManager getInstance()
	{
		return instance;
	}

	public void addListener(RenderableListenerEntity listener)
	{
		listeners.add(listener);
	}

	public void postEvent(EventType type)
	{
		AbstractEvent event = new AbstractEvent(type);
		// The loop walks a copy, so a handler that creates new listeners does not break it;
		// listeners added this way miss the current event.
		for (RenderableListenerEntity listener : new ArrayList<RenderableListenerEntity>(listeners))
			listener.HandleEvent(event);
	}
}
