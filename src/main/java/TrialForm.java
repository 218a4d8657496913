/*
 * Shows a localized trial screen that either lets the user keep playing or, once the trial is used
 * up, only offers to buy or leave. The constructor picks English or Chinese text from the device
 * locale before it builds its three commands. showBuyPage builds a fresh form on each call and
 * sets this object as its listener. commandAction then sends Buy to the main menu and the
 * PASClient activation menu, Try back to the saved return page, and Back to ending the midlet.
 */
import com.bpi.pas.client.PASClient;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class TrialForm implements CommandListener {
	/** English translation */
	private static final String formTitle_en = "Trial Version";
	private static final String tryMessagePart1_en = "Thank you for playing this MGIE game.\nYou can enjoy free trial now.";
	private static final String tryMessagePart2_en = " ";
	private static final String cannotTryMessage_en = "Trial Version is finished\nPlease press buy to continue";
	private static final String formTitle_zh = "試用版";
	private static final String tryMessagePart1_zh = "希望您喜歡這個由MGIE帶給您的手機遊戲。\n您可以作有限度試玩。 ";
	private static final String tryMessagePart2_zh = " ";
	private static final String cannotTryMessage_zh = "試用完畢\n如果想擁有完整版本,請按購買繼續";
	private static final String buyCommandString_en = "Buy";
	private static final String tryCommandString_en = "Try";
	private static final String backCommandString_en = "Back";
	private static final String buyCommandString_zh = "購買";
	private static final String tryCommandString_zh = "試玩";
	private static final String backCommandString_zh = "離開";
	/**
	 * Texts in use, copied from the constants by setLanguage; being static, they are shared by all
	 * instances.
	 */
	private static String formTitle = "Trial Version";
	private static String tryMessagePart1 = "Thank you for playing this MGIE game.\nYou can enjoy free trial now.";
	private static String tryMessagePart2 = " ";
	private static String cannotTryMessage = "Trial Version is finished\nPlease press buy to continue";
	private static String buyCommandString = "Buy";
	private static String tryCommandString = "Try";
	private static String backCommandString = "Back";
	/** System property holding the current locale */
	private static final String LOCALE = "microedition.locale";
	/** The length of sleeping time */
	public static final int sleepTime = 1000;
	private static final String locale_en = "en";
	private static final String locale_zh = "zh";
	private String locale = locale_en;
	private PASClient pasClient = null;
	private Display display;
	private Form form;
	private Command buyCommand;
	private Command tryCommand;
	private Command backCommand;
	private Displayable returnPage;
	private GameMidlet gmidlet;

	/**
	 * setLanguage must run before the commands are created, because each Command takes its label
	 * when it is constructed.
	 */
	public TrialForm(GameMidlet gmidlet, PASClient pac, Display d, Displayable returnPage) {
		display = d;
		pasClient = pac;
		this.gmidlet = gmidlet;
		setLanguage();
		buyCommand = new Command(buyCommandString, Command.OK, 1);
		tryCommand = new Command(tryCommandString, Command.ITEM, 2);
		backCommand = new Command(backCommandString, Command.ITEM, 2);
		setReturnPage(returnPage);
	}

	public void setLanguage() {
		// A missing property gives null, so toLowerCase throws and the catch falls back to
		// English.
		locale = System.getProperty(LOCALE);
		try {
			locale = locale.toLowerCase();
			// For example, "zh-TW" becomes "zh-tw" and contains "zh", so Chinese is chosen, while
			// "en-US" selects English.
			if (locale.indexOf(locale_zh) >= 0) {
				locale = locale_zh;
			} else {
				locale = locale_en;
			}
		} catch (Exception e) {
			locale = locale_en;
		}
		if (locale.equals(locale_zh)) {
			formTitle = formTitle_zh;
			tryMessagePart1 = tryMessagePart1_zh;
			tryMessagePart2 = tryMessagePart2_zh;
			cannotTryMessage = cannotTryMessage_zh;
			buyCommandString = buyCommandString_zh;
			tryCommandString = tryCommandString_zh;
			backCommandString = backCommandString_zh;
		} else {
			formTitle = formTitle_en;
			tryMessagePart1 = tryMessagePart1_en;
			tryMessagePart2 = tryMessagePart2_en;
			cannotTryMessage = cannotTryMessage_en;
			buyCommandString = buyCommandString_en;
			tryCommandString = tryCommandString_en;
			backCommandString = backCommandString_en;
		}
	}

	public void showBuyPage(int pasTime, int tryTime) {
		form = null;
		form = new Form(formTitle);
		String appendString;
		// A positive tryTime shows the welcome text with Try; otherwise the form shows the
		// finished text with Back, which exits.
		if (tryTime > 0) {
			appendString = tryMessagePart1 + tryMessagePart2;
		} else {
			appendString = cannotTryMessage;
		}
		form.append(appendString);
		form.addCommand(buyCommand);
		if (tryTime > 0) {
			form.addCommand(tryCommand);
		} else {
			form.addCommand(backCommand);
		}
		form.setCommandListener(this);
		showPage(form);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == buyCommand) {
			// The main menu is shown before the activation menu is opened.
			gmidlet.showMainMenu();
			pasClient.showActivationMainMenu();
		} else if (c == tryCommand) {
			showPage(returnPage);
		} else if (c == backCommand) {
			gmidlet.notifyDestroyed();
		}
	}

	public void setReturnPage(Displayable returnPage) {
		this.returnPage = returnPage;
	}

	/**
	 * Switches the screen and then blocks the calling thread for sleepTime, 1000 milliseconds.
	 */
	private void showPage(Displayable displayable) {
		display.setCurrent(displayable);
		sleep();
	}

	public void sleep() {
		try {
			Thread.sleep(sleepTime);
		} catch (Exception e) {
		}
	}
}
