/*
 * Timer task that asks the game canvas to redraw on each scheduled run.
 */
package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {

    private GameCanvas game;

    GameTickTask(GameCanvas game) {
        this.game = game;
    }

    public final void run() {
        game.redraw();
    }
}
