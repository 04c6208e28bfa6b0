/*
 * Runs one round of a path-shooting match-three game on a Canvas. Piggies enter at the start of a
 * fixed path read from LayoutTables, a timer pushes them along it, and a shot joins the path where
 * it lands, bursting three alike or a whole grid row. paint both draws the round and resolves
 * hits, while a 10 ms timer drives update. state selects play (1), pause (2), cleared (4), game
 * over (5), all done (6), target prompt (7) or reset prompt (8); outside play, touches go to the
 * shared GameMenu. Per-mode hooks let SurvivalGameScreen reuse the rest.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

// Easy mode: GameCanvas's rules on Easy's one path. SurvivalGameScreen plays on it too.
public class GameScreen extends Canvas {

	public static final int STATE_LOADED = 7;
	/**
	 * Shared by every instance: index n set means level n + 1 can be chosen, and only index 0
	 * starts set.
	 */
	public static boolean levelUnlocked[] = new boolean[50];
	public static boolean released = false;

	private MainMenuCanvas host;
	SoundPlayer audio;
	public boolean active = false;
	public int state = 0;
	public int score;

	private int screenWidth, screenHeight;
	private int gridLeft, gridTop = 5;
	private int[] pathRows, pathCols;
	private int[][] cellValues;
	private TiledLayer tiles;
	private PathGame ball;
	private LaunchAnimation[] particles;
	private Random random = new Random();
	private Timer timer;
	/**
	 * ballCounter tracks the piggies on the path less one, shotCounter counts bursts toward a
	 * power shot, and dropCounter counts update calls toward the next push.
	 */
	private int ballCounter, shotCounter, dropCounter;
	private int dropInterval = 500;
	private boolean buttonPressed = false;

	static {
		levelUnlocked[0] = true;
	}

	public GameScreen(StartMidlet midlet, MainMenuCanvas host) {
		setFullScreenMode(true);
		this.host = host;
		screenWidth = getWidth();
		screenHeight = getHeight();
		audio = new SoundPlayer(host);
		gridLeft = screenWidth / 2 - LayoutTables.tableEasy[0].length * GameImages.slotWidth / 2;
		pathRows = new int[LayoutTables.limitEasy];
		pathCols = new int[LayoutTables.limitEasy];
		// Each positive table entry is a 1-based path position. pathRows receives its column c and
		// pathCols its row r, the (column, row) order that cellValues and TiledLayer.setCell use.
		// Every position up to limitEasy must appear, or its entry stays at (0, 0).
		for (int r = 0; r < LayoutTables.tableEasy.length; r++) {
			for (int c = 0; c < LayoutTables.tableEasy[r].length; c++) {
				if (LayoutTables.tableEasy[r][c] > 0) {
					pathRows[LayoutTables.tableEasy[r][c] - 1] = c;
					pathCols[LayoutTables.tableEasy[r][c] - 1] = r;
				}
			}
		}
	}

	// the level being played, its open levels, and a reset of its progress
	int level() {
		return MainMenuCanvas.easyRecordCount;
	}

	boolean[] unlocked() {
		return levelUnlocked;
	}

	void setLevel(int level) {
		MainMenuCanvas.easyRecordCount = level;
	}

	void resetProgress() {
		OptionsStore.easyRecordCount = 1;
	}

	// the mode's name in the high scores
	String mode() {
		return "easy";
	}

	TimerTask tickTask() {
		return new RedrawTask(this);
	}

	// Replay starts the level again, Next shows the next level's prompt
	void replay() {
		startGame();
		startTimer();
	}

	void next() {
		state = STATE_LOADED;
	}

	// Easy and Hard clear a level at its target score
	void scored() {
		if (score >= LevelTable.thresholds[level() - 1]) {
			levelCleared();
		}
	}

	final void startGame() {
		int rows = LayoutTables.tableEasy.length, columns = LayoutTables.tableEasy[0].length;
		cellValues = new int[columns][rows];
		tiles = new TiledLayer(columns, rows, GameImages.mummiesSheetCopy, GameImages.slotWidth, GameImages.slotHeight);
		tiles.setPosition(gridLeft, gridTop);
		ball = new PathGame(this, host, screenWidth, screenHeight, GameImages.handleImage, GameImages.slingshotImage,
				screenWidth / 2, screenHeight - 100);
		particles = null;
		score = 0;
		ballCounter = shotCounter = dropCounter = 0;
		dropInterval = 500;
		buttonPressed = false;
		host.gameMenu.resetPointerFlags();
		// One piggy at index 0, then four pushes: five piggies on indexes 0 to 4, with ballCounter
		// at 4.
		setCell(0, randomBallType());
		for (int i = 0; i < 4; i++) {
			pushBalls();
		}
		state = 1;
	}

	/**
	 * Kind k maps to tile 6(k-1)+1, so kinds 1 to 5 become tiles 1, 7, 13, 19 and 25, and 0 stays
	 * empty; typeAt's (v+5)/6 reverses it, for example (13+5)/6 = 3.
	 */
	private static int encodeType(int type) {
		return type == 0 ? 0 : 6 * (type - 1) + 1;
	}

	private int randomBallType() {
		return random.nextInt(5) + 1;
	}

	// the kind (1..5) of the piggy at path index i, 0 when empty
	private int typeAt(int i) {
		return (cellValues[pathRows[i]][pathCols[i]] + 5) / 6;
	}

	private void setCell(int i, int type) {
		cellValues[pathRows[i]][pathCols[i]] = encodeType(type);
		tiles.setCell(pathRows[i], pathCols[i], encodeType(type));
	}

	// every piggy one step along the path, a new one at its start; a full path ends the game
	private void pushBalls() {
		// The path counts as full once ballCounter reaches its length less one. Until then each
		// cell copies its predecessor, from the end backwards, so the last cell's value is
		// overwritten.
		if (ballCounter < pathRows.length - 1) {
			ballCounter++;
			for (int i = pathRows.length - 1; i > 0; i--) {
				setCell(i, typeAt(i - 1));
			}
			setCell(0, randomBallType());
		} else {
			gameOver();
		}
	}

	private void gameOver() {
		stopTimer();
		state = 5;
		host.vibrate(400);
	}

	final void levelCleared() {
		stopTimer();
		int level = level();
		if (level < 50) {
			setLevel(level + 1);
			unlocked()[level] = true;
			// Options are written only when one of the three in-memory counts is above its stored
			// value.
			if ((OptionsStore.easyRecordCount < MainMenuCanvas.easyRecordCount) || (OptionsStore.hardRecordCount < MainMenuCanvas.hardRecordCount) || (OptionsStore.survivalRecordCount < MainMenuCanvas.survivalRecordCount)) {
				OptionsStore.saveOptions(MainMenuCanvas.easyRecordCount, MainMenuCanvas.hardRecordCount, MainMenuCanvas.survivalRecordCount,
						MainMenuCanvas.soundOn, MainMenuCanvas.vibrateOn);
			}
			state = 4;
		} else {
			state = 6;
		}
	}

	// the piggies' advance, on each tick of the timer
	synchronized void update() {
		// With update running once per 10 ms tick, 500 counts is five seconds and 400 is four; a
		// drop that falls due while a shot is in flight is skipped, not delayed.
		if (state == 1 && ++dropCounter >= dropInterval) {
			dropCounter = 0;
			if (!ball.pathReady) {
				pushBalls();
			}
		}
	}

	public final void redraw() {
		update();
		repaint();
	}

	private int pathIndexAt(int column, int row) {
		for (int i = 0; i < pathRows.length; i++) {
			if (pathRows[i] == column && pathCols[i] == row) {
				return i;
			}
		}
		return -1;
	}

	// the shot meets the piggies: it goes into the path where it hit, or next to it
	private void handleBallHit() {
		if (ball.pathReady && ball.getSprite().collidesWith(tiles, true)) {
			if (MainMenuCanvas.soundOn) {
				audio.playAddSound(1);
			}
			host.vibrate(200);
			// The sprite's position becomes a grid cell: the column is clamped to the grid, the
			// row only at 0.
			int column = Math.max(0, Math.min(LayoutTables.tableEasy[0].length - 1, (ball.getSprite().getX() - gridLeft) / GameImages.slotWidth));
			int row = Math.max(0, (ball.getSprite().getY() - 4 - gridTop) / GameImages.slotHeight);
			// Offsets are (column, row): the hit cell, then right, left, above and below; the
			// first one that lies on the path takes the shot.
			int[][] near = { { 0, 0 }, { 1, 0 }, { -1, 0 }, { 0, -1 }, { 0, 1 } };
			int temp = -1;
			for (int k = 0; temp < 0 && k < near.length; k++) {
				temp = pathIndexAt(column + near[k][0], row + near[k][1]);
			}
			if (temp >= 0 && ball.getType() != 5) {
				ballCounter++;
				// An empty cell takes the shot as it is. A filled one is pushed forward along with
				// every cell after it, dropping the last cell's value, and a shot inserted on the
				// grid's bottom row ends the game.
				if (typeAt(temp) == 0) {
					setCell(temp, ball.getType() + 1);
					checkRunAt(temp);
				} else {
					for (int i = pathRows.length - 1; i > temp; i--) {
						setCell(i, typeAt(i - 1));
					}
					setCell(temp, ball.getType() + 1);
					if (pathCols[temp] < LayoutTables.tableEasy.length - 1) {
						checkRunAt(temp);
					} else {
						gameOver();
					}
				}
				if (ballCounter >= pathRows.length) {
					gameOver();
				}
			} else if (temp >= 0) {
				removeRowRun(pathCols[temp]);
			}
			ball.clearPath();
			if (shotCounter >= 6) {
				shotCounter = 0;
				ball.restart(true);
			} else {
				ball.restart(false);
			}
		}
		if (ball.getSprite().getY() <= gridTop) {
			ball.clearPath();
			ball.restart(false);
		}
	}

	private boolean sameThree(int from) {
		return from >= 0 && from + 2 < pathRows.length && typeAt(from) != 0
				&& typeAt(from + 1) == typeAt(from) && typeAt(from + 2) == typeAt(from);
	}

	// three alike in a row around path index temp burst
	private void checkRunAt(int temp) {
		// Windows are tried with the shot in the middle, then first, then last; only one window of
		// three bursts, even within a longer run.
		int from = sameThree(temp - 1) ? temp - 1 : sameThree(temp) ? temp : sameThree(temp - 2) ? temp - 2 : -1;
		if (from >= 0) {
			ballCounter -= 3;
			shotCounter++;
			burst(new int[] { from, from + 1, from + 2 }, 3);
		}
	}

	// the power shot bursts every piggy of the grid row it hits
	private void removeRowRun(int row) {
		int[] hit = new int[pathRows.length];
		int count = 0;
		for (int i = 0; i < pathRows.length; i++) {
			if (pathCols[i] == row && typeAt(i) != 0) {
				hit[count++] = i;
			}
		}
		if (count >= 3) {
			ballCounter -= count;
			burst(hit, count);
		}
		// Refills when the path is nearly empty, whether or not anything burst: five piggies burst
		// from the starting path take ballCounter from 4 to -1, and two pushes leave two piggies
		// with ballCounter at 1.
		if (ballCounter < 2) {
			pushBalls();
			pushBalls();
		}
	}

	private void burst(int[] indexes, int count) {
		LaunchAnimation.frameCounter = 0;
		particles = new LaunchAnimation[count];
		for (int k = 0; k < count; k++) {
			particles[k] = new LaunchAnimation(gridLeft + pathRows[indexes[k]] * GameImages.slotWidth + GameImages.slotWidth / 2,
					gridTop + pathCols[indexes[k]] * GameImages.slotHeight + GameImages.slotHeight / 2);
			setCell(indexes[k], 0);
		}
		refreshCells();
		if (MainMenuCanvas.soundOn) {
			audio.playPopSound(1);
		}
		// (4 + (level-1)/10) × n × (n+1), with the factor rising by one every ten levels: three at
		// level 1 give 4 × 3 × 4 = 48, three at level 50 give 8 × 12 = 96.
		score += (4 + (level() - 1) / 10) * count * (count + 1);
		if (score > 100) {
			dropInterval = 400;
		}
		scored();
	}

	// packs the remaining piggies towards the start of the path
	private void refreshCells() {
		int to = 0;
		for (int i = 0; i < pathRows.length; i++) {
			int type = typeAt(i);
			if (type != 0) {
				// Clearing before writing matters when to equals i: the piggy is rewritten in
				// place rather than erased.
				setCell(i, 0);
				setCell(to++, type);
			}
		}
	}

	protected synchronized void paint(Graphics g) {
		if (state == 1) {
			g.drawImage(GameImages.backgroundImageCopy, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
			g.drawImage(GameImages.pathEasyImage, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
			tiles.paint(g);
			g.setFont(LevelTable.font);
			g.setColor(0x000000);
			g.drawString(String.valueOf(score), screenWidth / 2, screenHeight - LevelTable.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
			g.drawImage(buttonPressed ? GameImages.pauseSelectImage : GameImages.pauseImage, screenWidth - GameImages.pauseImage.getWidth(),
					screenHeight - GameImages.pauseImage.getHeight(), Graphics.TOP | Graphics.LEFT);
			ball.render(g);
			for (int i = 0; particles != null && i < particles.length; i++) {
				particles[i].paint(g);
			}
			handleBallHit();
		} else if (state == 2) {
			host.gameMenu.drawPauseMenu(g);
		} else if (state == 4) {
			host.gameMenu.drawLevelClearMenu(g);
		} else if (state == 5) {
			host.gameMenu.drawGameOverMenu(g);
		} else if (state == 6) {
			host.gameMenu.drawFinishMenu(g);
		} else if (state == STATE_LOADED) {
			host.gameMenu.drawOkMenu(g);
		} else if (state == 8) {
			host.gameMenu.drawConfirmMenu(g);
		}
	}

	protected void pointerPressed(int x, int y) {
		if (state == 1) {
			buttonPressed = x > screenWidth - GameImages.pauseImage.getWidth() && y > screenHeight - GameImages.pauseImage.getHeight();
			if (!ball.pathReady) {
				ball.onPress(x, y);
			}
		} else {
			host.gameMenu.press(x, y);
		}
		repaint();
	}

	protected void pointerDragged(int x, int y) {
		if (state == 1 && !ball.pathReady) {
			ball.onDrag(x, y);
		}
		repaint();
	}

	protected void pointerReleased(int x, int y) {
		if (state == 1) {
			ball.onRelease(x, y);
			if (buttonPressed) {
				buttonPressed = false;
				state = 2;
				stopTimer();
			}
		} else {
			// The name is read before release clears the menus' touch flags.
			String item = host.gameMenu.selectedItem();
			host.gameMenu.release(x, y);
			if (item.equals("sound")) {
				MainMenuCanvas.soundOn = !MainMenuCanvas.soundOn;
			} else if (item.equals("vib")) {
				MainMenuCanvas.vibrateOn = !MainMenuCanvas.vibrateOn;
			} else if (item.equals("resume")) {
				state = 1;
				startTimer();
			} else if (item.equals("ok") || item.equals("replay")) {
				replay();
			} else if (item.equals("next")) {
				next();
			} else if (item.equals("yes")) {
				// the mode's progress back to the first level
				resetProgress();
				setLevel(1);
				for (int i = 1; i < unlocked().length; i++) {
					unlocked()[i] = false;
				}
				OptionsStore.saveOptions(MainMenuCanvas.easyRecordCount, MainMenuCanvas.hardRecordCount, MainMenuCanvas.survivalRecordCount,
						MainMenuCanvas.soundOn, MainMenuCanvas.vibrateOn);
				goToMenu(host.stateLevelGrid);
			} else if (item.equals("levels") || item.equals("no")) {
				goToMenu(host.stateLevelGrid);
			} else if (item.equals("mainmenu")) {
				goToMenu(host.stateMain);
			} else if (item.equals("submit")) {
				host.scoreScreen.enterScore(mode(), score);
			}
		}
		repaint();
	}

	private void goToMenu(int menuState) {
		host.state = menuState;
		host.refreshSoundVibIcons();
		host.showScreen(host);
	}

	final void startTimer() {
		// A cancelled java.util.Timer cannot schedule again, so each start makes a new one; the
		// null check stops a second start from running two timers.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(tickTask(), 10, 10);
		}
	}

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	protected void showNotify() {
		if (state == 1) {
			startTimer();
		}
		MainMenuCanvas.paused = false;
	}

	/**
	 * Losing the display during play stops the timer and lands in pause, so showNotify leaves the
	 * timer stopped until Resume.
	 */
	protected void hideNotify() {
		if (state == 1) {
			stopTimer();
			state = 2;
		}
		MainMenuCanvas.paused = true;
	}
}
