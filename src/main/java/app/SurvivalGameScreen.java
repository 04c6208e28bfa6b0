package app;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

// Survival mode: Easy's play on a clock; the level is cleared when its time is up
public final class SurvivalGameScreen extends GameScreen {

	public static boolean levelUnlocked[] = new boolean[50];
	public int limit;
	public int elapsed;
	private int ticks;

	static {
		levelUnlocked[0] = true;
	}

	public SurvivalGameScreen(StartMidlet midlet, MainMenuCanvas host) {
		super(midlet, host);
	}

	int level() {
		return MainMenuCanvas.survivalRecordCount;
	}

	boolean[] unlocked() {
		return levelUnlocked;
	}

	void setLevel(int level) {
		MainMenuCanvas.survivalRecordCount = level;
	}

	void resetProgress() {
		OptionsStore.survivalRecordCount = 1;
	}

	String mode() {
		return "survival";
	}

	TimerTask tickTask() {
		return new UpdateTask(this);
	}

	// sets up the level and starts its clock at once: Survival has no target-score prompt
	public final void begin() {
		ticks = 0;
		startGame();
		startTimer();
	}

	void replay() {
		elapsed = 0;
		begin();
	}

	void next() {
		limit = LevelTable.limits[level() - 1];
		replay();
	}

	void scored() {
	}

	// the clock: the timer ticks every 10 ms, elapsed counts seconds
	synchronized void update() {
		super.update();
		if (state == 1 && ++ticks % 100 == 0 && ++elapsed >= limit) {
			levelCleared();
		}
	}

	public final void refresh() {
		repaint();
	}

	protected synchronized void paint(Graphics g) {
		super.paint(g);
		if (state == 1) {
			g.setFont(LevelTable.font);
			g.setColor(0x000000);
			g.drawString(String.valueOf(limit - elapsed), getWidth() / 2, getHeight() - 2 * LevelTable.font.getHeight(), Graphics.TOP | Graphics.HCENTER);
		}
	}
}
