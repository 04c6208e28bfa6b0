package app;

final class ScoreSubmitTask implements Runnable {

	private final String name;
	private final String playerName;
	private final int score;
	private GameCanvas3 bridge;

	ScoreSubmitTask(final GameCanvas3 bridge, String name, String playerName,
			int score) {
		this.bridge = bridge;
		this.name = name;
		this.playerName = playerName;
		this.score = score;
	}

	public final void run() {
		synchronized (this) {
			GameCanvas3.postScore(bridge, name, playerName, score);
			GameCanvas3.disablePlayButton(bridge, false);
			GameCanvas3.clearSubmitPending(bridge, false);
			GameCanvas3.setSubmitting(bridge, true);
			GameCanvas3.setSoundSelected(bridge, true);
			GameCanvas3.fetchTopScores(bridge, name);
		}
	}

}
