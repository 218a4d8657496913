import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TrialTest extends GameTestSupport implements GameConfig {

	@Test
	public void theBuyPageStopsARoundOnceTheTrialIsUsedUpAndBuyReachesTheStandIn() {
		final GameResource res = start();
		acceptTermsAndTurnSoundOff();
		press(FIRE);
		waitFor("the buy page", 5000, () -> current() instanceof Form);
		command("Try");
		startSinglePlay(2, 0);
		GameResource.showNetworkFlow = true;
		waitFor("the end of the trial", 60000, () -> current() instanceof Form);
		assertEquals("Trial Version", current().getTitle());
		assertEquals(0, GameMidlet.playerCount);
		command("Buy");
		assertEquals(STATE_FLOW_MAIN_MENU, res.gameState);
		waitFor("the activation stand-in", 5000, () -> current() instanceof Alert);
		assertFalse(GameMidlet.productIsActivated());
	}
}
