import com.eltetec.tools.StringFunction;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TermsDeclinedTest extends GameTestSupport {

	@Test
	public void exitOnTheTermsDeletesTheStoreAndQuits() {
		final GameResource res = start();
		waitFor("the terms", 5000, () -> res.concept.formTC != null && current() == res.concept.formTC);
		assertTrue(StringFunction.isRSExist(GameResource.GAME_TYPE));
		command(res.iGameText[165]);
		assertTrue(res.isQuit);
		assertFalse(StringFunction.isRSExist(GameResource.GAME_TYPE));
	}
}
