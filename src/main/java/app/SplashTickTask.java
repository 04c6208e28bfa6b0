/*
 * Timer task whose every run asks the splash canvas to refresh.
 */
package app;

import java.util.TimerTask;

final class SplashTickTask extends TimerTask{
	private SplashCanvas splash;
	
	SplashTickTask(final SplashCanvas splash){
		
		this.splash = splash;
		
	}
	
	 public final void run(){
		splash.refresh();
	}
}
