/*
 * Receives the entered text when OK is pressed, or a cancel notice on back.
 */
package com.eltetec.ui;

public interface UIMessage {
	public void messageResult(String value);

	public void cancel();
}
