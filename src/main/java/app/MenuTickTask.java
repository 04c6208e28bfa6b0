/*
 * Timer task that calls MainMenuCanvas.tick on each run.
 */
package app;

import java.util.TimerTask;

final class MenuTickTask extends TimerTask{
	private MainMenuCanvas menu;
	
	MenuTickTask(final MainMenuCanvas menu){
		
		this.menu = menu;
		
	}
	
	 public final void run(){
		menu.tick();
	}
}
