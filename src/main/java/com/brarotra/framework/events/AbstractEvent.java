/*
 * An event that carries only its EventType, fixed at construction.
 */
package com.brarotra.framework.events;

public class AbstractEvent
{
	private final EventType type;

	public AbstractEvent(EventType type)
	{
		this.type = type;
	}

	public EventType getType()
	{
		return type;
	}
}
