/*
 * Runs the front menu as a full-screen canvas with three drawn states: the main buttons, the
 * Easy/Hard/Survival list, and a level grid drawn by levelScreen. The state field routes each key
 * or pointer event to the matching SelectionMenu or to levelScreen. paint records the band from
 * menuTopY to menuBottomY, which both AdBanner.setLayout and the hit tests in pointerPressed read,
 * so presses use the bounds from the last paint. A press only marks an AdBanner area, and
 * resetPointerFlags acts on it at release. A Timer started in showNotify calls tick about once a
 * second.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.AdBanner;

public final class MainMenuCanvas extends Canvas 
{
	private StartMidlet midlet;

	private LevelSelectScreen levelScreen;
	/**
	 * Empty after construction; buildMainMenu fills it, so buildMainMenu must run before the main
	 * state can show or select anything.
	 */
	private SelectionMenu mainButtons;
	public SelectionMenu levelButtons;

	private int screenWidth;
	private int screenHeight;

	protected GameMenu gameMenu;

	private HelpCanvas helpScreen;
	HighScoreCanvas scoreScreen;

	/**
	 * Current screen; compared against the state constants below, which are never reassigned in
	 * this class.
	 */
	public int state = 0;
	public int stateMain = 1;
	public int stateLevels = 2;
	public int stateLevelGrid = 3;
	private int stateHelp = 4;
	private int stateScores = 5;
	
	/**
	 * Set by buildMainMenu when the matching button is added; pointerReleased ignores "freeapp"
	 * and "removeadv" selections while these stay false.
	 */
	private boolean hasFreeApp =false;
	private boolean hasRemoveAd =false;
	
	public  static boolean soundOn = true;
	public static boolean vibrateOn = true;
	/**
	 * Top and bottom of the band passed to AdBanner.setLayout and used for press hit tests; each
	 * paint branch rewrites both for its state.
	 */
	private int menuTopY = 10;
	private int menuBottomY;
	/**
	 * Counts shared across the game: startLevel marks this many leading entries of each mode's
	 * levelUnlocked array as true, and the enter methods raise or lower them to the chosen level's
	 * 1-based number. Starting at 1 keeps the first level of each mode open.
	 */
	public static int easyRecordCount = 1;
	public  static int hardRecordCount =1;
	public  static int survivalRecordCount =1;
	private Timer timer;
	private int tickCount = 0;

	/**
	 * Set by showNotify/hideNotify and passed to AdBanner.tickAd on each refresh.
	 */
	public static boolean paused=false;
	
	public MainMenuCanvas(final StartMidlet midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;

		screenWidth = getWidth();
		screenHeight = getHeight();

		// initialize main menu buttons
		mainButtons = new SelectionMenu();

		// initialize level select
		System.out.println("----------1----------");
		this.levelScreen = new LevelSelectScreen(this.midlet);
		System.out.println("----------2----------");
		
		// initialize menus
		levelButtons = new SelectionMenu();
		new SelectionMenu();
		new SelectionMenu();

		gameMenu = new GameMenu(this, midlet, screenWidth, screenHeight);
		
		helpScreen = new  HelpCanvas(this, midlet);
		 scoreScreen = new HighScoreCanvas(midlet, this);
		 
		
		// The three mode buttons sit 100 px apart around half the background height; with a 640 px
		// background they land at y = 220, 320 and 420.
		final int easyY = GameImages.buttonBackgroundImage.getHeight()/2 - 100;
		final int hardY = GameImages.buttonBackgroundImage.getHeight()/2 ;
		final int survivalY = GameImages.buttonBackgroundImage.getHeight()/2 + 100;
		
         levelButtons.addItem("Easy", 0, GameImages.easySelectImage, GameImages.easyUnselectImage, 
					screenWidth/2, easyY);
			 
			 levelButtons.addItem("Hard", 1, GameImages.hardSelectImage, GameImages.hardUnselectImage, 
					screenWidth/2, hardY);
			 
			 levelButtons.addItem("Survival", 2, GameImages.survivalSelectImage, GameImages.survivalUnselectImage, 
					screenWidth/2, survivalY);
					
			 
			 // Back is placed from the bottom-right corner; with a 360x640 screen and a 60 px tall
			 // back image its centre is x = 360 - 30 - 20 = 310, y = 640 - 30 - 110 = 500.
			 levelButtons.addItem("Back", 3, GameImages.backImage, GameImages.backImage2, 
					screenWidth - GameImages.backImage.getHeight() / 2 - 20, screenHeight - GameImages.backImage.getHeight() / 2 - 110);
				levelButtons.build();
		
		// show main menu
		state = stateMain;
		menuTopY = 10 ;
		menuBottomY = GameImages.buttonBackgroundImage.getHeight();
	
	}

	protected final void paint(final Graphics g) {
		// On the platform whose id equals "J205", any width above 400 replaces the menu with a
		// black notice of four lines. Each line is centred with x = width/2 - stringWidth/2.
		if (getWidth() > 400 && AdBanner.platformId().equals("J205")) {
			// landscape view is not supported on this device
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);
			Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			g.setFont(font);
			g.drawString("Landscape view ", getWidth() / 2 - font.stringWidth("Landscape view ") / 2,
					getHeight() / 2 - 40, Graphics.TOP | Graphics.LEFT);
			g.drawString(" is not supported.", getWidth() / 2 - font.stringWidth(" is not supported.") / 2,
					getHeight() / 2 - 20, Graphics.TOP | Graphics.LEFT);
			g.drawString("Please switch back", getWidth() / 2 - font.stringWidth("Please switch back") / 2,
					getHeight() / 2 + 20, Graphics.TOP | Graphics.LEFT);
			g.drawString("to Portrait view.", getWidth() / 2 - font.stringWidth("to Portrait view.") / 2,
					getHeight() / 2 + 40, Graphics.TOP | Graphics.LEFT);
		} else {
			// Every state draws the splash centred and the button background top-centred before
			// its own widgets, then stores the band for the current state.
			if (state == stateMain) {
				
				if(GameImages.splashImage!=null){
					g.drawImage(GameImages.splashImage, screenWidth/2, screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
				}

				if (GameImages.buttonBackgroundImage != null) {

					g.drawImage(GameImages.buttonBackgroundImage, screenWidth / 2, 0,
							Graphics.HCENTER | Graphics.TOP);
				}

				menuTopY = 10;
				mainButtons.draw(g);
				// Here the band depends on the live canvas height: a 640 px tall canvas gives
				// menuBottomY = 370.
				menuBottomY = getHeight() / 2 +50;
			} else if (state == stateLevels) {
				
				if(GameImages.splashImage!=null){
					g.drawImage(GameImages.splashImage, screenWidth/2, screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
				}
				
				if (GameImages.buttonBackgroundImage != null) {
					
					g.drawImage(GameImages.buttonBackgroundImage, screenWidth / 2, 0,
							Graphics.HCENTER | Graphics.TOP);
				}
				levelButtons.draw(g);
				menuTopY = 100;
				menuBottomY = GameImages.buttonBackgroundImage.getHeight() - 90;
			} else if (state == stateLevelGrid) {

				
				if(GameImages.splashImage!=null){
					g.drawImage(GameImages.splashImage, screenWidth/2, screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
				}

				if (GameImages.buttonBackgroundImage != null) {

					g.drawImage(GameImages.buttonBackgroundImage, screenWidth / 2, 0,
							Graphics.HCENTER | Graphics.TOP);
				}
				
				
				levelScreen.draw(g);
				menuTopY = 20;
				menuBottomY = GameImages.buttonBackgroundImage.getHeight() + 30;

			}
		}

		// This block runs after the state branches so it can use the band they just stored. Sizes
		// are clamped after setLayout and before drawing, so the drawn areas are never taller than
		// 40 or narrower than 200.
		if (AdBanner.isEnabled()) {
			AdBanner.setLayout(getWidth(), getHeight(), menuTopY, menuBottomY);
			
			clampButtonSizes();
			if (AdBanner.isTopVisible()) {
				AdBanner.drawTop(g);
			}

			if (AdBanner.isBottomVisible()) {
				AdBanner.drawBottom(g);
			}

		}

		
	}
	
	public final void keyPressed(int keyCode) {
		
		// Keys are handled only in the two SelectionMenu states; other states just repaint.
		if (state == stateMain) {
			
			mainButtons.handleKey(keyCode);
			
		} else if (state == stateLevels) {
			

			levelButtons.handleKey(keyCode);
			
		}
		repaint();
	}

	public final void pointerPressed(final int x, final int y) {
		
		if (state == stateMain) {
			
			
			mainButtons.setTouchPoint(x, y);
			
				if(AdBanner.isEnabled()){
					// The primary area is centred horizontally and runs from menuTopY to 5 px
					// below its height. Example: a 360 px wide canvas, primaryWidth 200, menuTopY
					// 10 and height 40 give x in (80, 280) and y in (10, 55). The secondary area
					// ends at menuBottomY and starts 10 px above its own height.
					if(x > getWidth() / 2 - AdBanner.primaryWidth() / 2 	&& x < getWidth() / 2 + AdBanner.primaryWidth() / 2
							&& y > menuTopY && y < menuTopY+AdBanner.primaryHeight()+5){
						AdBanner.setPrimaryPressed(true);
						AdBanner.setSecondaryPressed(false);
					}
					else if(x > getWidth() / 2 - AdBanner.secondaryWidth() / 2
							&& x < getWidth() / 2 + AdBanner.secondaryWidth() / 2
							&& y > menuBottomY - 10 - AdBanner.secondaryHeight() && y < menuBottomY){
						AdBanner.setPrimaryPressed(false);
						AdBanner.setSecondaryPressed(true);
					}
				}
			
		} else if (state == stateLevels) {
			
			levelButtons.setTouchPoint(x, y);
			 
			if(AdBanner.isEnabled()){
				if(x > getWidth() / 2 - AdBanner.primaryWidth() / 2 	&& x < getWidth() / 2 + AdBanner.primaryWidth() / 2
						&& y > menuTopY && y < menuTopY+AdBanner.primaryHeight()+5){
					AdBanner.setPrimaryPressed(true);
					AdBanner.setSecondaryPressed(false);
				}
				else if(x > getWidth() / 2 - AdBanner.secondaryWidth() / 2
						&& x < getWidth() / 2 + AdBanner.secondaryWidth() / 2
						&& y > menuBottomY - 10 - AdBanner.secondaryHeight() && y < menuBottomY){
					AdBanner.setPrimaryPressed(false);
					AdBanner.setSecondaryPressed(true);
				}
			}
		
		} else if (state == stateLevelGrid) {

			levelScreen.onPress(x, y);
			 
			if(AdBanner.isEnabled()){
				if(x > getWidth() / 2 - AdBanner.primaryWidth() / 2 	&& x < getWidth() / 2 + AdBanner.primaryWidth() / 2
						&& y > menuTopY && y < menuTopY+AdBanner.primaryHeight()+5){
					AdBanner.setPrimaryPressed(true);
					AdBanner.setSecondaryPressed(false);
				}
				else if(x > getWidth() / 2 - AdBanner.secondaryWidth() / 2
						&& x < getWidth() / 2 + AdBanner.secondaryWidth() / 2
						&& y > menuBottomY - 10 - AdBanner.secondaryHeight() && y < menuBottomY){
					AdBanner.setPrimaryPressed(false);
					AdBanner.setSecondaryPressed(true);
				}
			}
		
		} else if (state == stateHelp) {
			
			// The help and scores states reuse levelScreen's press handling and the same area
			// tests as the grid.
			levelScreen.onPress(x, y);
			 
			if(AdBanner.isEnabled()){
				if(x > getWidth() / 2 - AdBanner.primaryWidth() / 2 	&& x < getWidth() / 2 + AdBanner.primaryWidth() / 2
						&& y > menuTopY && y < menuTopY+AdBanner.primaryHeight()+5){
					AdBanner.setPrimaryPressed(true);
					AdBanner.setSecondaryPressed(false);
				}
				else if(x > getWidth() / 2 - AdBanner.secondaryWidth() / 2
						&& x < getWidth() / 2 + AdBanner.secondaryWidth() / 2
						&& y > menuBottomY - 10 - AdBanner.secondaryHeight() && y < menuBottomY){
					AdBanner.setPrimaryPressed(false);
					AdBanner.setSecondaryPressed(true);
				}
			}
		
		} else if (state == stateScores) {
			
			levelScreen.onPress(x, y);
			 
			if(AdBanner.isEnabled()){
				if(x > getWidth() / 2 - AdBanner.primaryWidth() / 2 	&& x < getWidth() / 2 + AdBanner.primaryWidth() / 2
						&& y > menuTopY && y < menuTopY+AdBanner.primaryHeight()+5){
					AdBanner.setPrimaryPressed(true);
					AdBanner.setSecondaryPressed(false);
				}
				else if(x > getWidth() / 2 - AdBanner.secondaryWidth() / 2
						&& x < getWidth() / 2 + AdBanner.secondaryWidth() / 2
						&& y > menuBottomY - 10 - AdBanner.secondaryHeight() && y < menuBottomY){
					AdBanner.setPrimaryPressed(false);
					AdBanner.setSecondaryPressed(true);
				}
			}
		
		}

		repaint();
	}

	public final void pointerDragged(final int x, final int y) {

		if (state == stateMain) {
			// A drag in a menu state clears that menu's selection without moving anything; in the
			// grid states the drag goes to levelScreen.
			mainButtons.resetSelection();
		} else if (state == stateLevels) {

			levelButtons.resetSelection();
		} else if (state == stateLevelGrid) {

			levelScreen.onDrag(x, y);
		}else if (state == stateHelp) {

			levelScreen.onDrag(x, y);
		}else if (state == stateScores) {

			levelScreen.onDrag(x, y);
		}

		repaint();
	}

	public final void pointerReleased(final int x, final int y) {

		if (state == stateMain) {
			
			// The literal "N/A" marks that no item is under the pointer, so a release off the
			// buttons only clears touch and flags.
			String selected = mainButtons.getHoveredName();
			
			// Names are lowercased before matching, so they are compared against the names given
			// in buildMainMenu.
			if (!selected.equals("N/A")) {
				
				 final String selection = selected.toLowerCase();
 
								System.out.println("Sevelcted>> " + selection);

								if (selection.equals("start")){
									state = stateLevels;
								}
								else if (selection.equals("sound")) {
									
									// The sound and vibration toggles swap the button's images
									// right away so the icon follows the static flag.
									if (soundOn == true) {
										soundOn = false;
										mainButtons.setImages("sound", GameImages.soundOffSelectImage, GameImages.soundOffUnselectImage);
									}
									else {
										soundOn = true;
										mainButtons.setImages("sound", GameImages.soundSelectImage, GameImages.soundUnselectImage);
									}
								}else if(selection.equals("vib")){
									if (vibrateOn) {
										vibrateOn = false;
										mainButtons.setImages("vib", GameImages.vibrationOffSelectImage, GameImages.vibrationOffUnselectImage);
									}
									else {
										vibrateOn = true;
										mainButtons.setImages("vib", GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage);
									}
								}
								else if (selection.equals("help")){
									 HelpCanvas.resetState();
									midlet.setScreen(helpScreen);
								}
								else if (selection.equals("highscore")){
									midlet.setScreen(scoreScreen);
								}
								else if (selection.equals("about")){
									// The item named "about" shuts the engine down through the
									// midlet.
									midlet.shutdownEngine();
								}
								else if (selection.equals("exit")){
									
									
									// With AdBanner enabled, the exit screen goes through
									// AdBanner.showExitScreen; otherwise it is set directly on the
									// midlet.
									if(AdBanner.isEnabled()){
										AdBanner.showExitScreen(AdBanner.exitScreen());
									}
									else{
										midlet.setScreen(AdBanner.exitScreen());
									}
								}
								
								if(hasFreeApp && selection.equals("freeapp")){
									
									AdBanner.openFreeApps();
								}
								
								if(hasRemoveAd&& selection.equals("removeadv")){
									
									midlet.resetEngine();
								}
							} 

				
				// Touch is cleared and any marked AdBanner area is acted on after the selection is
				// handled, including when nothing was selected.
				mainButtons.clearTouch();

				resetPointerFlags();
			 
			
		} else if (state == stateLevels) {

			String selected = levelButtons.getHoveredName();
			if (!selected.equals("N/A")) {
				
				startLevel(selected);
			}
			levelButtons.clearTouch();
			
			
			resetPointerFlags();
			
		} else if (state == stateLevelGrid) {
			

				 
				 System.out.println("isEasy value==================" + midlet.easyScreen.active);
				
				 System.out.println("isHard value==================" + midlet.hardScreen.started);
	
				 System.out.println("isSurvival value==================" + midlet.survivalScreen.active);
	
				
				 // The mode is taken from the flags startLevel set. enter*Level reads
				 // levelScreen.selectedIndex before onRelease below runs, so it sees the index as
				 // it stood before this release is processed.
				 if(midlet.easyScreen.active ){ 
					enterEasyLevel();
				}else if(midlet.hardScreen.started){
					enterHardLevel();
				}else if(midlet.survivalScreen.active){
					enterSurvivalLevel();
				}
						

			levelScreen.onRelease(x, y);
			
			
			resetPointerFlags();
			
		} else if (state == this.stateHelp) {
			
			levelScreen.onRelease(x, y);
			
			
			resetPointerFlags();
			
		} else if (state == this.stateScores) {
			
			levelScreen.onRelease(x, y);
			
			
			resetPointerFlags();
		}
		repaint();
	}
	
	/**
	 * Acts on at most one area: primary wins if both are marked, and each fires only if its band
	 * is visible. Both flags are then cleared so the next press starts fresh.
	 */
	public static void resetPointerFlags(){
		if(AdBanner.isEnabled()){
			if (AdBanner.isPrimaryPressed()) {
				if (AdBanner.isTopVisible()) {

					AdBanner.activatePrimary();
				}

			} else if (AdBanner.isSecondaryPressed()) {
				if (AdBanner.isBottomVisible()) {

					AdBanner.activateSecondary();
				}
			}
			AdBanner.setPrimaryPressed(false);
			AdBanner.setSecondaryPressed(false);
		}
	}

	/**
	 * Caps each area's height at 40 and raises its width to at least 200. A 320x50 primary becomes
	 * 320x40, and a 150x30 one becomes 200x30.
	 */
	public static void clampButtonSizes(){
		if(AdBanner.isEnabled()){
			if(AdBanner.primaryHeight() > 40){
				AdBanner.setPrimarySize(AdBanner.primaryWidth(), 40);
			}
			if(AdBanner.primaryWidth() < 200){
				AdBanner.setPrimarySize(200, AdBanner.primaryHeight());
			}
			if(AdBanner.secondaryHeight() > 40){
				AdBanner.setSecondarySize(AdBanner.secondaryWidth(), 40);
			}
			if(AdBanner.secondaryWidth() < 200){
				AdBanner.setSecondarySize(200, AdBanner.secondaryHeight());
			}
		}
	}

	public final void buildMainMenu() {

	
		// The lower row sits 120 px under Start; with a 640 px background, startY = 340, and about
		// and highscore go to y = 460, 100 px either side of centre.
		final int startY = (GameImages.buttonBackgroundImage.getHeight() / 2 + 20);

		// main menu options
		mainButtons.clear();

		mainButtons.addItem("start", 2, GameImages.playSelectImage, GameImages.playUnselectImage, 
				screenWidth / 2, startY);

		// The left column holds sound and vibration at x = 10 plus half the icon width; the second
		// icon is one icon height plus 5 px lower.
		mainButtons.addItem("sound", 0, GameImages.soundSelectImage, GameImages.soundUnselectImage,
				10 + GameImages.soundSelectImage.getWidth()/2, 80);

		mainButtons.addItem("vib", 1, GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage,
				10 + GameImages.vibrationOnSelectImage.getWidth()/2, 80 + GameImages.vibrationOnSelectImage.getHeight()+5);

		mainButtons.addItem("exit", 6, GameImages.exitSelectImage, GameImages.exitUnselectImage,
				screenWidth - 10 - GameImages.exitUnselectImage.getWidth()/2, 80);
		
		mainButtons.addItem("help", 7, GameImages.helpSelectImage, GameImages.helpUnselectImage, 
				screenWidth-10-GameImages.helpUnselectImage.getWidth()/2, 80 + GameImages.helpUnselectImage.getHeight() + 5);

		mainButtons.addItem("about", 4, GameImages.aboutSelectImage, GameImages.aboutUnselectImage,
				screenWidth/2 - 100, startY + 120);

		mainButtons.addItem("highscore", 3, GameImages.highScoreSelectImage, GameImages.highScoreUnselectImage,
				screenWidth/2 + 100, startY + 120);

		// Both branches add the same optional buttons; the extra button is added only when
		// AdBanner reports it, and the matching flag is set at the same time.
		if (AdBanner.isEnabled()) {

			if(AdBanner.hasFreeAppButton()){
				hasFreeApp = true;
				mainButtons.addItem("freeapp", 5, GameImages.freeAppsSelectImage, GameImages.freeAppsUnselectImage, 
					screenWidth / 2 + GameImages.highScoreSelectImage.getWidth() + 40, startY + 120);
			}
			
			if(AdBanner.hasRemoveAdButton()){
				hasRemoveAd = true;
				// Remove-ads goes below exit and help in the right column: 80 plus two help-icon
				// heights plus 10.
				mainButtons.addItem("removeadv", 8, GameImages.removeAdsSelectImage, GameImages.removeAdsUnselectImage, 
					screenWidth - 10 - GameImages.removeAdsUnselectImage.getWidth()/2, 80 + 
					(GameImages.helpUnselectImage.getHeight() << 1)  + 10);
			}

		} else {
			
			if(AdBanner.hasFreeAppButton()){
				hasFreeApp = true;
				mainButtons.addItem("freeapp", 5, GameImages.freeAppsSelectImage, GameImages.freeAppsUnselectImage, 
					screenWidth / 2 + GameImages.highScoreSelectImage.getWidth() + 40, startY + 120);
			}
			
			if(AdBanner.hasRemoveAdButton()){
				hasRemoveAd = true;
				mainButtons.addItem("removeadv", 8, GameImages.removeAdsSelectImage, GameImages.removeAdsUnselectImage, 
					screenWidth - 10 -GameImages.removeAdsUnselectImage.getWidth()/2, 80 + 
					(GameImages.helpUnselectImage.getHeight() << 1) + 10);
			}
			
			
		}
		
		mainButtons.build();

		// The rebuilt buttons start with the default icons, so they are replaced here to match the
		// current static sound and vibration flags.
		refreshSoundVibIcons();
	}

	public final void refreshSoundVibIcons() {
		System.out.println("Sound >" + soundOn);
		System.out.println("Vib   >" + vibrateOn);

		if (!soundOn) {
			mainButtons.setImages("sound", GameImages.soundOffSelectImage, GameImages.soundOffUnselectImage);

		} else {
			mainButtons.setImages("sound", GameImages.soundSelectImage, GameImages.soundUnselectImage);

		}

		if (!vibrateOn) {
			mainButtons.setImages("vib", GameImages.vibrationOffSelectImage, GameImages.vibrationOffUnselectImage);

		} else {
			mainButtons.setImages("vib", GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage);

		}

	}

	/**
	 * Calls Display.vibrate only while vibrateOn is true; vibes is passed through unchanged.
	 */
	protected final void vibrate(final int vibes) {
		if (vibrateOn) {
			this.midlet.display.vibrate(vibes);
		}
	}

	public final void showScreen(final Displayable displayable) {
		if (AdBanner.isEnabled()) {
			AdBanner.showScreen(displayable);
		} else {
			this.midlet.display.setCurrent(displayable);
		}
	}

	/**
	 * Each mode sets its own flag and clears the other two, unlocks the first N entries of that
	 * mode's levelUnlocked array, rebuilds the grid and switches to stateLevelGrid. Example:
	 * easyRecordCount 3 sets GameScreen.levelUnlocked[0..2] to true. "back" only returns to the
	 * main state.
	 */
	private void startLevel(final String selection) {
		
		String selected = selection.toLowerCase();
		if (selected.equals("easy")) {
			
			state = this.stateMain;
			
			midlet.easyScreen.active = true;
			midlet.survivalScreen.active = false;
			midlet.hardScreen.started = false;
			
			System.out.println("No. of RECORDS IN RMS*****MAIN_MENU_CANVAS********"+easyRecordCount);
			for(int i = 0;i<easyRecordCount ;i++){
				GameScreen.levelUnlocked[i] = true;		
			}
			
			levelScreen.setupLevels(GameImages.levelUnlockedImage, GameImages.levelSelectImage, this.getWidth(), this.getHeight(), 60, 480, 50);
			state = this.stateLevelGrid;
		} else if (selected.equals("hard")) {
			state = this.stateMain;

			midlet.hardScreen.started = true;
			midlet.easyScreen.active = false;
			midlet.survivalScreen.active = false;
			
			System.out.println("No. of RECORDS IN RMS*****MAIN_MENU_CANVAS********"+hardRecordCount);
			for(int i = 0;i<hardRecordCount ;i++){
				GameCanvas.levelUnlocked[i] = true;		
			}
			levelScreen.setupLevels(GameImages.levelUnlockedImage, GameImages.levelSelectImage, this.getWidth(), this.getHeight(), 60, 480, 50);
			state = this.stateLevelGrid;
		} else if (selected.equals("survival")) {
			state = this.stateMain;
			
			midlet.survivalScreen.active = true;
			midlet.hardScreen.started = false;
			midlet.easyScreen.active = false;
			
			System.out.println("No. of RECORDS IN RMS*****MAIN_MENU_CANVAS********"+survivalRecordCount);
			for(int i = 0;i<survivalRecordCount ;i++){
				SurvivalGameScreen.levelUnlocked[i] = true;		
			}
			
			levelScreen.setupLevels(GameImages.levelUnlockedImage, GameImages.levelSelectImage, getWidth(), getHeight(), 60, 480, 50);
			state = stateLevelGrid ;
		} else if (selected.equals("back")) {
			state = this.stateMain;
		}
	}

	/**
	 * Only selectedIndex values 0 to 49 do anything; other values leave the screen unchanged.
	 * Index 4 marks the easy screen loaded, sets easyRecordCount to 5 and shows the screen through
	 * AdBanner when it is enabled.
	 */
	private void enterEasyLevel() {

		
		int level = levelScreen.selectedIndex;

		for (int i = 0; i < 50; i++) {
			if (level == i) {
				

				midlet.easyScreen.state = midlet.easyScreen.STATE_LOADED;
				
				easyRecordCount = i+1;
				
				if (AdBanner.isEnabled()) {

					AdBanner.openAdScreen(midlet.easyScreen);
				} else {
					midlet.setScreen(midlet.easyScreen);
				}
			}
		}
	}
	
	/**
	 * Same flow as enterEasyLevel for the hard screen and hardRecordCount.
	 */
	private void enterHardLevel() {

		int level = levelScreen.selectedIndex;

		for (int i = 0; i < 50; i++) {
			if (level == i) {

				midlet.hardScreen.state = midlet.hardScreen.STATE_LOADED;
				
				hardRecordCount = i+1;
				
				if (AdBanner.isEnabled()) {
					AdBanner.openAdScreen(midlet.hardScreen);
				} else {
					midlet.setScreen(midlet.hardScreen);
				}
			}
		}
	}
	
	/**
	 * Sets survivalRecordCount to the 1-based level, then takes the time limit from
	 * LevelTable.limits at the 0-based index (index 2 gives limits[2]). It resets elapsed, shows
	 * the screen, and only then calls begin. The menu state goes back to main so the next return
	 * starts there.
	 */
	private void enterSurvivalLevel() {
		
		int level = levelScreen.selectedIndex;
		
		
		for (int i = 0; i < 50; i++) {
			if (level == i) {
				System.out.println("------------Survial Game -------"+i);
		
				state = stateMain;
				
				survivalRecordCount = i+1;
				
				midlet.survivalScreen.limit  = LevelTable.limits[survivalRecordCount-1];
				midlet.survivalScreen.elapsed =0;

				if (AdBanner.isEnabled()) {
					AdBanner.openAdScreen(midlet.survivalScreen);
				} else {
					midlet.setScreen(midlet.survivalScreen);
				}
				midlet.survivalScreen.begin();
			}
		}
	}

	/**
	 * Called from the Timer thread. With AdBanner enabled, tickAd runs once per getRefreshInterval
	 * ticks; an interval of 30 at the 1000 ms period means about every 30 seconds.
	 */
	protected final void tick() {
		if (AdBanner.isEnabled()) {
			
			
			tickCount++;
			if (tickCount >= AdBanner.getRefreshInterval()) {
				AdBanner.tickAd(paused);
				tickCount = 0;
			}
		}
		
		repaint();
	}
	
	protected final void startTimer() {
		// start the timer if it's null
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new MenuTickTask(this), 100, 1000);
		}
	}
	
	/**
	 * Cancelling and nulling lets a later startTimer create a fresh Timer, since a cancelled one
	 * cannot be rescheduled.
	 */
	protected final void stopTimer() {
		if (timer != null) {
			// cancel timer thread, set to null to garbage collect
			timer.cancel();
			timer = null;
		}
	}
	
	protected final void showNotify(){
		paused = false;
		startTimer();
	}
	
	protected final void hideNotify(){
		paused = true;
		// The timer keeps running while hidden when AdBanner.isBackgroundAllowed is true; paused
		// is set either way.
		if(!AdBanner.isBackgroundAllowed()){
			stopTimer();
		}
	}
}
