/*
 * Runnable that posts a score, then switches the canvas to its global tab and fetches that level's
 * top list, all in order on one thread.
 */
package app;

final class ScoreSubmitTask implements Runnable {

	private final String level;
	private final String playerName;
	private final int score;
	private HighScoreCanvas canvas;

	ScoreSubmitTask(final HighScoreCanvas canvas, String level, String playerName,
			int score) {
		this.canvas = canvas;
		this.level = level;
		this.playerName = playerName;
		this.score = score;
	}

	public final void run() {
		synchronized (this) {
			HighScoreCanvas.postScore(canvas, level, playerName, score);
			HighScoreCanvas.disableLocalButton(canvas, false);
			HighScoreCanvas.clearSubmitPending(canvas, false);
			// postScore has just cleared submitting; setting it again keeps input blocked until
			// fetchTopScores finishes.
			HighScoreCanvas.setSubmitting(canvas, true);
			HighScoreCanvas.setGlobalSelected(canvas, true);
			HighScoreCanvas.fetchTopScores(canvas, level);
		}
	}

}
