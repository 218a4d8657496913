/*
 * Shows plain or password text-entry boxes and confirmation alerts for a MIDlet, and passes the
 * user's choice to a UIMessage callback. Each box request first strips the shared OK and back
 * commands from the previous box, then builds a new TextBox carrying both commands with this
 * object as listener, stores it in lastObj and makes it current. OK sends the stored box's text to
 * messageResult; back calls cancel.
 */
package com.eltetec.ui;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class HightLevelUI implements CommandListener {

	public MIDlet midlet;
	public TextBox textBox;
	public Object lastObj;
	public Command okCMD;
	public Command backCMD;
	public UIMessage messager;
	public HightLevelUI(MIDlet midlet,UIMessage messager,String okLabel,String backLabel) {
		this.midlet=midlet;
		this.messager=messager;
		// Every box and alert reuses these two commands, so they must be removed from an old box
		// before a new one adds them.
		okCMD=new Command(okLabel,Command.OK,1);
		backCMD=new Command(backLabel,Command.ITEM,2);
	}

	public void commandAction(Command c, Displayable d) {
		if(c==okCMD){
			// The text is "" when no box has been shown yet.
			messager.messageResult(getMesager());
		}else if(c==backCMD){
			messager.cancel();
		}
	}

	private String getMesager() {
		if(lastObj==null)return "";
		if(lastObj instanceof TextBox){
			return ((TextBox)lastObj).getString();
		}
		return null;
	}

	public void showPasswordBox(String title,String text, int maxSize) {
		showTextBox(title,text, maxSize,TextField.PASSWORD);
	}

	public void showTextBox(String title,String text, int maxSize) {
		// Constraint 0 equals TextField.ANY, so any characters may be entered.
		showTextBox(title,text, maxSize,0);
	}
	
	public void showTextBox(String title,String text, int maxSize,int setting) {
		// Runs before the new box exists, so only the previous box loses the commands.
		cleanLast();
		textBox=new TextBox(title,text,maxSize,setting);
		textBox.setCommandListener(this);
		lastObj=textBox;
		textBox.setTitle(title);
		textBox.addCommand(okCMD);
		textBox.addCommand(backCMD);
		Display.getDisplay(midlet).setCurrent(textBox);
	}

	private void cleanLast() {
		if(lastObj==null)return;
		if(lastObj instanceof TextBox){
			TextBox lastBox = (TextBox)lastObj;
			lastBox.removeCommand(okCMD);
			lastBox.removeCommand(backCMD);
		}
		lastObj=null;
	}

	public void showAlert(String title, String message) {
		Alert alert=new Alert(title,message,null,AlertType.CONFIRMATION);
		alert.setTimeout(Alert.FOREVER);
		alert.addCommand(okCMD);
		// When the alert is dismissed, the display returns to the last box shown, or to the
		// screen it came from when no box has been shown yet.
		if(lastObj==null)Display.getDisplay(midlet).setCurrent(alert);
		else Display.getDisplay(midlet).setCurrent(alert,(Displayable)lastObj);
	}

}
