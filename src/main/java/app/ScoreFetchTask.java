package app;

final class ScoreFetchTask implements Runnable {
	private HighScoreCanvas bridge;
	private final String name;

	ScoreFetchTask(final HighScoreCanvas bridge ,String str) {
		this.bridge = bridge;
		name=str;
	}

	public final void run() {
		synchronized(this) {
			HighScoreCanvas.fetchTopScores(bridge, name);

		}
	}
}
