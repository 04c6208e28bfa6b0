package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.Test;

// Hard mode, GameCanvas
public class HardModeTest {

	// Start, a mode (its button's y in the choice), a level's button in the grid
	static void openLevel(StartMidlet midlet, int modeY, int level) throws Exception {
		Phone.tap(midlet.view, 180, 340);
		Phone.tap(midlet.view, 180, modeY);
		Phone.tap(midlet.view, 40 + (level - 1) % 5 * 70, 95 + (level - 1) / 5 * 70);
	}

	static GameCanvas playHard(StartMidlet midlet, int level) throws Exception {
		openLevel(midlet, 320, level);
		GameCanvas hard = midlet.hardScreen;
		assertSame(hard, Phone.current());
		assertEquals(7, hard.state);
		Phone.tap(hard, 180, 370);
		assertEquals(1, hard.state);
		return hard;
	}

	static int piggies(Canvas screen) throws Exception {
		int count = 0;
		for (int[] column : (int[][]) Phone.get(screen, "cellValues")) {
			for (int cell : column) {
				count += cell != 0 ? 1 : 0;
			}
		}
		return count;
	}

	// every piggy on the path made the kind of the shot in the slingshot
	static void matchShot(Canvas screen) {
		Phone.ui(() -> {
			int tile = 6 * ((PathGame) Phone.get(screen, "ball")).getType() + 1;
			int[][] cells = (int[][]) Phone.get(screen, "cellValues");
			TiledLayer tiles = (TiledLayer) Phone.get(screen, "tiles");
			for (int x = 0; x < cells.length; x++) {
				for (int y = 0; y < cells[x].length; y++) {
					if (cells[x][y] != 0) {
						cells[x][y] = tile;
						tiles.setCell(x, y, tile);
					}
				}
			}
		});
	}

	// count piggies from the path's start: the last two the kind of the shot in the slingshot, the others another kind
	static void lineUp(Canvas screen, int count) {
		Phone.ui(() -> {
			int kind = ((PathGame) Phone.get(screen, "ball")).getType();
			int[] rows = (int[]) Phone.get(screen, "pathRows");
			int[] cols = (int[]) Phone.get(screen, "pathCols");
			int[][] cells = (int[][]) Phone.get(screen, "cellValues");
			TiledLayer tiles = (TiledLayer) Phone.get(screen, "tiles");
			for (int i = 0; i < rows.length; i++) {
				int tile = i < count ? 6 * (i < count - 2 ? (kind + 1) % 5 : kind) + 1 : 0;
				cells[rows[i]][cols[i]] = tile;
				tiles.setCell(rows[i], cols[i], tile);
			}
		});
	}

	// pulls the slingshot to (x, y), lets go and waits until the shot has landed
	static void shootAt(Canvas screen, int x, int y) throws Exception {
		PathGame ball = (PathGame) Phone.get(screen, "ball");
		Phone.shoot(screen, x, y);
		Phone.waitFor(() -> !ball.pathReady, 5000);
	}

	// the piggies one step on, as the drop timer does
	static void push(Canvas screen) {
		Phone.ui(() -> Phone.call(screen, "pushBalls", new Class[0]));
	}

	// a shot straight up, into the fourth cell of the top row, the drop timer's count set back so that no push comes before it lands
	static void shootUp(Canvas screen) throws Exception {
		Phone.set(screen, "dropCounter", Integer.valueOf(0));
		shootAt(screen, 180, 600);
	}

	@Test
	public void aShotGoesIntoThePathAndThePauseMenuResumesOrLeaves() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameCanvas hard = playHard(midlet, 1);
		assertEquals(5, piggies(hard));
		shootUp(hard);
		// in, or in and burst with two alike beside it
		assertEquals(6, piggies(hard) + (hard.score > 0 ? 3 : 0));

		Phone.tap(hard, 330, 610);
		assertEquals(2, hard.state);
		Phone.tap(hard, 140, 200);
		assertTrue(!MainMenuCanvas.soundOn);
		assertEquals(Phone.colour("/unselect/Sound-Off-unselect.png"), Phone.pixel(Phone.paint(hard), 140, 200));
		Phone.tap(hard, 140, 200);
		assertTrue(MainMenuCanvas.soundOn);
		Phone.tap(hard, 180, 300);
		assertEquals(1, hard.state);

		Phone.tap(hard, 330, 610);
		Phone.tap(hard, 180, 370);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateLevelGrid, midlet.view.state);
	}

	@Test
	public void threeAlikeBurstAndTheTargetScoreClearsTheLevel() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameCanvas hard = playHard(midlet, 1);
		matchShot(hard);
		shootUp(hard);
		assertEquals(48, hard.score);
		assertEquals(3, piggies(hard));
		assertEquals(1, hard.state);

		push(hard);
		matchShot(hard);
		hard.score = 190;
		shootUp(hard);
		assertEquals(4, hard.state);
		assertEquals(2, MainMenuCanvas.hardRecordCount);
		assertTrue(GameCanvas.levelUnlocked[1]);

		// Next: the next level's prompt, with its target score
		Phone.tap(hard, 180, 370);
		assertEquals(7, hard.state);
		Phone.tap(hard, 180, 370);
		assertEquals(1, hard.state);

		// still open after a restart
		midlet = Phone.restart();
		assertEquals(2, MainMenuCanvas.hardRecordCount);
		playHard(midlet, 2);
	}

	@Test
	public void aShotIntoTheLastEmptyCellAfterTwoAlikeBurstsThem() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameCanvas hard = playHard(midlet, 1);
		lineUp(hard, LayoutTables.limitOne - 1);
		// from low on the right, past the bottom row to its left end
		shootAt(hard, 279, 560);
		assertEquals(48, hard.score);
		assertEquals(LayoutTables.limitOne - 3, piggies(hard));
	}

	@Test
	public void aPowerShotAtARowOfTwoLeavesThemAndTheirCount() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameCanvas hard = playHard(midlet, 1);
		// the fourth row from the top holds the path's 10th and 11th piggies
		lineUp(hard, 11);
		PathGame ball = (PathGame) Phone.get(hard, "ball");
		Phone.ui(() -> {
			ball.restart(true);
			ball.restart(false);
		});
		Object count = Phone.get(hard, "ballCounter");
		shootAt(hard, 176, 570);
		assertEquals(11, piggies(hard));
		assertEquals(count, Phone.get(hard, "ballCounter"));
	}

	@Test
	public void aFullPathEndsTheGameWithReplayAndLevels() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		GameCanvas hard = playHard(midlet, 1);
		Phone.set(hard, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> hard.state == 5, 5000);
		Phone.set(hard, "dropInterval", Integer.valueOf(500));
		Phone.tap(hard, 180, 370);
		assertEquals(1, hard.state);
		assertEquals(5, piggies(hard));

		Phone.set(hard, "dropInterval", Integer.valueOf(1));
		Phone.waitFor(() -> hard.state == 5, 5000);
		Phone.tap(hard, 180, 440);
		assertSame(midlet.view, Phone.current());
		assertEquals(midlet.view.stateLevelGrid, midlet.view.state);
	}

	@Test
	public void afterLevelFiftyReplayAndMainMenu() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		MainMenuCanvas.hardRecordCount = 50;
		Phone.tap(midlet.view, 180, 340);
		Phone.tap(midlet.view, 180, 320);
		// the grid dragged to its end, then level 50
		Phone.press(midlet.view, 180, 500);
		Phone.drag(midlet.view, 180, 100);
		Phone.release(midlet.view, 180, 100);
		Phone.tap(midlet.view, 320, 505);
		GameCanvas hard = midlet.hardScreen;
		assertEquals(50, MainMenuCanvas.hardRecordCount);
		Phone.tap(hard, 180, 370);
		hard.score = LevelTable.thresholds[49] - 10;
		matchShot(hard);
		shootUp(hard);
		assertEquals(6, hard.state);
		Phone.tap(hard, 180, 370);
		assertEquals(1, hard.state);
		hard.state = 6;
		Phone.tap(hard, 180, 440);
		assertEquals(midlet.view.stateMain, midlet.view.state);
		assertSame(midlet.view, Phone.current());
	}
}
