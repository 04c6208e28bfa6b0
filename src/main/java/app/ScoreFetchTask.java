package app;

final class ScoreFetchTask implements Runnable {
	private GameCanvas3 bridge;
	private final String name;

	ScoreFetchTask(final GameCanvas3 bridge ,String str) {
		this.bridge = bridge;
		name=str;
	}

	public final void run() {
		synchronized(this) {
			GameCanvas3.fetchTopScores(bridge, name);

		}
	}
}
