/*
 * Builds six touch menus once, then draws whichever one a game screen's state asks for over a
 * common background, with an optional panel image above the items. Each draw records the drawn
 * menu as current, so selectedItem answers for the menu shown by the latest paint. Touches go to
 * all six menus at once; the screen reads the chosen name and then clears the touch flags. On each
 * draw the pause menu's sound and vibration icons are swapped to mirror the static flags in
 * MainMenuCanvas.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The in-game menus of the three modes: drawn by the game screens, and the item that was chosen
public final class GameMenu {

	private StartMidlet midlet;
	private int width;
	private int height;

	private SelectionMenu pauseMenu = new SelectionMenu();
	private SelectionMenu clearMenu = new SelectionMenu();
	private SelectionMenu overMenu = new SelectionMenu();
	private SelectionMenu finishMenu = new SelectionMenu();
	private SelectionMenu okMenu = new SelectionMenu();
	private SelectionMenu confirmMenu = new SelectionMenu();
	/**
	 * Listing all six here is what lets the constructor's build loop, press and resetPointerFlags
	 * reach every menu; a menu left out would never see a touch.
	 */
	private SelectionMenu[] menus = { pauseMenu, clearMenu, overMenu, finishMenu, okMenu, confirmMenu };
	/**
	 * Until the first draw, selectedItem reads the pause menu.
	 */
	private SelectionMenu current = pauseMenu;

	public GameMenu(MainMenuCanvas menu, StartMidlet midlet, int width, int height) {
		this.midlet = midlet;
		this.width = width;
		this.height = height;
		// Positions are relative to the screen centre: on a 360 by 640 screen x is 180 and y is
		// 370, so Next and Replay sit at (180, 370), Levels at (180, 440) and Submit at (180,
		// 510); the pause menu puts Sound at (140, 200), Vib at (220, 200) and Resume at (180,
		// 300).
		int x = width / 2;
		int y = height / 2 + 50;

		pauseMenu.addItem("sound", 0, GameImages.soundSelectImage, GameImages.soundUnselectImage, x - 40, height / 2 - 120);
		pauseMenu.addItem("vib", 1, GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage, x + 40, height / 2 - 120);
		pauseMenu.addItem("resume", 2, GameImages.resumeSelectImage, GameImages.resumeUnselectImage, x, height / 2 - 20);
		pauseMenu.addItem("levels", 3, GameImages.levelsSelectImage, GameImages.levelsUnselectImage, x, height / 2 + 50);

		clearMenu.addItem("next", 0, GameImages.nextSelectImage, GameImages.nextUnselectImage, x, y);
		clearMenu.addItem("levels", 1, GameImages.levelsSelectImage, GameImages.levelsUnselectImage, x, y + 70);

		overMenu.addItem("replay", 0, GameImages.replaySelectImage, GameImages.replayUnselectImage, x, y);
		overMenu.addItem("levels", 1, GameImages.levelsSelectImage, GameImages.levelsUnselectImage, x, y + 70);
		overMenu.addItem("submit", 2, GameImages.submitSelectImage, GameImages.submitUnselectImage, x, y + 140);

		finishMenu.addItem("replay", 0, GameImages.replaySelectImage, GameImages.replayUnselectImage, x, y);
		finishMenu.addItem("mainmenu", 1, GameImages.mainMenuSelectImage, GameImages.mainMenuUnselectImage, x, y + 70);

		okMenu.addItem("ok", 0, GameImages.okSelectImage, GameImages.okUnselectImage, x, y);

		confirmMenu.addItem("yes", 0, GameImages.yesSelectImage, GameImages.yesUnselectImage, x - 80, y);
		confirmMenu.addItem("no", 1, GameImages.noSelectImage, GameImages.noUnselectImage, x + 80, y);

		for (int i = 0; i < menus.length; i++) {
			menus[i].build();
		}
	}

	private void draw(Graphics g, Image panel, SelectionMenu menu) {
		g.drawImage(GameImages.backgroundImage, width / 2, height / 2, Graphics.VCENTER | Graphics.HCENTER);
		if (panel != null) {
			g.drawImage(panel, width / 2, height / 2 - 80, Graphics.VCENTER | Graphics.HCENTER);
		}
		// Set before drawing so that a touch released after this paint is matched against the menu
		// now on screen.
		current = menu;
		menu.draw(g);
	}

	public final void drawPauseMenu(Graphics g) {
		// the icons show the current settings
		if (MainMenuCanvas.soundOn) {
			setIcons("sound", GameImages.soundSelectImage, GameImages.soundUnselectImage);
		} else {
			setIcons("sound", GameImages.soundOffSelectImage, GameImages.soundOffUnselectImage);
		}
		if (MainMenuCanvas.vibrateOn) {
			setIcons("vib", GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage);
		} else {
			setIcons("vib", GameImages.vibrationOffSelectImage, GameImages.vibrationOffUnselectImage);
		}
		draw(g, null, pauseMenu);
	}

	public final void drawLevelClearMenu(Graphics g) {
		draw(g, GameImages.levelCompletedImage, clearMenu);
	}

	public final void drawGameOverMenu(Graphics g) {
		draw(g, GameImages.levelFailedImage, overMenu);
	}

	public final void drawFinishMenu(Graphics g) {
		draw(g, GameImages.allLevelCompleteImage, finishMenu);
	}

	// the target-score prompt of the level about to start
	public final void drawOkMenu(Graphics g) {
		draw(g, GameImages.targetScorePromptImage, okMenu);
		// The level is 1-based: when the hard screen's started flag is set its Hard level is used,
		// otherwise Easy's, and level 1 shows thresholds[0], which is 200.
		int level = midlet.hardScreen.started ? MainMenuCanvas.hardRecordCount : MainMenuCanvas.easyRecordCount;
		g.setFont(LevelTable.font);
		g.setColor(0x000000);
		g.drawString(String.valueOf(LevelTable.thresholds[level - 1]), width / 2, height / 2 - 80,
				Graphics.BASELINE | Graphics.HCENTER);
	}

	public final void drawConfirmMenu(Graphics g) {
		draw(g, GameImages.resetPromptImage, confirmMenu);
	}

	public final void press(int x, int y) {
		for (int i = 0; i < menus.length; i++) {
			menus[i].setTouchPoint(x, y);
		}
	}

	/**
	 * The coordinates are not used; GameScreen reads selectedItem before calling this.
	 */
	public final void release(int x, int y) {
		resetPointerFlags();
	}

	public final String selectedItem() {
		return current.getHoveredName();
	}

	/**
	 * Only the pause menu holds the sound and vib items, so icons are always set there.
	 */
	public final void setIcons(String name, Image selected, Image unselected) {
		pauseMenu.setImages(name, selected, unselected);
	}

	public final void resetPointerFlags() {
		for (int i = 0; i < menus.length; i++) {
			menus[i].clearTouch();
		}
	}
}
