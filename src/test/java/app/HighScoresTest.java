/*
 * Checks the high-score screen reached from the main menu. Local scores go in through the screen's
 * own saveScore, called by reflection, and are shown per difficulty, best first. Global scores are
 * fetched over HTTP from a ScoreServer that the JVM's proxy properties route requests to. Once
 * that server stops, the same fetch must end in an Alert carrying Common.serverErrorMessage.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import scores.ScoreServer;

// The high-score screen, HighScoreCanvas
public class HighScoresTest {

	/**
	 * The main menu's high-score button sits at (280, 460), and the tap must make a
	 * HighScoreCanvas the current screen.
	 */
	static HighScoreCanvas openScores(StartMidlet midlet) throws Exception {
		Phone.tap(midlet.view, 280, 460);
		assertTrue(Phone.current() instanceof HighScoreCanvas);
		return (HighScoreCanvas) Phone.current();
	}

	// the levels button, then a difficulty (its button's y in the choice)
	static void choose(HighScoreCanvas scores, int y) {
		Phone.tap(scores, 285, 615);
		Phone.tap(scores, 180, y);
	}

	static String[] shown(HighScoreCanvas scores, String field) throws Exception {
		return (String[]) Phone.get(scores, field);
	}

	@Test
	public void localScoresBestFirstPerDifficultyAndBackToTheMenu() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		HighScoreCanvas scores = openScores(midlet);
		// ann's 120 is saved before bob's 300, so the expected order bob, ann shows the list is
		// sorted by score and not by saving order.
		Phone.call(scores, "saveScore", new Class[] { String.class, String.class, int.class }, "hard", "ann", Integer.valueOf(120));
		Phone.call(scores, "saveScore", new Class[] { String.class, String.class, int.class }, "hard", "bob", Integer.valueOf(300));

		choose(scores, 320);
		Phone.tap(scores, 100, 105);
		assertArrayEquals(new String[] { "bob", "ann" }, shown(scores, "highScoreNames"));
		assertArrayEquals(new String[] { "300", "120" }, shown(scores, "highScoreValues"));

		// Picking the difficulty at y 420 is enough to empty the shown list, since nothing was
		// saved under it.
		choose(scores, 420);
		assertEquals(0, shown(scores, "highScoreNames").length);

		// The levels button again, then (315, 505), leads back to the main menu canvas.
		Phone.tap(scores, 285, 615);
		Phone.tap(scores, 315, 505);
		assertSame(midlet.view, Phone.current());
	}

	// the score server stand-in, reached as the emulator's HTTP proxy
	static HttpServer serveScores() throws Exception {
		// Port 0 lets the system pick a free port. The proxy properties are JVM-wide, so they stay
		// set for later tests in the run.
		HttpServer server = ScoreServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	@Test
	public void globalScoresComeFromTheServerOrAnErrorAlert() throws Exception {
		HttpServer server = serveScores();
		StartMidlet midlet = Phone.startToMenu();
		HighScoreCanvas scores = openScores(midlet);
		// Two scores go under id 22081 and eve's 900 under 2208. The list shows only bob and ann,
		// so it asks for a single id.
		Common.httpGet("http://scores.example/java/score.aspx?id=22081&name=ann&score=120");
		Common.httpGet("http://scores.example/java/score.aspx?id=22081&name=bob&score=300");
		Common.httpGet("http://scores.example/java/score.aspx?id=2208&name=eve&score=900");

		choose(scores, 320);
		Phone.tap(scores, 250, 105);
		// The fetch is awaited by polling the submitting field for up to 5 s, instead of expecting
		// the lists to be filled when the tap returns.
		Phone.waitFor(() -> !((Boolean) Phone.get(scores, "submitting")).booleanValue(), 5000);
		assertArrayEquals(new String[] { "bob", "ann" }, shown(scores, "highScoreNames"));
		assertArrayEquals(new String[] { "300", "120" }, shown(scores, "highScoreValues"));

		// With the server stopped, the same request fails, and the screen shows an Alert instead
		// of lists.
		server.stop(0);
		Phone.tap(scores, 250, 105);
		Phone.waitFor(() -> Phone.current() instanceof Alert, 5000);
		assertEquals(Common.serverErrorMessage, ((Alert) Phone.current()).getString());
	}
}
