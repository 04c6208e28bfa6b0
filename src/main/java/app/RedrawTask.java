/*
 * Timer task that asks the game screen to redraw on each scheduled run.
 */
package app;

import java.util.TimerTask;

final class RedrawTask extends TimerTask {

    private GameScreen host;

    RedrawTask(GameScreen host) {
        this.host = host;
    }

    public final void run() {
        host.redraw();
    }
}
