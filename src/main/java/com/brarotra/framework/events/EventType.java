/*
 * The kinds of event that postEvent broadcasts to every registered listener.
 */
package com.brarotra.framework.events;

public enum EventType
{
	NewGame, MainMenu, Restart
}
