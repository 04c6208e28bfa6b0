package app;

import java.util.TimerTask;

final class ReferenceTickTask extends TimerTask{
	
	private GameCanvas3 screen;
	
	ReferenceTickTask(final GameCanvas3 screen){
		this.screen = screen;
	}
	
	 public final void run(){
		screen.requestRepaint();
	}
}
