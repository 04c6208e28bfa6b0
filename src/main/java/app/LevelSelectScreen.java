/*
 * Draws a five-column, scrollable grid of the active mode's levels, with Back and Reset buttons
 * along the bottom, and handles touches on it. setupLevels must run before draw or any touch, and
 * it resets scroll and selection. A touch goes through onPress, then any onDrag, then onRelease.
 * Press highlights an open level or arms a button, drag scrolls and clears the highlight, and a
 * release without dragging acts on the armed button.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The level grid of the chosen mode, with its Back and Reset buttons
public final class LevelSelectScreen {

	private static final int COLUMNS = 5;
	private static final int CELL = 70;

	private StartMidlet midlet;
	private Image unlockedImage;
	private Image selectImage;
	private int width;
	private int height;
	private int top;
	private int areaHeight;
	private int count;
	private int scroll;
	private int lastY;
	private boolean dragged;
	private boolean backPressed;
	private boolean resetPressed;
	public int selectedIndex = -1;

	public LevelSelectScreen(StartMidlet midlet) {
		this.midlet = midlet;
	}

	public final void setupLevels(Image unlockedImage, Image selectImage, int width, int height, int top, int areaHeight, int count) {
		this.unlockedImage = unlockedImage;
		this.selectImage = selectImage;
		this.width = width;
		this.height = height;
		this.top = top;
		this.areaHeight = areaHeight;
		this.count = count;
		scroll = 0;
		selectedIndex = -1;
	}

	// the open levels of the chosen mode
	private boolean[] unlocked() {
		// Easy is checked first, then started Hard, and Survival is the fallback.
		if (midlet.easyScreen.active) {
			return GameScreen.levelUnlocked;
		} else if (midlet.hardScreen.started) {
			return GameCanvas.levelUnlocked;
		}
		return SurvivalGameScreen.levelUnlocked;
	}

	private int levelAt(int x, int y) {
		// Example with width 400: the margin is (400 - 350) / 2 = 25, so x = 100 gives column (100
		// - 25) / 70 = 1.
		int column = (x - (width - COLUMNS * CELL) / 2) / CELL;
		int row = (y - top + scroll) / CELL;
		int level = row * COLUMNS + column;
		// The margin test is needed because integer division rounds toward zero, so x = 10 would
		// give column 0. The count test rejects empty cells in a partial last row.
		if (x < (width - COLUMNS * CELL) / 2 || column >= COLUMNS || y < top || y >= top + areaHeight || level >= count) {
			return -1;
		}
		return level;
	}

	private boolean onBack(int x, int y) {
		return x > width - 20 - GameImages.backImage.getWidth() && x < width - 20 && y > height - 30 - GameImages.backImage.getHeight() && y < height - 30;
	}

	private boolean onReset(int x, int y) {
		return x > 20 && x < 20 + GameImages.resetUnselectImage.getWidth() && y > height - 30 - GameImages.resetUnselectImage.getHeight() && y < height - 30;
	}

	public final void draw(Graphics g) {
		boolean[] open = unlocked();
		int left = (width - COLUMNS * CELL) / 2 + CELL / 2;
		// The clip keeps rows scrolled outside the grid area off the buttons. The full screen is
		// restored before the buttons are drawn.
		g.setClip(0, top, width, areaHeight);
		for (int i = 0; i < count; i++) {
			int x = left + (i % COLUMNS) * CELL;
			// Each cell is centred in its row and moved up by the scroll offset.
			int y = top + (i / COLUMNS) * CELL + CELL / 2 - scroll;
			if (!open[i]) {
				g.drawImage(GameImages.levelLockedImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
				continue;
			}
			g.drawImage(i == selectedIndex ? selectImage : unlockedImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(GameImages.numberImages[i], x, y, Graphics.VCENTER | Graphics.HCENTER);
		}
		g.setClip(0, 0, width, height);
		g.drawImage(backPressed ? GameImages.backImage : GameImages.backImage2, width - 20, height - 30, Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(resetPressed ? GameImages.resetSelectImage : GameImages.resetUnselectImage, 20, height - 30, Graphics.BOTTOM | Graphics.LEFT);
	}

	public final void onPress(int x, int y) {
		lastY = y;
		dragged = false;
		backPressed = onBack(x, y);
		resetPressed = onReset(x, y);
		int level = levelAt(x, y);
		// Only open levels are highlighted. The unlocked array must hold at least count entries.
		selectedIndex = level >= 0 && unlocked()[level] ? level : -1;
	}

	// dragging scrolls the grid within its area and opens no level
	public final void onDrag(int x, int y) {
		int rows = (count + COLUMNS - 1) / COLUMNS;
		// Dragging up raises the scroll. Example: 50 levels make 10 rows, or 700 px, so an
		// areaHeight of 420 caps the scroll at 280. A grid shorter than its area stays at 0.
		scroll = Math.max(0, Math.min(rows * CELL - areaHeight, scroll + lastY - y));
		lastY = y;
		dragged = true;
		selectedIndex = -1;
	}

	public final void onRelease(int x, int y) {
		if (backPressed && !dragged) {
			midlet.view.state = midlet.view.stateLevels;
		} else if (resetPressed && !dragged) {
			// the chosen mode's reset prompt
			if (midlet.hardScreen.started) {
				midlet.hardScreen.state = 8;
				midlet.setScreen(midlet.hardScreen);
			} else {
				GameScreen screen = midlet.easyScreen.active ? midlet.easyScreen : midlet.survivalScreen;
				screen.state = 8;
				midlet.setScreen(screen);
			}
		}
		// Clearing the flags redraws both buttons unpressed and drops any highlight.
		backPressed = false;
		resetPressed = false;
		selectedIndex = -1;
	}
}
