/*
 * Drives Easy mode through simulated taps, checking state numbers, piggy counts and scores against
 * GameScreen's rules. playEasy opens a level and passes its target prompt. Each test then sets up
 * a case through Phone and the HardModeTest helpers, which write private fields, shoots, and
 * checks the result.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Easy mode, GameScreen
public class EasyModeTest {

	/**
	 * Easy's button sits at y 220 in the mode choice. The level opens on its target prompt (7),
	 * and OK at (180, 370) starts it with startGame's five piggies.
	 */
	static GameScreen playEasy(StartMidlet midlet, int level) throws Exception {
		HardModeTest.openLevel(midlet, 220, level);
		GameScreen easy = midlet.easyScreen;
		assertSame(easy, Phone.current());
		assertEquals(7, easy.state);
		Phone.tap(easy, 180, 370);
		assertEquals(1, easy.state);
		assertEquals(5, HardModeTest.piggies(easy));
		return easy;
	}

	@Test
	public void easyPlaysToItsTargetScoreAndOpensTheNextLevel() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameScreen easy = playEasy(midlet, 1);
		HardModeTest.shootUp(easy);

		// swap: the shot in the slingshot and the next one change places
		PathGame ball = (PathGame) Phone.get(easy, "ball");
		int shot = ball.getType();
		int next = ((Integer) Phone.get(ball, "shapeType")).intValue();
		Phone.tap(easy, 40, 615);
		assertEquals(next, ball.getType());
		assertEquals(shot, ((Integer) Phone.get(ball, "shapeType")).intValue());

		// pause and resume
		Phone.tap(easy, 330, 610);
		assertEquals(2, easy.state);
		Phone.tap(easy, 180, 300);
		assertEquals(1, easy.state);

		HardModeTest.push(easy);
		HardModeTest.matchShot(easy);
		// One burst of three at level 1 adds 48, taking 190 to 238, past the 200 target, so the
		// level clears.
		easy.score = 190;
		HardModeTest.shootUp(easy);
		assertEquals(238, easy.score);
		assertEquals(4, easy.state);
		assertTrue(GameScreen.levelUnlocked[1]);

		// Next, OK: level 2 plays
		Phone.tap(easy, 180, 370);
		assertEquals(7, easy.state);
		Phone.tap(easy, 180, 370);
		assertEquals(1, easy.state);
		assertEquals(2, MainMenuCanvas.easyRecordCount);

		// still open after a restart
		midlet = Phone.restart();
		assertEquals(2, MainMenuCanvas.easyRecordCount);
		playEasy(midlet, 2);
	}

	@Test
	public void aShotIntoTheEmptyCellAfterTwoAlikeBurstsThem() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameScreen easy = playEasy(midlet, 1);
		// the fifth row from the top runs right to left: its 12th piggy's left neighbour is empty
		HardModeTest.lineUp(easy, 12);
		HardModeTest.shootAt(easy, 170, 600);
		// The shot completes three alike at indexes 10 to 12: 48 points, and 12 + 1 - 3 = 10
		// piggies left.
		assertEquals(48, easy.score);
		assertEquals(10, HardModeTest.piggies(easy));
	}

	@Test
	public void aFullPathEndsTheGameWithReplayAndLevels() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameScreen easy = playEasy(midlet, 1);
		// A push on every tick fills the path well within the wait.
		Phone.set(easy, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> easy.state == 5, 5000);
		Phone.tap(easy, 180, 370);
		assertEquals(1, easy.state);
		assertEquals(5, HardModeTest.piggies(easy));

		// Set again because Replay's startGame put the interval back to 500.
		Phone.set(easy, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> easy.state == 5, 5000);
		Phone.tap(easy, 180, 440);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateLevelGrid, midlet.view.state);
	}

	@Test
	public void theTargetScoreOfLevelFiftyFinishesWithReplayAndMainMenu() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameScreen easy = playEasy(midlet, 1);
		// level() now reads 50, so the target is thresholds[49] and a burst of three adds 8 × 12 =
		// 96, clearing the last level: state 6, and the count stays 50.
		MainMenuCanvas.easyRecordCount = 50;
		HardModeTest.matchShot(easy);
		easy.score = LevelTable.thresholds[49] - 10;
		HardModeTest.shootUp(easy);
		assertEquals(6, easy.state);
		Phone.tap(easy, 180, 370);
		assertEquals(1, easy.state);
		assertEquals(50, MainMenuCanvas.easyRecordCount);
		// Forced back to 6 so that the tap at (180, 440) meets Main menu.
		easy.state = 6;
		Phone.tap(easy, 180, 440);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateMain, midlet.view.state);
	}

	@Test
	public void thePowerShotBurstsTheRowItHits() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameScreen easy = playEasy(midlet, 1);
		// the next shot made the power shot, then loaded
		PathGame ball = (PathGame) Phone.get(easy, "ball");
		Phone.ui(() -> {
			ball.restart(true);
			ball.restart(false);
		});
		assertEquals(5, ball.getType());
		HardModeTest.shootUp(easy);
		// Five piggies burst at level 1: 4 × 5 × 6 = 120, below the 200 target, so play goes on.
		assertEquals(4 * 5 * 6, easy.score);
		// with fewer than two left, two new piggies come in
		assertEquals(2, HardModeTest.piggies(easy));
		assertEquals(1, easy.state);
	}
}
