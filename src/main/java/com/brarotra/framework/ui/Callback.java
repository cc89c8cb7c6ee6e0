/*
 * What a UI control runs from excute; the control itself is passed as the argument.
 */
package com.brarotra.framework.ui;

public interface Callback
{
	public void excute(UI uiObject);
}
