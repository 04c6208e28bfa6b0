/*
 * Runnable that loads a level's top scores from the server into the canvas on the thread that runs
 * it.
 */
package app;

final class ScoreFetchTask implements Runnable {
	private HighScoreCanvas canvas;
	private final String level;

	ScoreFetchTask(final HighScoreCanvas canvas ,String level) {
		this.canvas = canvas;
		this.level = level;
	}

	public final void run() {
		synchronized(this) {
			HighScoreCanvas.fetchTopScores(canvas, level);

		}
	}
}
