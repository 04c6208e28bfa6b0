package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.Test;

// The level grid, saved progress and the reset prompt
public class LevelGridTest {

	// the colour of level n's button in the painted grid, scrolled by `scroll`
	static int level(Image grid, int n, int scroll) {
		// Buttons are five to a row, 70 pixels apart, from (20, 75): level 7 is sampled at (90,
		// 145 - scroll).
		return Phone.pixel(grid, 20 + (n - 1) % 5 * 70, 75 + (n - 1) / 5 * 70 - scroll);
	}

	static void easyGrid(StartMidlet midlet) {
		// Play at (180, 340), then Easy at (180, 220).
		Phone.tap(midlet.view, 180, 340);
		Phone.tap(midlet.view, 180, 220);
		assertEquals(midlet.view.stateLevelGrid, midlet.view.state);
	}

	@Test
	public void theGridOpensOnlyOpenLevelsScrollsAndResets() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		int open = Phone.colour("/unselect/levelUnlocked.png");
		int locked = Phone.colour("/unselect/level_locked.png");
		easyGrid(midlet);
		Image grid = Phone.paint(midlet.view);
		assertEquals(open, level(grid, 1, 0));
		assertEquals(locked, level(grid, 2, 0));

		// a locked level does not open
		Phone.tap(midlet.view, 110, 95);
		assertSame(midlet.view, Phone.current());

		// a drag scrolls to level 50 and opens nothing
		Phone.press(midlet.view, 40, 500);
		Phone.drag(midlet.view, 40, 100);
		Phone.release(midlet.view, 40, 100);
		assertSame(midlet.view, Phone.current());
		// With a scroll of 220, level 50 is sampled at (300, 485).
		assertEquals(locked, level(Phone.paint(midlet.view), 50, 220));

		// Back: the mode choice
		Phone.tap(midlet.view, 300, 585);
		assertEquals(midlet.view.stateLevels, midlet.view.state);

		// the saved progress: three open levels
		OptionsStore.saveOptions(3, 1, 1, true, true);
		midlet = Phone.restart();
		easyGrid(midlet);
		assertEquals(open, level(Phone.paint(midlet.view), 3, 0));

		// Reset, No: nothing changes
		Phone.tap(midlet.view, 95, 585);
		assertSame(midlet.easyScreen, Phone.current());
		// State 8 is the reset prompt: (260, 370) answers No and (100, 370) answers Yes.
		assertEquals(8, midlet.easyScreen.state);
		Phone.tap(midlet.easyScreen, 260, 370);
		assertSame(midlet.view, Phone.current());
		assertEquals(open, level(Phone.paint(midlet.view), 3, 0));

		// Reset, Yes: all but level 1 locked, also after a restart
		Phone.tap(midlet.view, 95, 585);
		Phone.tap(midlet.easyScreen, 100, 370);
		assertSame(midlet.view, Phone.current());
		assertEquals(locked, level(Phone.paint(midlet.view), 2, 0));
		midlet = Phone.restart();
		easyGrid(midlet);
		grid = Phone.paint(midlet.view);
		assertEquals(open, level(grid, 1, 0));
		assertEquals(locked, level(grid, 2, 0));
	}

	@Test
	public void hardsResetPromptIsGameCanvasAnswer() throws Exception {
		Phone.startToMenu();
		// Three open Hard levels; Yes must bring hardRecordCount to 1, and the restart checks that
		// this was stored and not just set in memory.
		OptionsStore.saveOptions(1, 3, 1, true, true);
		StartMidlet midlet = Phone.restart();
		Phone.tap(midlet.view, 180, 340);
		Phone.tap(midlet.view, 180, 320);
		Phone.tap(midlet.view, 95, 585);
		assertSame(midlet.hardScreen, Phone.current());
		Phone.tap(midlet.hardScreen, 100, 370);
		assertEquals(1, MainMenuCanvas.hardRecordCount);
		Phone.restart();
		assertEquals(1, MainMenuCanvas.hardRecordCount);
	}
}
