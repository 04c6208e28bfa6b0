/*
 * Plays a level of each mode until it ends, sets the score to 120 and taps Submit, which must open
 * a HighScoreCanvas. Names go in through the screen's form: a blank name or one holding '#' gives
 * an Alert, and a valid one returns to the scores screen. From there, buttons save the score
 * locally or send it to ScoreServer through the proxy that HighScoresTest.serveScores sets. Every
 * tap there is an offset from nameBox, so the taps follow the fonts' heights.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

// A finished game's score, through its game-over menu, into HighScoreCanvas's name entry
public class ScoreEntryTest {

	// the top of the name box; the first of the three buttons is 85 below it
	static int nameBox() {
		// For example, a 20-pixel title font and a 15-pixel text font give a box top of 160 + 20 +
		// 15 = 195. The form then opens on a tap at 230, and the save button is at 300.
		return 160 + Common.titleFont.getHeight() + Common.textFont.getHeight();
	}

	// the path filled to game over, the score set, and the menu's Submit
	static HighScoreCanvas submit(Canvas game) throws Exception {
		Phone.set(game, "dropInterval", Integer.valueOf(1));
		// A drop interval of 1 fills the path fast enough to reach state 5 within the 5 s wait.
		Phone.waitFor(() -> ((Integer) Phone.get(game, "state")).intValue() == 5, 5000);
		// The score is overwritten after the game ends, so Submit carries a known 120 whatever the
		// play earned.
		Phone.set(game, "score", Integer.valueOf(120));
		Phone.tap(game, 180, 510);
		assertTrue(Phone.current() instanceof HighScoreCanvas);
		return (HighScoreCanvas) Phone.current();
	}

	// the name box opens the form; its OK with the name given
	static void enterName(HighScoreCanvas scores, String name) throws Exception {
		Phone.tap(scores, 180, nameBox() + 35);
		Form form = (Form) Phone.current();
		((TextField) Phone.get(scores, "nameField")).setString(name);
		// The OK command is delivered on the host's event thread. The empty ui call after it waits
		// for what the handler queued, such as the Alert or the return to the scores screen.
		Phone.ui(() -> scores.commandAction((Command) Phone.get(scores, "okCommand"), form));
		Phone.ui(() -> {
		});
	}

	@Test
	public void hardSavesTheGamesScoreUnderAValidNameAndBackLeadsToTheMainMenuAndItsList() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		HighScoreCanvas scores = submit(HardModeTest.playHard(midlet, 1));
		// (270, 125) leaves for the main menu. Reopening high scores gives back the same canvas,
		// with screenState 1.
		Phone.tap(scores, 270, 125);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateMain, midlet.view.state);
		Phone.tap(midlet.view, 280, 460);
		assertSame(scores, Phone.current());
		assertEquals(Integer.valueOf(1), Phone.get(scores, "screenState"));

		// The second game's Submit is expected to lead to that same canvas, so scores is still the
		// screen acted on.
		submit(HardModeTest.playHard(midlet, 1));

		// A lone space counts as an empty name.
		enterName(scores, " ");
		assertEquals(Common.emptyNameMessage, ((Alert) Phone.current()).getString());
		enterName(scores, "a#b");
		assertEquals(Common.invalidNameMessage, ((Alert) Phone.current()).getString());
		enterName(scores, "ann");
		assertSame(scores, Phone.current());

		// The button 105 below the box saves the score, after which the list holds only ann's 120.
		Phone.tap(scores, 180, nameBox() + 105);
		assertArrayEquals(new String[] { "ann" }, (String[]) Phone.get(scores, "highScoreNames"));
		assertArrayEquals(new String[] { "120" }, (String[]) Phone.get(scores, "highScoreValues"));
	}

	@Test
	public void easySubmitsTheGamesScoreToTheServer() throws Exception {
		HttpServer server = HighScoresTest.serveScores();
		StartMidlet midlet = Phone.startToMenu();
		HighScoreCanvas scores = submit(EasyModeTest.playEasy(midlet, 1));
		enterName(scores, "eve");

		Phone.tap(scores, 180, nameBox() + 160);
		Phone.waitFor(() -> Phone.current() instanceof Alert, 5000);
		assertEquals(Common.submitSuccessMessage, ((Alert) Phone.current()).getString());
		// The easy score lands under id 2208 at ScoreServer, which answers it as name#score.
		assertEquals("eve#120", Common.httpGet("http://scores.example/java/score.aspx?id=2208&top=10"));
		server.stop(0);
	}

	@Test
	public void survivalFilesUnderSurvival() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		HighScoreCanvas scores = submit(SurvivalModeTest.playSurvival(midlet, 1));
		assertEquals("survival", Phone.get(scores, "difficulty"));
		// Common.currentScore holds the score that submit set.
		assertEquals(120, Common.currentScore);
	}
}
