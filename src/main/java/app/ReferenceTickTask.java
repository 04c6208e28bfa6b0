/*
 * Timer task that asks a HighScoreCanvas to repaint on each run.
 */
package app;

import java.util.TimerTask;

final class ReferenceTickTask extends TimerTask{
	
	private HighScoreCanvas screen;
	
	ReferenceTickTask(final HighScoreCanvas screen){
		this.screen = screen;
	}
	
	 public final void run(){
		screen.requestRepaint();
	}
}
