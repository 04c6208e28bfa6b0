/*
 * Timer task that updates the survival screen and then refreshes it on each run.
 */
package app;

import java.util.TimerTask;

final class UpdateTask extends TimerTask {

    private SurvivalGameScreen host;

    UpdateTask(SurvivalGameScreen host) {
        this.host = host;
    }

    public final void run() {
        host.update();
        host.refresh();
    }
}
