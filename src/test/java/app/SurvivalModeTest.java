/*
 * Plays Survival mode, where a level is won by reaching its time limit rather than by score. The
 * elapsed count rises while playing and stops while paused. Reaching the limit unlocks the next
 * level and raises survivalRecordCount, which survives a restart. A full path before the limit
 * loses instead, offering Replay or the level grid.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// Survival mode, SurvivalGameScreen
public class SurvivalModeTest {

	static SurvivalGameScreen playSurvival(StartMidlet midlet, int level) throws Exception {
		// y 420 picks Survival in the mode choice. State 1 is play, and limits is indexed from 0,
		// so level 1 reads limits[0].
		HardModeTest.openLevel(midlet, 420, level);
		SurvivalGameScreen survival = midlet.survivalScreen;
		assertSame(survival, Phone.current());
		assertEquals(1, survival.state);
		assertEquals(LevelTable.limits[level - 1], survival.limit);
		return survival;
	}

	@Test
	public void theClockRunsDownPausesAndClearsTheLevelWhenTheTimeIsUp() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		SurvivalGameScreen survival = playSurvival(midlet, 1);
		// Waiting for one second of elapsed shows the clock running before the other checks.
		Phone.waitFor(() -> survival.elapsed >= 1, 3000);

		// shots burst and score; no score clears a Survival level
		HardModeTest.matchShot(survival);
		survival.score = 5000;
		HardModeTest.shootUp(survival);
		// The shot adds 48 to the 5000 set before it, yet state stays 1, so score alone does not
		// end the level.
		assertEquals(5048, survival.score);
		assertEquals(1, survival.state);

		// the pause stops the clock, Resume goes on
		Phone.tap(survival, 330, 610);
		assertEquals(2, survival.state);
		// elapsed must not change during 1.5 s of pause. The tap at (180, 300) resumes, and the
		// clock moves again.
		int paused = survival.elapsed;
		Thread.sleep(1500);
		assertEquals(paused, survival.elapsed);
		Phone.tap(survival, 180, 300);
		Phone.waitFor(() -> survival.elapsed > paused, 3000);

		// Setting elapsed to one below the limit lets the next tick win, giving state 4.
		// survivalRecordCount 2 and levelUnlocked[1] mark level 2 as open.
		survival.elapsed = survival.limit - 1;
		Phone.waitFor(() -> survival.state == 4, 3000);
		assertEquals(2, MainMenuCanvas.survivalRecordCount);
		assertTrue(SurvivalGameScreen.levelUnlocked[1]);

		// Next begins level 2 with its own limit
		Phone.tap(survival, 180, 370);
		// (180, 370) is Next here, and the new level starts with elapsed reset to 0.
		assertEquals(1, survival.state);
		assertEquals(LevelTable.limits[1], survival.limit);
		assertEquals(0, survival.elapsed);

		midlet = Phone.restart();
		// The count survives the restart, so level 2 opens from the grid.
		assertEquals(2, MainMenuCanvas.survivalRecordCount);
		playSurvival(midlet, 2);
	}

	@Test
	public void aFullPathBeforeTheTimeIsUpLosesWithReplayAndLevels() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		SurvivalGameScreen survival = playSurvival(midlet, 1);
		Phone.set(survival, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> survival.state == 5, 5000);
		// A loss leaves survivalRecordCount at 1.
		assertEquals(1, MainMenuCanvas.survivalRecordCount);
		// After a loss, the same (180, 370) is Replay, which restarts the level at elapsed 0.
		Phone.tap(survival, 180, 370);
		assertEquals(1, survival.state);
		assertEquals(0, survival.elapsed);

		Phone.set(survival, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> survival.state == 5, 5000);
		// After a loss, (180, 440) goes to the level grid in the main canvas.
		Phone.tap(survival, 180, 440);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateLevelGrid, midlet.view.state);
	}
}
