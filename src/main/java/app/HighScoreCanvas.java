/*
 * Shows the high-score screens on one full-screen canvas, switching by screenState between name
 * entry, a score list and level selection. Local scores live in a record store per level and are
 * listed highest first. Server scores are posted and fetched on background threads through
 * ScoreSubmitTask and ScoreFetchTask, which call back into this class's static helpers. Touch
 * handling is split across three steps: pointerPressed saves the point and repaints, paint
 * hit-tests it and sets flags such as openForm, backPressed, selectedIndex and submitPending, and
 * pointerReleased acts on those flags and clears the point. While submitting is true, touches are
 * ignored and a spinner is drawn.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import unnamed.AdBar;

public final class HighScoreCanvas extends Canvas implements CommandListener {

	/**
	 * The constructor starts in state 1, enterScore moves to 0, the levels button moves to 2, and
	 * postScore and the level picker return to 1.
	 */
	private int screenState = 0; // 0 name entry, 1 score list, 2 level select
	/**
	 * Level whose scores are listed and saved: "easy", "hard" or "survival". It is static, so
	 * every instance shares it; enterScore and the level picker set it.
	 */
	private static String difficulty = "easy";
	private static boolean loaded = false;
	private int screenWidth;
	private int screenHeight;

	private int margin = 50;
	private int pad = 10;
	/**
	 * Touch point saved by pointerPressed and hit-tested in paint. pointerReleased resets it to
	 * -10, off screen, so the next paint does not fire the same hit again.
	 */
	private int pointerX = -10, pointerY = -10;
	/**
	 * paint sets menuY and bottomY for each state, and pointerPressed uses the values from the
	 * last paint to find the AdBar strips.
	 */
	private int menuY = 10; // top Menu height
	private int bottomY = 10;// bottom menu height

	/**
	 * Set by paint while the pointer is over the name box; the next release then shows nameForm.
	 */
	private boolean openForm = false;
	/**
	 * Set by paint when the pointer is on the back image in the name-entry state, and consumed on
	 * release.
	 */
	private boolean backPressed = false;

	/**
	 * True while a server request runs. The pointer handlers ignore input and paint draws the
	 * spinner; the request threads clear it.
	 */
	private boolean submitting = false;

	private boolean hovering = false;

	/**
	 * globalSelected and localSelected pick which list tab is drawn highlighted; paint sets them
	 * from the pointer, and the request helpers reset them.
	 */
	private boolean globalSelected = false;

	/**
	 * Set when either tab is touched, so that the next release reloads or fetches the list once
	 * and then clears it.
	 */
	private boolean submitPending = false;

	private boolean localSelected = true;

	private boolean levelsPressed = false;

	private Timer timer;

	/**
	 * Current spinner frame, cycling from 0 to 9.
	 */
	private int frameIndex = 0;

	/**
	 * Index of the save option under the pointer, set by paint; -1 when none is under it.
	 */
	private int selectedIndex = -1;

	/**
	 * Parallel row arrays for the list view, filled from the record store by loadScores or from
	 * the server by fetchTopScores.
	 */
	private String[] highScoreNames = new String[0];
	private String[] highScoreValues = new String[0];

	private StartMidlet midlet;
	/**
	 * Trimmed name accepted from nameForm; the save paths and postScore read it.
	 */
	private String playerName = "";

	// Images for the score screen
	private Image imgLocal, imgLocalOff, imgGlobal, imgGlobalOff, imgName,
			imgScore;

	// Declaration for namefrom for highscore screen

	private Form nameForm;
	private TextField nameField;
	private Command okCommand;
	private Command backCommand;
	private ScoreStore scoreDb;
	private MainMenuCanvas gameManager;

	/**
	 * Starts in the list view with the easy scores loaded. The name form is built once and reused,
	 * with this canvas as its command listener.
	 */
	public HighScoreCanvas(StartMidlet midlet, MainMenuCanvas gameManager) {
		this.setFullScreenMode(true);
		screenWidth = this.getWidth();
		screenHeight = this.getHeight();
		this.midlet = midlet;
		this.gameManager = gameManager;

		scoreDb = new ScoreStore();

		screenState = 1;

		this.nameForm = new Form(Common.nameFormTitle);
		this.nameField = new TextField(Common.nameFieldLabel, "", 15, TextField.ANY);
		nameField.setString("");
		this.okCommand = new Command(Common.okLabel, Command.SCREEN, 4);
		this.backCommand = new Command(Common.backLabel, Command.SCREEN, 3);
		nameForm.append(nameField);
		nameForm.addCommand(okCommand);
		nameForm.addCommand(backCommand);
		nameForm.setCommandListener(this);

		loadScores("easy");

		// Load images
		imgLocal = GameImages.localSelectImage;
		imgLocalOff = GameImages.localUnselectImage;
		imgGlobal = GameImages.globalSelectImage;
		imgGlobalOff = GameImages.globalUnselectImage;
		imgName = GameImages.nameImage;
		imgScore = GameImages.scoreImage;

	}

	/**
	 * Draws the current state and also runs the hit tests for the saved pointer point, so the
	 * flags that pointerReleased reads are only current after a repaint that follows the press.
	 */
	protected final void paint(Graphics g) {

		// On one device model wider than 400 pixels, only a message asking for portrait view is
		// drawn and the method returns.
		if (this.getWidth() > 400 && AdBar.getDeviceModel().equals("J205")) {

			g.setColor(0);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());

			g.setColor(255, 255, 255);
			Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			g.setFont(font);
			g.drawString("Landscape view ", this.getWidth() / 2
					- font.stringWidth("Landscape view ") / 2,
					this.getHeight() / 2 - 40, Graphics.TOP
							| Graphics.LEFT);
			g.drawString(" is not supported.", this.getWidth() / 2
					- font.stringWidth(" is not supported.") / 2,
					this.getHeight() / 2 - 20, Graphics.TOP
							| Graphics.LEFT);
			g.drawString("Please switch back", this.getWidth() / 2
					- font.stringWidth("Please switch back") / 2,
					this.getHeight() / 2 + 20, Graphics.TOP
							| Graphics.LEFT);
			g.drawString("to Portrait view.", this.getWidth() / 2
					- font.stringWidth("to Portrait view.") / 2,
					this.getHeight() / 2 + 40, Graphics.TOP
							| Graphics.LEFT);

			return;

		}

		// Draw background
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		g.drawImage(GameImages.splashImage, screenWidth / 2, screenHeight / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		// draw HighScoreScreen
		if (screenState == 0) {

			int x = margin;
			int y = margin;
			g.drawImage(GameImages.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			g.setColor(0, 0, 0);
			// x, y, width, height
			// For Rectangle
			g.fillRoundRect(x, 2 * y, screenWidth-2 * x, screenHeight -5*y, y, x);
			y = 2 * y;
			// The back image is right-aligned to the panel's right edge, so its hit area is its
			// own width to the left of screenWidth-margin, starting at the panel top.
			if (pointerX > screenWidth - x - GameImages.backImage.getWidth()
					&& pointerX < screenWidth - x &&
					pointerY > y && pointerY < y + GameImages.backImage.getHeight()) {
				backPressed = true;
			}
			// Drawn twice one pixel apart, so the first copy shows as an offset edge behind the
			// second.
			g.drawImage(GameImages.backImage, screenWidth - x - 1, y + 1,Graphics.RIGHT | Graphics.TOP);
			g.drawImage(GameImages.backImage, screenWidth - x, y, Graphics.RIGHT| Graphics.TOP);

			g.setColor(255, 0, 0);
			g.setFont(Common.titleFont);
			// The title sits 50 pixels below the panel top, at y 150 with the default margin.
			y += 30;
			y = y + 20;
			g.drawString(Common.scoreTitle, screenWidth / 2, y, Graphics.TOP
					| Graphics.HCENTER);

			y += Common.titleFont.getHeight() + 5;
			g.setFont(Common.textFont);
			g.setColor(0, 255, 0);
			g.drawString(Common.scoreMessage, screenWidth / 2, y, Graphics.TOP
					| Graphics.HCENTER);

			// Name entry box
			y += Common.textFont.getHeight() + 5;
			// The name box is 200 by 70 and centred horizontally. While the pointer is on it, the
			// box is drawn grey and openForm is set for the release.
			if (pointerX > screenWidth / 2 - 100
					&& pointerX < screenWidth / 2 - 100 + 200
					&& pointerY > y && pointerY < (y + 70)) {
				openForm = true;
				hovering = false;
				g.setColor(93, 93, 93);
				g.fillRoundRect(screenWidth / 2 - 100, y,
						200, 70, 5, 5);
				g.setColor(255, 255, 255);
				// The name starts margin pixels into the box and is centred vertically on y+35.
				g.drawString(playerName, (screenWidth / 2 - 100)
						+ margin, (y + 35) - Common.textFont.getHeight() / 2,
						Graphics.LEFT | Graphics.TOP);
			} else {
				g.setColor(255, 255, 255);
				g.fillRoundRect(screenWidth / 2 - 100, y,
						200, 70, 5, 5);
				g.setColor(0, 0, 0);
				g.drawString(playerName, (screenWidth / 2 - 100)
						+ margin, (y + 35) - Common.textFont.getHeight() / 2,
						Graphics.LEFT | Graphics.TOP);
			}
			y += 75;
			g.setColor(0, 255, 0);
			// For Save Button
			y = y + 10;
			// Options are 40 pixels tall and 55 apart, so option i spans y+55i to y+55i+40; with y
			// at 300, option 1 covers 355 to 395.
			for (int get_hover = 0; get_hover < Common.saveOptions.length; get_hover++) {
				if (pointerX > screenWidth / 2 - 100
						&& pointerX < screenWidth / 2 - 100 + 200
						&& pointerY > (y + (55 * get_hover))
						&& pointerY < ((y + (55 * get_hover)) + 40)) {
					selectedIndex = get_hover;
					g.setColor(93, 93, 93);
					g.fillRoundRect(screenWidth / 2 - 100, y + (55 * get_hover),
							200, 40, 5, 5);
					g.setColor(255, 255, 255);
					g.drawString(Common.saveOptions[get_hover], screenWidth / 2, y
							+ (55 * get_hover) + 20 - Common.textFont.getHeight() / 2,
							Graphics.HCENTER | Graphics.TOP);
				} else {
					g.setColor(255, 255, 255);
					g.fillRoundRect(screenWidth / 2 - 100, y + (55 * get_hover),
							200, 40, 5, 5);
					g.setColor(0, 0, 0);
					g.drawString(Common.saveOptions[get_hover], screenWidth / 2, y
							+ (55 * get_hover) + 20 - Common.textFont.getHeight() / 2,
							Graphics.HCENTER | Graphics.TOP);
				}
			}
		} else if (screenState == 1) {
			
			// The list uses a 300-pixel column from px to px+300, starting 80 pixels down (8 *
			// pad).
			int y = 8 * pad;
			int px = screenWidth / 2 - 150;
			g.drawImage(GameImages.backgroundImage, 0, 0, Graphics.LEFT | Graphics.TOP);

			g.setColor(255, 255, 255);

			// Local scores button
			g.setFont(Common.textFont);
			// Touching the local tab selects it and sets submitPending, so the next release
			// reloads the local scores.
			if (pointerX > px
					&& pointerX < px + imgLocal.getWidth() 
					&& pointerY > y
					&& pointerY < y + imgLocal.getHeight()) {

				localSelected = true;
				// Send Score Button
				submitPending = true;
				globalSelected = false;

			}
			if (localSelected)
				g.drawImage(imgLocal, px, y, Graphics.LEFT
						| Graphics.TOP);
			else
				g.drawImage(imgLocalOff, px, y, Graphics.LEFT
						| Graphics.TOP);

			// The global tab's hit area is the right half of the column, from screenWidth/2 to
			// +150; the image is right-aligned to that same edge.
			if (pointerX > screenWidth / 2
					&& pointerX < screenWidth / 2 + 150
					&& pointerY > y
					&& pointerY < y + imgGlobal.getHeight()) {
				globalSelected = true;
				submitPending = true;
				localSelected = false;
			}

			// Global scores button
			if (globalSelected)
				g.drawImage(imgGlobal, screenWidth / 2 + 150, y,
						Graphics.RIGHT | Graphics.TOP);
			else
				g.drawImage(imgGlobalOff, screenWidth / 2 + 150,
						y, Graphics.RIGHT | Graphics.TOP);

			y += imgGlobal.getHeight() + 10;
			g.setFont(Common.headerFont);
			g.drawImage(imgName, px + 10, y,
					Graphics.LEFT | Graphics.TOP);
			g.drawImage(imgScore, px + 300 - 10, y, Graphics.RIGHT
					| Graphics.TOP);

			y += imgName.getHeight() + 10;
			g.setColor(255, 255, 255);
			g.setFont(Common.textFont);
			if (highScoreNames.length > 0) {
				int end = highScoreNames.length;
				// At most ten rows are drawn, one text line apart.
				if (end > 10) {
					end = 10;
				}
				for (int i = 0; i < end; i++) {
					// i + 1 + ":" adds first and then concatenates, so row 0 reads "1:" before the
					// name.
					g.drawString(i + 1 + ":" + highScoreNames[i], px + 10, y + i
							* Common.textFont.getHeight(), 0);
					g.drawString(highScoreValues[i] + "", px + 300 - 10, y + i * Common.textFont.getHeight(),
							Graphics.RIGHT | Graphics.TOP);
				}
			} else {
				g.drawString("No Data", getWidth() / 2,
						getHeight() / 2, Graphics.BOTTOM | Graphics.HCENTER);
			}
			// The levels button appears only when its label is non-empty, anchored to the
			// bottom-right corner.
			if (Common.levelsLabel.length() > 0) {
				if (pointerX > screenWidth - GameImages.levelsSelectImage.getWidth()
						&& pointerX < screenWidth
						&& pointerY > (screenHeight - GameImages.levelsSelectImage
								.getHeight())
						&& pointerY < screenHeight) {
					levelsPressed = true;
					g.drawImage(GameImages.levelsSelectImage, screenWidth, screenHeight,
							Graphics.BOTTOM | Graphics.RIGHT);
				} else {
					g.drawImage(GameImages.levelsUnselectImage, screenWidth, screenHeight,
							Graphics.RIGHT | Graphics.BOTTOM);
				}
			}

			// These feed AdBar.setLayout below and the strip hit tests in pointerPressed.
			menuY = 35;
			bottomY = this.getHeight() - GameImages.levelsSelectImage.getHeight();

		}
		else if (screenState == 2) {
			g.drawImage(GameImages.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			menuY = 80;
			bottomY = this.getHeight() - 100;
			// Level selection is drawn by gameManager.levelButtons, which receives touches through
			// setTouchPoint in pointerPressed.
			gameManager.levelButtons.draw(g);
		}

		// Draw the top and bottom menu strips
		if (AdBar.isEnabled()) {
			// The strips are laid out from the current size and this state's menuY and bottomY
			// before both are drawn.
			AdBar.setLayout(this.getWidth(), this.getHeight(), menuY, bottomY);
			MainMenuCanvas.clampButtonSizes();

			AdBar.drawTop(g);
			AdBar.drawBottom(g);
		}

		// The spinner is drawn on top. frameIndex advances once per paint and wraps after 10, so
		// animationFrames needs at least ten images.
		if (submitting) {
			g.drawImage(GameImages.animationFrames[frameIndex], screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			frameIndex++;
			if (frameIndex == 10) {
				frameIndex = 0;
			}
		}

	}

	/**
	 * Appends one record to the level's store: a UTF name, then an int score, the layout
	 * ScoreComparator reads. Any level other than "easy" or "hard" goes to the survival store, and
	 * the store is created if missing. Errors are printed and swallowed, and the list is reloaded
	 * either way.
	 */
	private void saveScore(String level, String name, int point) {

		try {
			if (level.equals("easy")) {
				this.scoreDb.storeName = "Score_DB_Easy_#&&22";
			} else if (level.equals("hard")) {
				this.scoreDb.storeName = "Score_DB_Hard#&&22";
			} else {
				this.scoreDb.storeName = "Score_DB_Survival#&&22";
			}
			RecordStore store = RecordStore.openRecordStore(this.scoreDb.storeName, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(name);
			dos.writeInt(point);
			byte[] record = baos.toByteArray();
			store.addRecord(record, 0, record.length);
			dos.flush();
			baos.reset();
			baos.close();
			dos.close();
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Problen in writeInBuyAppOptionDB=" + e);
		}

		loadScores(level);

	}

	/**
	 * Loads the level's records through scoreDb, sorts scoreDb.names and scoreDb.scores in place
	 * highest first, then copies them into the row arrays as strings.
	 */
	private void loadScores(String key) {
		this.scoreDb.load(key);
		highScoreNames = new String[scoreDb.names.length];
		highScoreValues = new String[scoreDb.names.length];
		// Each pass swaps any later, larger score into position i and moves its name with it.
		// Scores 3,7,5 become 7,3,5 at i=0, then 7,5,3 at i=1; equal scores are not swapped.
		for (int i = 0; i < scoreDb.names.length; i++) {
			for (int j = i; j < scoreDb.scores.length; j++) {
				if (scoreDb.scores[i] < scoreDb.scores[j]) {
					int tempScore = scoreDb.scores[i];
					String tempName = scoreDb.names[i];

					scoreDb.names[i] = scoreDb.names[j];
					scoreDb.scores[i] = scoreDb.scores[j];

					scoreDb.scores[j] = tempScore;
					scoreDb.names[j] = tempName;
				}

			}
		}

		for (int i = 0; i < scoreDb.names.length; i++) {
			highScoreNames[i] = scoreDb.names[i];
			highScoreValues[i] = scoreDb.scores[i] + "";
		}

	}

	// the name entry for the score of a game that has ended in the given mode
	public final void enterScore(String level, int score) {
		// The level and score are held here until a save option on release uses them.
		difficulty = level;
		Common.currentScore = score;
		screenState = 0;
		gameManager.state = gameManager.stateMain;
		midlet.setScreen(this);
	}

	public final void requestRepaint() {
		this.repaint();
	}

	/**
	 * Ignored while submitting. States 0 and 1 save the point for paint's hit tests; in states 1
	 * and 2 with AdBar enabled, a press inside a strip marks it selected. Every accepted press
	 * also goes to levelButtons, whatever the state.
	 */
	protected final void pointerPressed(int x, int y) {
		if (!submitting) {
			if (screenState == 0) {
				pointerX = x;
				pointerY = y;
				// Check hot spot
			} else if (screenState == 1) {
				pointerX = x;
				pointerY = y;

				// What was pressed?
				if (AdBar.isEnabled()) {
					// The top band runs from menuY to menuY + top height + 5; with menuY at 35 and
					// a 40-pixel strip, y from 36 to 79 hits it. The bottom band ends at bottomY.
					if (x > 0 && x < this.getWidth() && y > menuY
							&& y < menuY + AdBar.getTopHeight() + 5) {
						AdBar.setTopSelected(true);
						AdBar.setBottomSelected(false);
					} else if (x > 0 && x < this.getWidth()
							&& y > bottomY - AdBar.getBottomHeight() - 5 && y < bottomY) {
						AdBar.setTopSelected(false);
						AdBar.setBottomSelected(true);
					}
				}
			}

			else if (screenState == 2) {

				// Was the top or bottom strip pressed?
				if (AdBar.isEnabled()) {
					if (x > 0 && x < this.getWidth() && y > menuY
							&& y < menuY + AdBar.getTopHeight() + 5) {
						AdBar.setTopSelected(true);
						AdBar.setBottomSelected(false);
					}
					else if (x > 0 && x < this.getWidth()
							&& y > bottomY - AdBar.getBottomHeight() - 5 && y < bottomY) {
						AdBar.setTopSelected(false);
						AdBar.setBottomSelected(true);
					}

				}

			}
			gameManager.levelButtons.setTouchPoint(x, y);
			repaint();
		}
	}

	/**
	 * Acts on the flags set by the last paint in the order they are checked here, so at most one
	 * action runs per release.
	 */
	protected final void pointerReleased(int x, int y) {
		if (!submitting) {
			if (screenState == 0) {
				// The name box comes before back, and back comes before the save options.
				if (openForm) {
					midlet.setScreen(this.nameForm);
					openForm = false;

				} else if (backPressed) {
					// Back to main screen
					screenState = 1;
					gameManager.buildMainMenu();
					gameManager.showScreen(gameManager);
					backPressed = false;
				} else if (selectedIndex == 0) {
					if (playerName.length() > 0) {
						saveScore(difficulty, playerName, Common.currentScore);
						playerName = "";
						nameField.setString("");
						screenState = 1;
					} else {
						showError(Common.nameRequiredMessage);
					}
				} else if (selectedIndex == 1) {
					if (playerName.length() > 0) {
						// Submitting stays in state 0 and keeps playerName, which postScore reads;
						// postScore then clears it and switches to the list.
						submitting = true;
						this.submitScore(difficulty, playerName, Common.currentScore);
						nameField.setString("");
					} else {
						showError(Common.nameRequiredMessage);
					}
				} else if (selectedIndex == 2) {
					if (playerName.length() > 0) {
						saveScore(difficulty, playerName, Common.currentScore);
						submitting = true;
						this.submitScore(difficulty, playerName, Common.currentScore);

						nameField.setString("");
						screenState = 1;
					} else
						showError(Common.nameRequiredMessage);
				}
				// Clearing the point and selection keeps the next paint from matching the same
				// option again.
				pointerX = -10;
				pointerY = -10;
				selectedIndex = -1;

			} else if (screenState == 1) {
				// A touched tab is acted on once. Local reloads from the record store; global
				// starts a ScoreFetchTask with submitting set, which blocks input until
				// fetchTopScores clears it.
				if (localSelected && submitPending) {

					globalSelected = false;
					submitPending = false;
					loadScores(difficulty);
				} else if (globalSelected && submitPending) {
					localSelected = false;
					submitPending = false;
					submitting = true;
					try {
						new Thread(new ScoreFetchTask(this, difficulty)).start();
					} catch (Exception e) {
						System.out.println("Exception Found in submit score. "
								+ e);
					}
				}

				else if (levelsPressed) {
					// Opening level selection re-selects the local tab for the next time the list
					// is shown.
					levelsPressed = false;
					globalSelected = false;
					localSelected = true;
					submitPending = false;
					// Go to level selection
					screenState = 2;

				}
				MainMenuCanvas.resetPointerFlags();
				pointerX = -10;
				pointerY = -10;
			}

			else if (screenState == 2) {
				MainMenuCanvas.resetPointerFlags();
				// The hovered button's name picks the level, compared after toLowerCase. "back"
				// returns to the main menu.
				String levelName = gameManager.levelButtons.getHoveredName();
				String lvl = levelName.toLowerCase();
				if (lvl.equals("easy")) {
					difficulty = "easy";
					loadScores(difficulty);
					screenState = 1;
				} else if (lvl.equals("hard")) {
					difficulty = "hard";
					loadScores(difficulty);
					screenState = 1;
				}

				else if (lvl.equals("survival")) {
					difficulty = "survival";
					loadScores(difficulty);
					screenState = 1;
				}

				else if (lvl.equals("back")) {
					levelsPressed = false;
					gameManager.buildMainMenu();
					gameManager.showScreen(gameManager);
				}
				gameManager.levelButtons.clearTouch();

			}
			this.repaint();
		}
	}

	/**
	 * Starts a new thread so that the HTTP request and the follow-up fetch run off the event
	 * thread that called pointerReleased.
	 */
	private void submitScore(final String level, final String name,
			final int point) {
		try {
			new Thread(new ScoreSubmitTask(this, level, name, point)).start();
		} catch (Exception e) {
			System.out.println("Exception Found in submit score. " + e);
		}
	}

	/**
	 * Dragging only repaints; the saved touch point is not moved.
	 */
	protected final void pointerDragged(int x, int y) {
		this.repaint();
	}

	/**
	 * Any key reloads the local list for the current level, replacing a list fetched from the
	 * server.
	 */
	protected final void keyPressed(int keyCode) {
		this.loadScores(difficulty);
	}

	/**
	 * OK takes the trimmed field text as playerName. An empty name, or one containing '#' (the
	 * separator fetchTopScores splits server replies on), shows an alert over nameForm; otherwise
	 * the canvas is shown again. Back returns to the list view.
	 */
	public final void commandAction(Command cmd, Displayable disp) {
		if (cmd == okCommand) {
			this.playerName = nameField.getString();
			this.playerName = playerName.trim();
			if (this.playerName.length() == 0) {
				showAlert(Common.emptyNameMessage);
			} else if (this.playerName.length() > 0
					&& this.playerName.indexOf("#") != -1) {
				showAlert(Common.invalidNameMessage);
			} else if (this.playerName.length() > 0) {
				midlet.setScreen(this);
			}
		} else if (cmd == backCommand) {
			screenState = 1;
			midlet.setScreen(this);
		}
	}

	/**
	 * Dismissing this alert returns to the name form; showError below returns to this canvas
	 * instead.
	 */
	private void showAlert(final String errorMessage) {
		final Alert alert = new Alert("", errorMessage, null, AlertType.INFO);
		midlet.display.setCurrent(alert, nameForm);
	}

	private void showError(final String errorMessage) {
		final Alert alert = new Alert(Common.alertTitle, errorMessage, null, AlertType.INFO);
		midlet.display.setCurrent(alert, this);
	}

	/**
	 * Starts the 100 ms tick timer once per showing. hideNotify cancels and drops it, because a
	 * cancelled Timer cannot be scheduled again.
	 */
	protected final void showNotify() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ReferenceTickTask(this), 100, 100);
		}

		MainMenuCanvas.paused = false;
		if (AdBar.isEnabled()) {
			gameManager.startTimer();
		}
	}

	protected final void hideNotify() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		MainMenuCanvas.paused = true;
		// The gameManager timer keeps running while AdBar is opening.
		if (AdBar.isEnabled() && !AdBar.isOpening()) {
			gameManager.stopTimer();
		}
	}

	// Percent-encodes a value for use in a URL query string
	private static String encodeQueryValue(String value) {
		// Bytes are taken as UTF-8 where that encoding is supported, else in the platform default
		// encoding.
		byte[] bytes;
		try {
			bytes = value.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			bytes = value.getBytes();
		}
		StringBuffer encoded = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// & 0xFF makes the byte unsigned so its two hex digits come out right. For example, é
			// gives bytes C3 A9 and is written %C3%A9, and a space becomes %20; letters, digits,
			// '-', '_' and '.' pass through.
			int c = bytes[i] & 0xFF;
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.') {
				encoded.append((char) c);
			} else {
				encoded.append('%');
				encoded.append("0123456789ABCDEF".charAt(c >> 4));
				encoded.append("0123456789ABCDEF".charAt(c & 0xF));
			}
		}
		return encoded.toString();
	}

	/**
	 * Runs on the ScoreSubmitTask thread. Sends canvas.playerName, percent-encoded, and the score
	 * by HTTP GET to the level's endpoint.
	 */
	static void postScore(HighScoreCanvas canvas, String level,
			String strName, int score) {
		String url = "";
		String encodedName = encodeQueryValue(canvas.playerName);
		// "easy" and "hard" each have their own endpoint; every other level uses the third.
		if (level.equals("easy"))
			url = "http://scores.example/java/score.aspx?id=2208"
					+ "&name=" + encodedName + "&score=" + score;
		else if (level.equals("hard"))
			url = "http://scores.example/java/score.aspx?id=22081"
					+ "&name=" + encodedName + "&score=" + score;
		else
			url = "http://scores.example/java/score.aspx?id=22082"
					+ "&name=" + encodedName + "&score=" + score;

		String response = Common.httpGet(url);

		System.out.println("Response== " + response);
		// A reply of "Nodata" or "-1" shows a server error, and any other reply shows success;
		// both alerts return to this canvas.
		if (response.equals("Nodata") || response.equals("-1")) {
			canvas.showError(Common.serverErrorMessage);
		} else {
			canvas.showError(Common.submitSuccessMessage);
		}
		// Whatever the reply, the name and submitting are then cleared and the list view is shown.
		canvas.playerName = "";
		canvas.submitting = false;
		canvas.screenState = 1;
	
	}

	/**
	 * Flag setters that ScoreSubmitTask calls from its thread; each writes a fixed value into the
	 * canvas.
	 */
	static void disableLocalButton(HighScoreCanvas canvas, boolean value) {
		canvas.localSelected = false;
	}

	static void clearSubmitPending(HighScoreCanvas canvas, boolean value) {
		canvas.submitPending = false;
	}

	static void setSubmitting(HighScoreCanvas canvas, boolean value) {
		canvas.submitting = true;
	}

	static void setGlobalSelected(HighScoreCanvas canvas, boolean value) {
		canvas.globalSelected = true;
	}

	/**
	 * Downloads the top ten for the level and replaces the row arrays. The reply holds names and
	 * scores alternately, separated by '#'.
	 */
	static void fetchTopScores(HighScoreCanvas canvas, String level) {
		String url = "";
		if (level.equals("easy"))
			url = "http://scores.example/java/score.aspx?id=2208&top=10";
		else if (level.equals("hard"))
			url = "http://scores.example/java/score.aspx?id=22081&top=10";
		else
			url = "http://scores.example/java/score.aspx?id=22082&top=10";
		try {
			String response = Common.httpGet(url);
			System.out.println(response);
			// A "Nodata" reply in any case, a "-1" reply or any exception shows an error alert,
			// then resets to the local tab with submitting cleared.
			if (response.equalsIgnoreCase("Nodata")
					|| response.equals("-1")) {
				canvas.showError(Common.serverErrorMessage);
				canvas.localSelected = true;
				canvas.globalSelected = false;
				canvas.submitPending = false;
				canvas.submitting = false;
				return;
			} else {
				// parse the response
				char[] tokens = response.toCharArray();
				StringBuffer tok = new StringBuffer("");
				Vector vstr = new Vector();
				// Each '#' ends a token, and the last token is added after the loop, so
				// "a#50#b#30" gives a, 50, b, 30, while an empty reply gives one empty token.
				for (int k = 0; k < tokens.length; k++) {
					if ((tokens[k] + "").equals("#")) {
						vstr.addElement(tok.toString());
						System.out.println(tok.toString());
						tok.delete(0, tok.length());
						continue;
					}

					tok.append(tokens[k]);

				}
				vstr.addElement(tok.toString());
				for (int i = 0; i < vstr.size(); i++) {
					System.out.println(vstr.elementAt(i));
				}

				// Tokens are paired as name then score. size/2 drops an odd trailing token, and a
				// lone empty token yields no rows, which paint shows as "No Data".
				canvas.highScoreNames = new String[vstr.size() / 2];
				canvas.highScoreValues = new String[vstr.size() / 2];
				for (int i = 0; i < vstr.size() / 2; i++) {
					canvas.highScoreNames[i] = vstr.elementAt(2 * i)
							.toString();
					canvas.highScoreValues[i] = vstr.elementAt(2 * i + 1)
							.toString();
				}

				// Clearing submitting stops the spinner and unblocks input.
				canvas.submitting = false;
			}
		}

		catch (Exception e) {
			canvas.showError(Common.serverErrorMessage);
			canvas.localSelected = true;
			canvas.globalSelected = false;
			canvas.submitPending = false;
			canvas.submitting = false;
		}
	}

}
