/*
 * Drives the game from its first start to its exit through the screens that need no round of
 * mahjong. The game is started once for the class, and the tests run in name order because each
 * one starts on the screen the one before it left, sharing the running game, its GameResource and
 * its record store. Keys go in through press and soft-key commands through command, and each step
 * waits for the runtime to reach a gameState before checking fields of res.
 */
import com.eltetec.hkmj.MJGame;
import com.eltetec.lib.MGIESoundAdvance;
import com.eltetec.tools.StringFunction;

import java.lang.reflect.Field;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The screens that need no round of mahjong, played from a first start to the exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameFlowTest extends GameTestSupport implements GameConfig {

	/**
	 * Set once before the first test and read by every test.
	 */
	static GameResource res;

	@BeforeClass
	public static void startGame() {
		res = start();
	}

	/**
	 * RIGHT moves through the menu, which wraps around, until the selected entry shows text
	 * textId; FIRE then opens it.
	 */
	static void openMenuEntry(int textId) {
		while (res.menuStringIdx[res.menuIndex] != textId) {
			press(RIGHT);
		}
		press(FIRE);
	}

	@Test
	public void a_startLoadsTheDataAndShowsTheTermsOnAFirstOpen() throws Exception {
		assertEquals(173, res.iGameText.length);
		assertEquals(4, res.playerInfos.length);
		assertEquals(4, res.GameDialogString.length);
		assertEquals(32, MJGame.WO_INFO_NAME.length);
		// Pattern names start at text 36, so pattern 31 is text 67.
		assertEquals(res.iGameText[36 + 31], MJGame.WO_INFO_NAME[31]);
		assertTrue(MJGame.SCORE_MONEY.length > 1);
		assertNotNull(MGIESoundAdvance.soundBuffer);
		assertTrue(res.isFirstOpenGame);
		assertTrue(StringFunction.isRSExist(GameResource.GAME_TYPE));
		// The terms form comes only on a first open, which the new record store gives.
		waitFor("the terms", 5000, () -> res.concept.formTC != null && current() == res.concept.formTC);
		assertEquals(STATE_TC, res.gameState);
		// each DisplayString constant names a text of its own
		Hashtable ids = new Hashtable();
		Field[] fields = DisplayString.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			Integer id = (Integer) fields[i].get(null);
			assertNull(fields[i].getName() + " shares its id", ids.put(id, fields[i].getName()));
			assertTrue(id.intValue() < res.iGameText.length);
		}
	}

	@Test
	public void b_acceptLeadsThroughSoundQuestionLogoAndAnyKeyToTheMenuAndBuyPage() {
		// Text 164 labels the terms form's accept command.
		command(res.iGameText[164]);
		waitForState(STATE_FLOW_CLOSE_SOUND);
		assertSame(res.display, current());
		// The right soft key keeps the sound on, which is why the volume is still 5 below.
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_LOGO);
		waitForState(STATE_FLOW_PRESS_ANY_KEY);
		assertEquals(5, res.soundVol);
		press(FIRE);
		waitForState(STATE_FLOW_MAIN_MENU);
		waitFor("the buy page", 5000, () -> current() instanceof Form);
		assertEquals("Trial Version", current().getTitle());
		// Choosing to try leaves the buy page for the game canvas.
		command("Try");
		assertSame(res.display, current());
	}

	@Test
	public void c_menuCyclesBothWaysAndBackAsksBeforeExit() {
		assertEquals(0, res.menuIndex);
		press(RIGHT);
		assertEquals(1, res.menuIndex);
		press(LEFT);
		// Two LEFT presses from entry 1 pass entry 0 and wrap to the last entry.
		press(LEFT);
		assertEquals(res.menuString.length - 1, res.menuIndex);
		// RIGHT wraps back to entry 0; the second SOFT_RIGHT cancels the exit question.
		press(RIGHT);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_EXIT);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_MAIN_MENU);
	}

	@Test
	public void d_howToPlayScrollsAndCreditsShow() {
		openMenuEntry(1);
		waitForState(STATE_FLOW_INTRODUCTION);
		assertTrue(res.displayTexts.length > 8);
		press(DOWN);
		assertEquals(1, res.currentIndex);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_MAIN_MENU);
		openMenuEntry(4);
		waitForState(STATE_FLOW_CREDIT);
		assertTrue(res.displayTexts.length > 0);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_MAIN_MENU);
	}

	@Test
	public void e_recordListsTheStatisticsAndOneLinePerPattern() {
		openMenuEntry(2);
		waitForState(STATE_FLOW_DETAIL_RECORD);
		String[] list = GameResource.detailRecordList;
		assertEquals(84, list.length);
		assertEquals(res.iGameText[71], list[4]);
		// On a new record store every statistic is 0.
		assertEquals("0", list[5]);
		assertEquals(MJGame.WO_INFO_NAME[31], list[82]);
		press(DOWN);
		assertEquals(1, res.currentIndex);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_MAIN_MENU);
		// the statistics come back from the record store
		res.playerRecord.totalData[5] = 3;
		res.saveStat();
		res.playerRecord.totalData[5] = 0;
		res.loadStat();
		assertEquals(3, res.playerRecord.totalData[5]);
	}

	@Test
	public void f_settingsVolumeIsSavedAndReadBackAtTheNextStart() {
		openMenuEntry(3);
		waitForState(STATE_FLOW_SETTING);
		// Each LEFT lowers the volume by one step: 5, then 4, then 3.
		press(LEFT);
		press(LEFT);
		assertEquals(3, res.soundVol);
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_MAIN_MENU);
		// Resetting to 5 makes the later 3 come only from the record store.
		res.soundVol = 5;
		res.loadAllRecordStore();
		assertEquals(3, res.soundVol);
	}

	@Test
	public void g_purchaseReachesTheActivationStandInAndComesBack() {
		openMenuEntry(168);
		waitFor("the activation screen", 5000, () -> current() instanceof Alert);
		waitFor("the game again", 10000, () -> current() == res.display);
		assertEquals(STATE_FLOW_MAIN_MENU, res.gameState);
	}

	@Test
	public void h_exitAsksThenThanksAndQuits() {
		// This time FIRE confirms the exit question that the menu test cancelled.
		press(SOFT_RIGHT);
		waitForState(STATE_FLOW_EXIT);
		press(FIRE);
		waitForState(STATE_FLOW_EXIT_THANKS);
		waitFor("the game to quit", 10000, () -> res.isQuit);
	}
}
