/*
 * Entry point: the constructor builds the splash, menu, engine and the three game screens. It
 * shows the splash through Engine when Engine is active, or through Display otherwise, then loads
 * saved options into the menu and builds the main menu. startApp does nothing, so all setup
 * happens at construction.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.Engine;

public class StartMidlet extends MIDlet
{
	public MainMenuCanvas view;
	private SplashCanvas splash;
	protected GameScreen easyScreen;
	protected GameCanvas hardScreen;
	protected SurvivalGameScreen survivalScreen;
	public Display display = Display.getDisplay(this);
	public OptionsStore settings;
	public int mode;
	public int phase ;
	public int tier ;
	private Engine engine;
	public StartMidlet(){
		this.splash = new SplashCanvas(this);
		@SuppressWarnings("unused")
		GameImages images = new GameImages();
		this.view = new MainMenuCanvas(this);
		this.mode = 1;
		this.phase = 1;
		this.tier = 1;
		engine = new Engine(this, view);
		Engine.setup(360,640,2,600);
		Engine.setScreenSize(360,640);
		
		if(Engine.isActive())
		{	
			Engine.show(splash);
		} else
			display.setCurrent(splash);
		easyScreen = new GameScreen(this,view);
		hardScreen = new GameCanvas(this,view);
		survivalScreen = new SurvivalGameScreen(this,view);
		settings = new OptionsStore();
		// The menu's counts and flags are copied from OptionsStore's static fields after
		// loadOptions runs, and buildMainMenu comes last.
		settings.loadOptions();
		view.easyRecordCount = OptionsStore.easyRecordCount;
		view.hardRecordCount = OptionsStore.hardRecordCount;
		view.survivalRecordCount = OptionsStore.survivalRecordCount;
		view.soundOn = OptionsStore.soundOn;
		view.vibrateOn = OptionsStore.vibrationOn;
		view.buildMainMenu();
	}
	
	protected void startApp(){
		
	}

	public void destroyApp(boolean unconditional){
		// Saves only when a menu record count is above the stored one; the sound and vibration
		// flags are written only in that case.
		if (OptionsStore.easyRecordCount < view.easyRecordCount || OptionsStore.hardRecordCount < view.hardRecordCount || OptionsStore.survivalRecordCount < view.survivalRecordCount)
			settings.saveOptions(view.easyRecordCount, view.hardRecordCount,view.survivalRecordCount,view.soundOn,view.vibrateOn);
		try{
			notifyDestroyed();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	protected void pauseApp(){}

	public final void shutdownEngine(){
		
		engine.shutdown();
		
	}

	public static void resetEngine(){
		Engine.reset();
	}

	public final void setScreen(Displayable screen){
		display.setCurrent(screen);
	}
}
