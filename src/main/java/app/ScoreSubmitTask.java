package app;

final class ScoreSubmitTask implements Runnable {

	private final String name;
	private final String playerName;
	private final int score;
	private HighScoreCanvas bridge;

	ScoreSubmitTask(final HighScoreCanvas bridge, String name, String playerName,
			int score) {
		this.bridge = bridge;
		this.name = name;
		this.playerName = playerName;
		this.score = score;
	}

	public final void run() {
		synchronized (this) {
			HighScoreCanvas.postScore(bridge, name, playerName, score);
			HighScoreCanvas.disablePlayButton(bridge, false);
			HighScoreCanvas.clearSubmitPending(bridge, false);
			HighScoreCanvas.setSubmitting(bridge, true);
			HighScoreCanvas.setSoundSelected(bridge, true);
			HighScoreCanvas.fetchTopScores(bridge, name);
		}
	}

}
