/*
 * Runs a chain-shooting game on a MIDP Canvas. Balls of five types advance along a path of grid
 * cells taken from a per-level layout table. The player fires a ball from a launcher (PathGame)
 * into the chain, and three equal types in a row along the path are removed for points. startGame
 * sizes the grid to the screen, then calls buildLevel, buildPath and pushBalls in that order,
 * because each reads what the one before it set up: levelLayout, then pathRows/pathCols, then the
 * chain itself. In state 1, paint is the game loop: it draws, steps ball animations with
 * settleCells, advances the chain with pushBalls and resolves hits in handleBallHit, which inserts
 * balls, calls checkRunAt or removeColumnRun, compacts with refreshCells and scores through
 * addScore. cellValues mirrors the TiledLayer cell by cell and both are written together;
 * ballCounter against pathLength decides game over, and the state field picks which gameMenu
 * screen is drawn and how pointer events are handled.
 */
package app;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

import unnamed.SoftKeys;

/**
 * Most level-dependent choices in this class key off MainMenuCanvas.hardRecordCount in brackets of
 * five (up to 5, 6–10, …, 46–50). Where two bracket tests overlap at a boundary such as 5, 10, 20
 * or 25, the first test wins, so the count falls in the lower bracket. A count above 50 matches no
 * bracket, and the table or limit chosen earlier is kept.
 */
public final class GameCanvas extends Canvas {

    /**
     * The application object; this class raises or resets its tier on level changes and asks it to
     * show this canvas again after a level is cleared.
     */
    private StartMidlet midlet;

    /**
     * Canvas size captured once in the constructor; grid sizing, centring and the pause-button
     * rectangle are all computed from these values rather than from later getWidth calls.
     */
    private int screenWidth, screenHeight;
    /**
     * The drawn grid of balls. startGame creates it with rowCount horizontal cells and columnCount
     * vertical cells (the TiledLayer constructor takes columns, then rows), so every setCell(row,
     * col, …) here passes the x index first and the y index second.
     */
    private TiledLayer tiles;
    /**
     * Despite the names, rowCount is the number of horizontal cells and columnCount the number of
     * vertical cells. Both are fixed by startGame from the screen size and stay fixed for the
     * round.
     */
    private int rowCount, columnCount;
    /**
     * The model of the grid, kept in step with tiles. cellValues[x][y] holds the tile index shown
     * in that cell: 0 for empty, otherwise 1..30. The block of six a value falls in gives the ball
     * type (see decodeType), and its place inside the block is the animation frame.
     */
    private int[][] cellValues;
    /**
     * Non-null only while ticks are scheduled. stopTimer sets it back to null after cancel,
     * because a cancelled java.util.Timer cannot schedule again, so the next startTimer builds a
     * new one.
     */
    private Timer timer;
    /**
     * Painted play frames since the last animation step. Once it reaches 50, paint resets it and
     * calls settleCells.
     */
    private int tickCount = 0;
    /**
     * Painted play frames since the chain was last considered for an advance. paint compares it
     * with dropInterval, and startGame resets it to 0.
     */
    private int dropCounter = 1;
    /**
     * ballCounter is the number of balls the code counts on the path: pushBalls and every
     * non-special hit add one, while removals subtract one per cleared cell. It can go below zero,
     * and it is compared with pathLength to end the game. shotCounter counts matched triples since
     * the launcher last restarted with true.
     */
    private int ballCounter=0,shotCounter=0;
    /**
     * Created on first use by randomBallType and reused after that.
     */
    private Random random;
    /**
     * Always equal to rowCount (the horizontal cell count). columnAt, removeColumnRun and the
     * neighbour tests in handleBallHit use it as the x bound.
     */
    private int gridColumns;
    /**
     * The launcher and launched ball. Its pathReady flag gates pointer input, chain advances and
     * hit tests in this class. startGame replaces it with a new instance every round.
     */
    private PathGame ball;
    /**
     * One removal animation per cleared cell from the latest removal, painted every play frame.
     * Each removal replaces the whole array, and startGame drops it.
     */
    private LaunchAnimation[] particles;
    /**
     * Pixels kept free below the grid. They are subtracted when sizing the grid, and they fix the
     * launcher centre's y as screenHeight minus this value.
     */
    private int bottomMargin = 100;
    /**
     * x of the grid's left edge, chosen so the grid is centred on the screen. It can be negative
     * when the grid is slightly wider than the screen (see startGame).
     */
    private int gridLeft;
    /**
     * y of the grid's top edge: 50 when soft keys are on, 5 otherwise, set in startGame. rowAt
     * measures from it, and a launched ball reaching it is reset in handleBallHit.
     */
    private int gridTop=0;
    /**
     * Launcher position handed to PathGame: horizontally centred, bottomMargin pixels above the
     * bottom edge.
     */
    private int centerX, centerY;
    /**
     * Play frames between chain advances. paint lowers it to 400 once score passes 100.
     */
    private int dropInterval = 500;
    /**
     * Points for the current round. startGame zeroes it, addScore raises it, and it is drawn at
     * the bottom centre and submitted from the game-over menu.
     */
    public int score;
    /**
     * Position of the last press in play, used by paint to light the pause button. −10 lies left
     * of the screen, so the pause test fails until a real press lands on the button.
     */
    private int pointerX = -10;
    private int pointerY = -10;
    /**
     * Cells chosen for removal, as "x,y" strings. checkRunAt and removeColumnRun clear and refill
     * it before parsing it back into coordinates.
     */
    private Vector removedCells=new Vector(); 
    private Vector pendingCells=new Vector(); 
		/**
		 * Screen state: 1 play, 2 pause menu, 4 level-clear menu, 5 game-over menu, 6 finish menu,
		 * STATE_LOADED (7) ok prompt before a level, 8 reset confirmation. paint draws and the
		 * pointer handlers dispatch on this value.
		 */
		public int state = 0;
    public static final int STATE_LOADED = 7;
	    /**
	     * Set by paint when the current press lies on the pause button, and consumed by
	     * pointerReleased, which then switches to state 2.
	     */
	    private boolean buttonPressed = false; 
    /**
     * The menu canvas. It supplies gameMenu for the overlay screens, vibration, the timer for soft
     * keys, the score screen, and its own state for choosing the screen to return to.
     */
    private MainMenuCanvas host;
    /**
     * Plays the hit and pop sounds when MainMenuCanvas.soundOn is set.
     */
    SoundPlayer audio;
    /**
     * Vertical anchors for the soft buttons, set per state by paint. They are passed to
     * SoftKeys.setLayout, and pointerPressed reuses them as the y bounds of the top and bottom
     * soft buttons.
     */
    private int menuX = 0;
    private int menuY = 0;
    /**
     * Static unlock flags for 50 levels; index i stands for level i+1. Every constructor call
     * reassigns the array, and nextLevel and the reset confirmation change it.
     */
    public static boolean levelUnlocked[];
    /**
     * Not set by any method in this class.
     */
    public boolean started = false;
    /**
     * Path cells as "x,y" strings in path order, built by buildPath and parsed into
     * pathRows/pathCols. The same Vector is reused across rounds.
     */
    private Vector pathCells = null;
    /**
     * Parallel arrays: pathRows[i] is the x index and pathCols[i] the y index of path step i. Step
     * 0 is where pushBalls feeds new balls in, and higher steps lie further along the chain.
     */
    private int pathRows[], pathCols[];
    /**
     * The bracket's path limit, set on every pushBalls call. handleBallHit reads the latest value
     * for its game-over test.
     */
    private int pathLength;
    /**
     * The current level's layout, indexed [y][x]. A cell numbered n (1..limit) is the n-th step of
     * the path, and a 1 in the top line also gets a starting ball.
     */
    private int[][] levelLayout;
    /**
     * Number of vertical cells, the same value as columnCount. It bounds rowAt and the neighbour
     * test below the hit cell, and it marks the bottom line that ends the game on insertion.
     */
    private  int maxIndex;
    /**
     * Static flag set by startGame. While it is set, paint draws the level's path picture behind
     * the balls.
     */
    private static boolean levelReady=false;

    /**
     * Sets up the canvas in full-screen mode and resets the shared unlock table so that only the
     * first level is open. The grid, tile layer and launcher are not created until startGame.
     */
    public GameCanvas(StartMidlet midlet, MainMenuCanvas host) {
        setFullScreenMode(true);
        this.midlet = midlet;
        this.host = host;
        // Dimensions are read after switching to full screen, so the grid uses the whole display.
        screenWidth = getWidth();
        screenHeight = getHeight();
        audio = new SoundPlayer(host);

        // levelUnlocked is static, so each new canvas discards unlocks made by earlier ones.
        // nextLevel opens them again up to the current level.
        levelUnlocked = new boolean[50];
        levelUnlocked[0] = true;

        for (int i = 1; i < levelUnlocked.length; i++) {
            levelUnlocked[i] = false;
        }
    }  

    /**
     * Empties the grid, picks this level's layout table and seeds balls in the top line where the
     * layout holds 1. It needs rowCount, columnCount and tiles from startGame. buildPath and
     * pushBalls read the levelLayout chosen here, so this method must run before them.
     */
    private void buildLevel() {
        // A fresh array replaces the previous grid, so balls from an earlier round are dropped.
        // Each cell is also cleared on tiles, because the layer keeps its own cell indices.
        cellValues = new int[rowCount][columnCount];
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                cellValues[row][col] = 0;
                tiles.setCell(row, col, cellValues[row][col]);
            }
        }

        // Ten brackets of five levels, each with one table for soft-key screens and one for the
        // rest.
        if(MainMenuCanvas.hardRecordCount<=5)
        {
     		if (SoftKeys.isEnabled())
     		 levelLayout=LayoutTables.tableTwo;
     		else
            levelLayout=LayoutTables.tableOne;
        }
        else if(MainMenuCanvas.hardRecordCount>=5 && MainMenuCanvas.hardRecordCount<=10)
        {
    		if (SoftKeys.isEnabled())
    		  levelLayout=LayoutTables.tableFour;
    		else
	        levelLayout=LayoutTables.tableThree;
        }
        	else if(MainMenuCanvas.hardRecordCount>=10 && MainMenuCanvas.hardRecordCount<=15)
        	{
        		if (SoftKeys.isEnabled())
        		 levelLayout=LayoutTables.tableSix;
        		else
	            levelLayout=LayoutTables.tableFive;
            }
            else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableEight;
         		else
        		levelLayout=LayoutTables.tableSeven;
            }
            else if(MainMenuCanvas.hardRecordCount>=20 && MainMenuCanvas.hardRecordCount<=25)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableTen;
         		else
				levelLayout=LayoutTables.tableNine;
            }else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableTwelve;

         		else
				levelLayout=LayoutTables.tableEleven;
			}
            else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableFourteen;
         		else
				levelLayout=LayoutTables.tableThirteen;
            }
            else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableSixteen;
         		else
				levelLayout=LayoutTables.tableFifteen;
			}
            else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableEighteen;
         		else
				levelLayout=LayoutTables.tableSeventeen;
            }
            else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
            {
         		if (SoftKeys.isEnabled())
         		 levelLayout=LayoutTables.tableTwenty;
         		else
         			levelLayout=LayoutTables.tableNineteen;
				}

        // Only the top line (y index 0) is seeded. A layout value of 1 there gets a random type in
        // 1..5, encoded to that type's first tile. Note the layout is read as [y][x], the reverse
        // of cellValues.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                if (col == 0) {

				int val=levelLayout[col][row];
                if (val == 1) {

                	int r=randomBallType();
                    cellValues[row][col] = encodeType(r);
                    } else {
                    cellValues[row][col] = 0;
                }
            }else {
                   cellValues[row][col] = 0; 
            }    
        }
    }

    // Copies the seeded cells onto the layer; the empty cells were already cleared on it above.
    for (int row = 0; row < rowCount; row++) {
        for (int col = 0; col < columnCount; col++) {
            if (cellValues[row][col] != 0) {
                this.tiles.setCell(row, col, cellValues[row][col]);
            }
        }
    }

    // Moves the layer to the grid origin computed by startGame. A negative gridLeft leaves part of
    // the first cell off screen.
    this.tiles.setPosition(gridLeft, gridTop);
}

    /**
     * Starts a round from scratch: sizes the grid to the screen, recreates the tile layer and
     * launcher, rebuilds layout and path, clears counters and score, and pre-fills the chain. The
     * ok prompt, replay after game over and replay after the finish screen all come through here.
     * The tick timer is not touched; only the ok-prompt caller starts it afterwards.
     */
    private void startGame() {

        GameCanvas self = this;
       // Soft-key screens push the grid down to 50 px, other screens to 5 px. In most brackets the
       // soft-key case also copies an alternate limit into the bracket's static limit, which
       // buildPath, pushBalls and checkRunAt read. The copy lands in a static field, so it lasts
       // for later rounds too. The 11–15 bracket copies nothing.
       if(MainMenuCanvas.hardRecordCount<=5)
        {
      	  if (SoftKeys.isEnabled())
       	{
      	 self.gridTop=50;
      	 LayoutTables.limitOne=LayoutTables.limitTwo;
      	}
     	else
     	{
     		 self.gridTop=5;
     	}
        }
        else if(MainMenuCanvas.hardRecordCount>=5 && MainMenuCanvas.hardRecordCount<=10)
        {
     	  if (SoftKeys.isEnabled())
      	{
     	 self.gridTop=50;
     	 LayoutTables.limitThree=LayoutTables.limitFour;
     	 	}
     	else
     	{
     		 self.gridTop=5;
     	}
        	
        }
        	else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
        	{
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
        	}
            else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
            {
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
         	  LayoutTables.limitSix=LayoutTables.limitSeven;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
            }
            else if(MainMenuCanvas.hardRecordCount>=20 && MainMenuCanvas.hardRecordCount<=25)
            {
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
         	  LayoutTables.limitEight=LayoutTables.limitNine;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
            }else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
            {
         	  if (SoftKeys.isEnabled())
           	{
         	 self.gridTop=50;
        	  LayoutTables.limitTen=LayoutTables.limitEleven;
        	}
        	else
        	{
        		 self.gridTop=5;
        	}
            }
            else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
            {
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
    	    LayoutTables.limitTwelve=LayoutTables.limitThirteen;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
            }
            else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
            {
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
    	    LayoutTables.limitFourteen=LayoutTables.limitFifteen;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
            }
            else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
            {
       	  if (SoftKeys.isEnabled())
       	{
       	 self.gridTop=50;    
       	 LayoutTables.limitSixteen=LayoutTables.limitSeventeen;
       	}
     	else
     	{
     		 self.gridTop=5;
     	}
            }
            else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
            {
          	  if (SoftKeys.isEnabled())
           	{
          	 self.gridTop=50;
         	  LayoutTables.limitEighteen=LayoutTables.limitNineteen;
         	}
         	else
         	{
         		 self.gridTop=5;
         	}
        	}
        
        // Vertical cell count: the space between gridTop and the bottom margin, divided by the
        // slot height, minus one. For example, height 320, gridTop 5 and slot height 20 give (320
        // − 100 − 5) / 20 = 10, so columnCount and maxIndex become 9.
        self.maxIndex=self.columnCount = 
                (self.screenHeight - self.bottomMargin  - self.gridTop) / GameImages.slotHeight;
                self.maxIndex =self.columnCount =self.maxIndex-1;
                System.out.println("Hard Mode Max Column "+self.columnCount);
        // Horizontal cell count from the full width. rowCount and gridColumns share this value.
        self.rowCount =
                self.gridColumns = self.screenWidth / GameImages.slotWidth;
        
        // one more column when the leftover width is over three quarters of a cell
        float t=(screenWidth%GameImages.slotWidth);
        // For example, width 240 and slot width 22 give 240 / 22 = 10 with 20 px left over. Since
        // 20 > 3 × 22 / 4 = 16, an eleventh cell is added, and the grid overhangs the screen by 2
        // px.
        if(t>(3*GameImages.slotWidth/4))
        {
        	self.rowCount =++self.gridColumns;
        }
        System.out.println("Hard Total  Row    "+self.rowCount);
        System.out.println("Hard Total  col    "+self.columnCount);
        // The launcher sits mid-screen at the top of the bottom margin.
        self.centerX = screenWidth / 2;
        self.centerY = screenHeight - bottomMargin;
        // Centres the grid. With 11 cells of 22 px, 120 − 242 / 2 gives gridLeft = −1.
        self.gridLeft = screenWidth / 2 - gridColumns * GameImages.slotWidth / 2;
        // Any previous layer is replaced, since its cell counts may not match the new sizes.
        if (self.tiles != null) {
            self.tiles = null;
        }
        // The sheet is cut into 30 equal-width tiles spanning its full height. This matches the
        // tile values 1..30: five types of six frames each.
        self.tiles = new TiledLayer(rowCount, columnCount,
                GameImages.mummiesSheet, GameImages.mummiesSheet.getWidth()/30, GameImages.mummiesSheet.getHeight());
        if (self.ball != null) {
            self.ball = null;
        }
        // A new launcher replaces the old one, so no shot from the previous round carries over.
        self.ball = new PathGame(self, self.host,
	                self.screenWidth, self.screenHeight, GameImages.handleImage, GameImages.slingshotImage, centerX, centerY);
				    // levelReady lets paint draw the path picture from the next frame on.
				    state = 1;
				levelReady=true;
				    // Drops removal animations from the previous round so they are not painted
				    // over the new board.
				    if(particles!=null && particles.length>0)
				    {
					    for(int i=0;i<particles.length;i++)
					    {
					    	particles[i]=null;
				    }
				    }
				    particles=null;
				    // The six-triple launcher cycle and any armed pause press start over with the
				    // round.
				    shotCounter=0;
				    buttonPressed=false;
							// Order matters here. buildLevel sets levelLayout and cellValues,
							// buildPath reads levelLayout to order the path, and pushBalls needs
							// both. ballCounter is zeroed between them, so the seeding pushes
							// count from an empty chain.
							buildLevel();
			     ballCounter=0;
		     dropCounter=0;
			 buildPath();
			 state=1;

			        	// Reloads the launcher in its ordinary (false) mode.
			        	ball.restart(false);
				 // Clears press flags left in the game menu by the screen that led here.
				 host.gameMenu.resetPointerFlags();  
				  // Score starts at 0 every round, including a replay after game over.
				  score=0;
				  pointerX=-10;pointerY=-10;
				  		            // Four pushes seed the chain. Starting from ballCounter 0,
				  		            // each one shifts the path a step and adds a random ball at
				  		            // step 0, leaving ballCounter at 4 and moving any ball placed
				  		            // by buildLevel four steps along.
				  		            pushBalls();
								   	            pushBalls();
					   
					    	            pushBalls();
									            pushBalls();
				    
    }
    // maps a ball type (1..5) to the first tile of its animation strip
    private static int encodeType(int tempType) {
        if (tempType == 0) return 0;
        // Type 0 stays 0 (empty). Any other type t becomes 6 × (t − 1) + 1: 1 → 1, 2 → 7, 3 → 13,
        // 5 → 25.
        return 6 * (tempType - 1) + 1; 
    }

    /**
     * Returns a type in 1..5, each with equal chance.
     */
    private int randomBallType() {
        if (random == null) random = new Random();
        int t = random.nextInt(5) ;
        // nextInt(5) yields 0..4; 0 is relabelled 5, so 1..5 each keep one fifth.
        if(t==0)t=5;
        System.out.println("Random no"+t);
        return t;
    }
    /**
     * Draws the current state. In play (state 1) it also runs the game: animation steps, chain
     * advances and hit handling all happen inside this method, so play advances only as often as
     * the canvas is repainted.
     */
    protected  void paint(Graphics g) {
			// On a screen wider than 400 px whose SoftKeys model string equals one particular
			// value, only a notice asking for portrait view is drawn. The early return skips all
			// game logic and the soft keys.
			if(getWidth()>400)
			{
				if(SoftKeys.getModel().equals("J205"))
				{
		        g.setColor(0x000000);
		        g.fillRect(0, 0, getWidth(), getHeight());

		        // Text
		        g.setColor(0xffffff);
		        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		        g.setFont(font);

		        // Each line is centred by starting half its measured width left of the screen
		        // centre.
		        g.drawString("Landscape view ",getWidth() / 2 -font.stringWidth("Landscape view ")/2, getHeight() / 2 - 40, Graphics.TOP | Graphics.LEFT);
		        g.drawString(" is not supported.",getWidth() / 2 -font.stringWidth(" is not supported.")/2, getHeight() / 2 - 20, Graphics.TOP | Graphics.LEFT);

		        g.drawString("Please switch back",getWidth() / 2 -font.stringWidth("Please switch back")/2, getHeight() / 2 + 20, Graphics.TOP | Graphics.LEFT);
		        g.drawString("to Portrait view.",getWidth() / 2 -font.stringWidth("to Portrait view.")/2, getHeight() / 2 + 40, Graphics.TOP | Graphics.LEFT);

		        return; 
				}
			}
			if(state==1)
			{
				// Sets the top soft-button anchor used by SoftKeys.setLayout and pointerPressed
				// during play.
				menuX=5;
				// Both counters advance once per painted play frame; the tests further down act on
				// them.
				tickCount++;
				dropCounter++;
				// A white fill clears the previous frame before the background image, so nothing
				// stale shows where the image does not reach.
				g.setColor(255, 255, 255);
				g.fillRect(0, 0, screenWidth, screenHeight);
				if (GameImages.backgroundImage != null) {
					g.drawImage(GameImages.backgroundImage,screenWidth/2,screenHeight/2, Graphics.VCENTER|Graphics.HCENTER);
					
				}
				
			// Draws the path picture for the current bracket, centred horizontally, at y 80 when
			// soft keys are on and at y 20 otherwise. The 16–20 picture is shifted 10 px right.
			if(levelReady)
	        {
	        	Graphics g1=g;
	            GameCanvas self=this;
		        if(MainMenuCanvas.hardRecordCount<=5)
		        {

		      	  if (SoftKeys.isEnabled())
		      	g1.drawImage(GameImages.pathHard1Image, 
	                        self.screenWidth/2, 
	                        80,  
	                        Graphics.TOP | Graphics.HCENTER);
		      	else
		           	g1.drawImage(GameImages.pathHard1Image, 
	                        self.screenWidth/2, 
	                        20,  
	                        Graphics.TOP | Graphics.HCENTER);
		        }
		        else if(MainMenuCanvas.hardRecordCount>=6 && MainMenuCanvas.hardRecordCount<=10)
		        {
		      	  if (SoftKeys.isEnabled())
		          	g1.drawImage(GameImages.pathHard2Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		      	else
		        	g1.drawImage(GameImages.pathHard2Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		        	
		        }
		        	else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
		        	{
		        		  if (SoftKeys.isEnabled())
		            	g1.drawImage(GameImages.pathHard3Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		        		  else
		        	    	g1.drawImage(GameImages.pathHard3Image, 
			                        self.screenWidth/2, 
			                        20,  
			                        Graphics.TOP | Graphics.HCENTER);
		            }
		            else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
		            {
		            	if (SoftKeys.isEnabled())
		                	g1.drawImage(GameImages.pathHard4Image, 
		                        self.screenWidth/2+10, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		            	else
		                g1.drawImage(GameImages.pathHard4Image, 
		                        self.screenWidth/2+10, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		            }
		            else if(MainMenuCanvas.hardRecordCount>=21 && MainMenuCanvas.hardRecordCount<=25)
		            {
		              	if (SoftKeys.isEnabled())
		            	g1.drawImage(GameImages.pathHard5Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		              	else
		        	    g1.drawImage(GameImages.pathHard5Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		            }else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
		            {
		      		if (SoftKeys.isEnabled())
		        	g1.drawImage(GameImages.pathHard6Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		      		else
		      		g1.drawImage(GameImages.pathHard6Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
					}
		            else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
		            {
		              	if (SoftKeys.isEnabled())
		              	g1.drawImage(GameImages.pathHard7Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		              	else
		           		g1.drawImage(GameImages.pathHard7Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		            }
		            else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
		            {
		              	if (SoftKeys.isEnabled())
		              	g1.drawImage(GameImages.pathHard8Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		              	else
		            	g1.drawImage(GameImages.pathHard8Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
					}
		            else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
		            {
		          	if (SoftKeys.isEnabled())
		              	g1.drawImage(GameImages.pathHard9Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		          	else
		            g1.drawImage(GameImages.pathHard9Image, 
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		            }
		            else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
		            {
		       	if (SoftKeys.isEnabled())
		              	g1.drawImage(GameImages.pathHard10Image, 
		                        self.screenWidth/2, 
		                        80,  
		                        Graphics.TOP | Graphics.HCENTER);
		       	else
		            g1.drawImage(GameImages.pathHard10Image,
		                        self.screenWidth/2, 
		                        20,  
		                        Graphics.TOP | Graphics.HCENTER);
		        	}	
	        }
				// Balls are drawn after the background and path picture so they appear on top.
				tiles.paint(g);
				// Every 50 play frames the ball animations step once.
				if(tickCount>=50 )
				{
				    tickCount=0;
				   settleCells();
				}
				// dropCounter is reset whether or not the chain moves. While ball.pathReady is
				// true, the advance is skipped for a whole interval instead of waiting for the
				// shot to finish.
				if (dropCounter >= dropInterval) 
					{
				    dropCounter = 0;
				    if (!ball.pathReady) {
				        pushBalls();
					}
				}
				  {
					Graphics g1=g;
					GameCanvas self=this;
	            // Score is drawn centred, one font height above the bottom edge.
	            g1.setFont(LevelTable.font);
                g1.setColor(0x000000);
                 g1.drawString(String.valueOf(self.score),
		                         self.screenWidth / 2,  
		                        self.screenHeight - LevelTable.font.getHeight(), 
		                        Graphics.TOP | Graphics.HCENTER);
	    	    // The pause button covers a bottom-right rectangle the size of pauseSelectImage. A
	    	    // press inside it (pointerX/Y from pointerPressed) shows the highlighted image and
	    	    // arms buttonPressed, which pointerReleased turns into a pause.
	    	    if (self.pointerX > self.screenWidth - GameImages.pauseSelectImage.getWidth() && self.pointerX < self.screenWidth &&
	    	    		self.pointerY > self.screenHeight - GameImages.pauseSelectImage.getHeight() && self.pointerY < self.screenHeight) {
	    	    	self.buttonPressed = true;
	                g1.drawImage(GameImages.pauseSelectImage, 
		                self.screenWidth - GameImages.pauseSelectImage.getWidth(), 
		                self.screenHeight - GameImages.pauseSelectImage.getHeight(), 
		                Graphics.TOP | Graphics.LEFT);

	           } else {
		           g1.drawImage(GameImages.pauseImage, 
		                self.screenWidth - GameImages.pauseSelectImage.getWidth(), 
		                self.screenHeight - GameImages.pauseSelectImage.getHeight(), 
		                Graphics.TOP | Graphics.LEFT);

		              }
				   }
				  // The launcher and its ball are drawn after the tiles, so a flying ball shows
				  // over the chain.
				  ball.render(g);
				// Once score exceeds 100, the chain advances every 400 frames instead of 500.
				if(score>100)
				dropInterval=400;
                // One animation per cell cleared by the latest removal.
                if (particles != null && particles.length > 0) {
                    for (int i = 0; i < particles.length; i++) {
                        particles[i].paint(g);
                    }
                }
                // Hit handling runs last, after all drawing, so changes it makes to tiles appear
                // on the next frame.
                handleBallHit();
						    }
			else if (state == 2)
			{
				// Each menu state sets the soft-button anchors and lets gameMenu draw its screen.
				// No game logic runs outside state 1, and state 3 has no drawing branch here.
				menuX=115;
				menuY=getHeight()-190;
				  host.gameMenu.drawPauseMenu(g);
				}
			else if (state == 4)
	        {
				menuX=getWidth()/2+70;
				menuY=getHeight()-150;
				  host.gameMenu.drawLevelClearMenu(g);
				}
			else if (state == 5)
	        {
				menuX=getWidth()/2+70;
				menuY=getHeight()-150;
				  host.gameMenu.drawGameOverMenu(g);
				}
			else if (state == 6)
	        {
				menuX=getWidth()/2+120;
				menuY=getHeight()-150;
				  host.gameMenu.drawFinishMenu(g);
				}
			else if (state == STATE_LOADED)
	        {
				menuX=getWidth()/2+10;
				menuY=getHeight()-190;
				  host.gameMenu.drawOkMenu(g);
				}
			else if (state == 8)
	        {
				menuX=getWidth()/2+10;
				menuY=getHeight()-190;
				  host.gameMenu.drawConfirmMenu(g);
            }
        // Soft keys are laid out from menuX/menuY every frame. The pressed look is drawn only
        // outside play.
        if (SoftKeys.isEnabled()) {
            SoftKeys.setLayout(getWidth(), getHeight(), menuX, menuY);
            MainMenuCanvas.clampButtonSizes();
            SoftKeys.drawBar(g);
				if(state!=1)
					SoftKeys.drawPressed(g);
			}
        
    }
    /**
     * Turns the numbered cells of levelLayout into the ordered path. For each number from 1 up to
     * the bracket's limit, it scans the layout line by line and appends every cell holding that
     * number. The path is therefore ordered by number, and equal numbers keep scan order. It must
     * follow buildLevel, which sets levelLayout, and startGame's soft-key limit copy.
     */
    private void buildPath() {
        // The Vector is reused across rounds and emptied first, so steps from an earlier level do
        // not linger.
        if (pathCells == null) {
            pathCells = new Vector();
		}    else {
            pathCells.removeAllElements();
        }

        System.out.println("Row "+rowCount);
        System.out.println("col "+columnCount);
        System.out.println("levelArray.length "+levelLayout.length);
        System.out.println("levelArray[0].length"+levelLayout[0].length);
        // Numbers above the limit are left off the path. The limit for each bracket is the same
        // one pushBalls later uses as pathLength.
        if(MainMenuCanvas.hardRecordCount<=5)
        {
            for (int no = 1; no <= LayoutTables.limitOne; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            // Stored as "x,y": ccc runs across (x) and r runs down (y), the
                            // reverse of the layout's [y][x] indexing.
                            pathCells.addElement( ccc+","+r);
                        }
                    }
                }
            }
        	
        }
        else if(MainMenuCanvas.hardRecordCount>=6 && MainMenuCanvas.hardRecordCount<=10)
        {
            for (int no = 1; no <= LayoutTables.limitThree; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
                	    }
		    }
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
        {
            for (int no = 1; no <= LayoutTables.limitFive; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
        {
            for (int no = 1; no <= LayoutTables.limitSix; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=20 && MainMenuCanvas.hardRecordCount<=25)
        {
            for (int no = 1; no <= LayoutTables.limitEight; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
        {
            for (int no = 1; no <= LayoutTables.limitTen; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement(ccc+","+r);
			    }
			}
                }
            }
	        }
        else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
        {
            for (int no = 1; no <= LayoutTables.limitTwelve; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
        {
            for (int no = 1; no <= LayoutTables.limitFourteen; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
        {
            for (int no = 1; no <= LayoutTables.limitSixteen; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement( ccc+","+r);
			    }
			}
                }
            }
        }
        else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
        {
            for (int no = 1; no <= LayoutTables.limitEighteen; no++) {
                for (int r = 0; r < columnCount; r++) {
                    for (int ccc = 0; ccc < rowCount; ccc++) {
                        if (levelLayout[r][ccc] == no) {
                            pathCells.addElement(ccc+","+r);
			    }
			}
                }
            }
	        }
	        System.out.println("vPath>>11111"+pathCells);
	        System.out.println("vPath************************>>size"+pathCells.size());
        // Parses each "x,y" back into the two parallel arrays, splitting at the comma. Their
        // length is the number of path steps found, which later code assumes is at least the
        // limit.
        pathRows = new int[pathCells.size()];
        pathCols = new int[pathCells.size()];
        for (int i = 0; i < pathCells.size(); i++) {
            String temp = pathCells.elementAt(i).toString();
            int a = temp.indexOf(",");
            int b = temp.length();

            String RR = temp.substring(0, a);
            String CC = temp.substring(a + 1, b);
            pathRows[i] = Integer.parseInt(RR);
	            pathCols[i] = Integer.parseInt(CC);
	        }
        System.out.println("pathRR"+pathRows.length);
        System.out.println("pathCC"+pathCols.length);
	    }
    /**
     * Advances the chain one step and feeds a new random ball in at step 0, or ends the game when
     * the chain is already full. It is synchronized like handleBallHit and refreshCells, which
     * also rewrite path cells.
     */
    private synchronized void  pushBalls() {
        // Picks the bracket's limit as pathLength. Every index into pathRows/pathCols below
        // assumes the path holds at least that many steps.
        if(MainMenuCanvas.hardRecordCount<=5)
        {
            pathLength=LayoutTables.limitOne;
        }
        else if(MainMenuCanvas.hardRecordCount>=6 && MainMenuCanvas.hardRecordCount<=10)
        {
            pathLength=LayoutTables.limitThree;
        }
        else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
        {
            pathLength=LayoutTables.limitFive;
        }
        else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
        {
            pathLength=LayoutTables.limitSix;
        }
        else if(MainMenuCanvas.hardRecordCount>=21 && MainMenuCanvas.hardRecordCount<=25)
        {
            pathLength=LayoutTables.limitEight;
        }
        else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
        {
            pathLength=LayoutTables.limitTen;
        }
        else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
        {
            pathLength=LayoutTables.limitTwelve;
        }
        else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
        {
            pathLength=LayoutTables.limitFourteen;
        }
        else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
        {
            pathLength=LayoutTables.limitSixteen;
        }
        else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
        {
            pathLength=LayoutTables.limitEighteen;
        }
        System.out.println("maxOpeque>> "+pathLength);
        System.out.println("object counter "+ballCounter);
        // The chain is full when ballCounter has reached pathLength − 1. With pathLength 20, a
        // push at ballCounter 18 goes ahead and makes it 19, and the next push calls gameOver
        // instead.
        if ((ballCounter) < pathLength-1) {
        	 ballCounter++;
        	 // After removals ballCounter can be negative. Then the increment leaves it at 0 or
        	 // below and nothing moves on this call.
        	 if (ballCounter > 0) {
        		 System.out.println(">>>>cond>>>>objectCounter>>>/"+ballCounter);
            // shift every ball one step along the path and feed a new one at the start
            for (int i = pathLength-1; i >0; i--) {
                // Walking backwards copies each step from its predecessor before that predecessor
                // is overwritten; the ball on the last step is overwritten and lost.
                // encodeType(decodeType(...)) resets the copied ball to its type's first frame and
                // keeps empty steps at 0.
                cellValues[pathRows[i]][pathCols[i]] = 
                    encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
                this.tiles.setCell( 
                    pathRows[i], 
                    pathCols[i],
                    cellValues[pathRows[i]][pathCols[i]]);
            }
            // The vacated first step receives a new random ball, written to both the model and the
            // layer.
            int newType = encodeType(randomBallType());
            cellValues[pathRows[0]][pathCols[0]] = newType;
            this.tiles.setCell(pathRows[0], pathCols[0], newType);
				} 
	 }
        else
        {
	        // A full chain ends the round rather than pushing a ball off the end.
	        System.out.println(">>>>game over>>>>objectCounter>>>/"+ballCounter);
			gameOver();
          }
           		
    }
    /**
     * Ends the round: rebuilds the starting grid and path, switches to the game-over menu (state
     * 5) and vibrates for 400. ballCounter and score are left as they are; a replay resets both in
     * startGame.
     */
    private void gameOver() {
        buildLevel();
        buildPath();
        state = 5;
        host.vibrate(400);
    }
    /**
     * Resolves a launched ball touching the chain. It maps the ball's position to a grid cell and
     * snaps to that cell or an adjacent path step. Then it either inserts the ball and checks for
     * a triple, or, for ball type 5, clears a whole line. The launcher is reloaded afterwards, and
     * a ball that reaches the top edge without touching anything is reloaded as well.
     */
    private   synchronized void handleBallHit() {
    // collidesWith(tiles, true) is a pixel-level test, so it fires only on overlap with a drawn
    // ball, never with an empty cell.
    if (ball.pathReady && ball.getSprite().collidesWith(this.tiles,true)) {
    	if (MainMenuCanvas.soundOn)
		{
    		audio.playAddSound(1);
		}
    	if (MainMenuCanvas.vibrateOn)
		{
    		host.vibrate(200);
		}
        int colXX = ball.getSprite().getX();
        int colYY = ball.getSprite().getY();
        System.out.println("col XX  "+colXX);
        System.out.println("col YY  "+colYY);
        // Moving the sample point up 4 px means a sprite top lying less than 4 px below a cell
        // boundary counts as being in the cell above.
        colYY = colYY - 4;
        // columnAt yields the x index and rowAt the y index, the same order as pathRows and
        // pathCols.
        int indexR = columnAt(colXX);
        int indexC = rowAt(colYY);
        System.out.println("Row Index  "+indexR);
        System.out.println("Col Index  "+indexC);
	boolean cond = false;
	int temp=-1;
	
	// First looks for a path step exactly at the hit cell; temp becomes its path index.
	for (int i = 0; i < pathRows.length; i++) {
            if (indexR == pathRows[i] && indexC == pathCols[i]) {
			cond=true;
			temp=i;
			indexR=pathRows[i];
	                indexC=pathCols[i];
	                System.out.println("c 111111111111111");
	                break;
            	}
        	}
        // no direct hit: accept a path cell next to the hit cell
        if (!cond) {
            // Each path step is tested in path order for lying right of, left of, above or below
            // the hit cell. The earliest matching step wins, whatever its direction, and the hit
            // coordinates are replaced with that step's.
            for (int i = 0; i < pathRows.length; i++) {
                if (indexR < gridColumns && indexR + 1 == pathRows[i] && indexC == pathCols[i]) {
	                cond=true;
	                temp=i;
	                    indexR=pathRows[i];
	                    indexC=pathCols[i];
	                    System.out.println("c 2222222222222222");
	                break;
			}
                                        else if (indexR > 0 && indexR - 1 == pathRows[i] && indexC == pathCols[i]) {
                        System.out.println("c 33333333333333");
                          cond=true;
                          temp=i;
	                      indexR=pathRows[i];
	                      indexC=pathCols[i];
                      break;
			}
                                        else if (indexC > 0 && indexR == pathRows[i] && indexC - 1 == pathCols[i]) {
                        System.out.println("c 44444444444444444");
                          cond=true;
                          temp=i;
	                      indexR=pathRows[i];
	                      indexC=pathCols[i];
                      break;
                    }
	                    else if (indexC < maxIndex && indexR == pathRows[i] && indexC + 1 == pathCols[i]) {
			              System.out.println("c 55555555555555555");
			                cond=true;
			                temp=i;
	                        indexR=pathRows[i];
	                        indexC=pathCols[i];
			            break;
			          }
                }
            }
        // Every type other than 5 is inserted into the chain and counts as one more ball.
        if (cond && ball.getType()!=5) {
			  ballCounter++;
		      System.out.println("Temp Index of Array : "+temp);
		      System.out.println("Ball Type: "+ball.getType());
		    	System.out.println("Array Value Type: "+encodeBallType(ball.getType()));
		            // Landing on an empty step just fills it with the shot's tile and checks for a
		            // triple there.
		            if (cellValues[indexR][indexC] == 0) {
		              cellValues[indexR][indexC] = encodeBallType(ball.getType());
		              this.tiles.setCell(indexR, 
		                    indexC, 
		                    cellValues[indexR][indexC]);
		              checkRunAt(indexR, indexC, temp);
				    } else {
                        // Landing on an occupied step inserts the shot. From the limit's last step
                        // down to temp, each ball moves one step along (reset to its first frame),
                        // then the shot takes step temp, and the ball on the last step is lost.
                        // For example, A, B, C at steps 4, 5, 6 with a hit at 5 become A, shot, B,
                        // C at steps 4..7.
                        if(MainMenuCanvas.hardRecordCount<=5)
                        {

                        	for (int i = LayoutTables.limitOne - 1; i >= temp; i--) {
				                if (i > temp) {
				                  cellValues[pathRows[i]][pathCols[i]] = 
				                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
				                  this.tiles.setCell(pathRows[i], 
			                        pathCols[i], 
			                        cellValues[pathRows[i]][pathCols[i]]);
						         } else if (i == temp) {
				                 cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
						         this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
							    }
				            }
                            // After an insertion, a target in the bottom line ends the game; any
                            // other line is checked for a triple. With maxIndex 9, valid y indices
                            // are 0..8, and a hit at y 8 calls gameOver.
                            if(indexR>=0 && indexC>=-1 )
			            {
		            if(indexC < maxIndex - 1)
						    {
					            checkRunAt(indexR, indexC, temp);
					} else {
	                              gameOver();
	                                              }
                }
                        
                        	
                        }
                        else if(MainMenuCanvas.hardRecordCount>=6 && MainMenuCanvas.hardRecordCount<=10)
                        {
                        	// Same insertion for levels 6–10, bounded by limitThree.
                        	for (int i = LayoutTables.limitThree - 1; i >= temp; i--) {
						                if (i > temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = 
						                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                } else if (i == temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                }
						            }
                        	// Same bottom-line test after insertion: check for a triple unless the
                        	// target is at y ≥ maxIndex − 1.
                        	if(indexR>=0 && indexC>=-1 )
				            {
				            	if(indexC < maxIndex - 1)
									{
								  checkRunAt(indexR, indexC, temp);
                                 	} else {
                                    gameOver();
                                }
                            }
						}
                        else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
                        {
                        	// Same insertion for levels 11–15, bounded by limitFive.
                        	for (int i = LayoutTables.limitFive - 1; i >= temp; i--) {
						                if (i > temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = 
						                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
						                } else if (i == temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                }
						            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
						}
                        else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
                        {
                        	// Same insertion for levels 16–20, bounded by limitSix.
                        	for (int i = LayoutTables.limitSix - 1; i >= temp; i--) {
						                if (i > temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = 
						                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
                                        } else if (i == temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                }
						            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
                                           }
                        else if(MainMenuCanvas.hardRecordCount>=21 && MainMenuCanvas.hardRecordCount<=25)
                        {
                        	// Same insertion for levels 21–25, bounded by limitEight.
                        	for (int i = LayoutTables.limitEight - 1; i >= temp; i--) {
						                if (i > temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = 
						                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                } else if (i == temp) {
						                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
						                  this.tiles.setCell(pathRows[i], 
						                        pathCols[i], 
						                        cellValues[pathRows[i]][pathCols[i]]);
						                }
						            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
                               }
                        else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
                        {
                        	// Same insertion for levels 26–30, bounded by limitTen.
                        	for (int i = LayoutTables.limitTen - 1; i >= temp; i--) {
                                if (i > temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = 
                                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                } else if (i == temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                }
                            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
						}
                        else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
                        {
                        	// Same insertion for levels 31–35, bounded by limitTwelve.
                        	for (int i = LayoutTables.limitTwelve - 1; i >= temp; i--) {
                                if (i > temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = 
                                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                } else if (i == temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                }
                            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
                        }
                        else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
                        {
                        	// Same insertion for levels 36–40, bounded by limitFourteen.
                        	for (int i = LayoutTables.limitFourteen - 1; i >= temp; i--) {
		                if (i > temp) {
			                  cellValues[pathRows[i]][pathCols[i]] = 
			                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
			                  this.tiles.setCell(pathRows[i], 
			                        pathCols[i], 
			                        cellValues[pathRows[i]][pathCols[i]]);
		                } else if (i == temp) {
			                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
			                  this.tiles.setCell(pathRows[i], 
			                        pathCols[i], 
			                        cellValues[pathRows[i]][pathCols[i]]);
		                }
		            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
						}
                        else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
                        {
                        	// Same insertion for levels 41–45, bounded by limitSixteen.
                        	for (int i = LayoutTables.limitSixteen - 1; i >= temp; i--) {
                                if (i > temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = 
                                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                } else if (i == temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                }
                            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
                                           }
                        else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
                        {
                        	// Same insertion for levels 46–50, bounded by limitEighteen.
                        	for (int i = LayoutTables.limitEighteen - 1; i >= temp; i--) {
                                if (i > temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = 
                                        encodeType(decodeType(cellValues[pathRows[i - 1]][pathCols[i - 1]]));
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                } else if (i == temp) {
                                  cellValues[pathRows[i]][pathCols[i]] = encodeBallType(ball.getType());
                                  this.tiles.setCell(pathRows[i], 
                                        pathCols[i], 
                                        cellValues[pathRows[i]][pathCols[i]]);
                                }
                            }
                        	if(indexR>=0 && indexC>=-1 )
				            {
							if(indexC < maxIndex - 1)
								{
								  checkRunAt(indexR, indexC, temp);
							  
                                } else {
                                    gameOver();
                                }
                            }
						}
                        // Separately from triples, a chain that has grown to pathLength ends the
                        // game. pathLength here is the value from the latest pushBalls call.
                        if(ballCounter>=pathLength)
				        {
							 gameOver();
						}
				    // Steps the animation and writes every tile from cellValues once more.
				    settleCells();
	    	                    }
			           		     	 }
		            else if(cond && ball.getType()==5) {
				  // Type 5 clears every ball on the horizontal line at the snapped y index, if at
				  // least three are there, and the chain is then compacted. refreshCells runs a
				  // second time here, which leaves an already compacted chain unchanged.
				  removeColumnRun(indexC);
                  refreshCells();
                  // A nearly empty chain (ballCounter under 2) is topped up with two pushes.
                  if (ballCounter < 2) {
                        pushBalls();
                        pushBalls();

                  }
	         	        }


            // Every touch ends the shot, whether or not a path step was found: the path is cleared
            // and the launcher reloaded. After six triples it restarts with true, and the triple
            // count starts over.
            ball.clearPath();
				            if (shotCounter >= 6) 
							{
				              shotCounter = 0;
				              ball.restart(true);
	    	           } 
				    else
				    {
              			ball.restart(false);
		                }
	     	}
        // A ball that climbs to gridTop without touching the chain is cleared and reloaded too.
        if (ball.getSprite().getY() <= gridTop) {
            ball.clearPath();
			            ball.restart(false);
	         }
    	    }
    
    /**
     * Clears every ball on the horizontal line of cells whose y index is pos, as long as there are
     * at least three. All x positions up to gridColumns are scanned, on the path or not. Each
     * cleared cell gets a removal animation, lowers ballCounter by one and counts toward addScore.
     */
    private void removeColumnRun(int pos)
    {
    	
   	    // Both lists start empty so only this line's cells are considered.
   	    removedCells.removeAllElements();
        pendingCells.removeAllElements();

    	int count=0;
    	
        for (int r =0; r < gridColumns; r++)
        {
        	System.out.println("arr["+r+"]"+"["+pos+"] "+cellValues[r][pos]);
        	if(cellValues[r][pos]==0)
        	{
        		continue;
        	}
        	else 
        	{
        		removedCells.addElement(r+","+pos);
        	}
        }
        LaunchAnimation.frameCounter=0;
        // With fewer than three balls on the line nothing is cleared, and the particles from the
        // previous removal are kept.
        if (removedCells == null || removedCells.size() < 3) return;
        
        int size=removedCells.size();
        int[] rr=new int[size];
        int[] cc=new int[size];
        int pixelX[]=new int[size];
        int pixelY[]=new int[size];
        // Each "x,y" is parsed back and turned into the pixel centre of its cell for the
        // animation. For example, gridLeft −1, slot width 22 and x 3 give −1 + 66 + 11 = 76.
        for(int k=0;k<size;k++)
        {

            String temp=removedCells.elementAt(k).toString().trim();
            int a=temp.indexOf(",");
            int b=temp.length();
            
            String RR=temp.substring(0,a);
            String CC=temp.substring(a+1,b);
            rr[k]=Integer.parseInt(RR);
            cc[k]=Integer.parseInt(CC);
            pixelX[k]=gridLeft+rr[k]*GameImages.slotWidth+GameImages.slotWidth/2;
            pixelY[k]=gridTop+cc[k]*GameImages.slotHeight+GameImages.slotHeight/2;
        }
        // The new animations replace all earlier ones.
        particles=null;
        particles = new LaunchAnimation[size];
        count=0;
        for (int i = 0; i < removedCells.size(); i++)
        {
        	 cellValues[rr[i]][cc[i]]=0; 
            this.tiles.setCell(rr[i], cc[i], cellValues[rr[i]][cc[i]]);
            count = count + 1; 
            // Each cleared ball lowers ballCounter, which pushBalls and handleBallHit compare
            // against pathLength.
            ballCounter--;
            particles[i]=new LaunchAnimation(pixelX[i], pixelY[i]);
        }
        

        // Compacts the path so the chain closes gaps left by cleared cells.
        refreshCells();
        // Scores on the number cleared. For example, 5 balls in the 1–10 bracket add 4 × 5 × 6 =
        // 120.
        addScore(count);
            if (MainMenuCanvas.soundOn)
		{
                    audio.playPopSound(1);
		}
	}
    /**
     * Maps a pixel x to an x index in 0..gridColumns − 1 using half-open cell intervals [left,
     * left + width). An x at or left of gridLeft clamps to 0, and one past the right edge clamps
     * to the last cell. For example, gridLeft −1, width 22 and x 50 fall in [43, 65), giving index
     * 2. An x exactly on the right edge matches no interval and is not past it, so it yields 0.
     */
    private int columnAt(int colXX) {
        int index = 0;
        for (int i = 0; i < gridColumns; i++) {
            if (colXX >= gridLeft + GameImages.slotWidth * i && colXX < gridLeft + GameImages.slotWidth * i + GameImages.slotWidth) {
                index = i;
            }
        }
        if (index < 0 || colXX <= gridLeft)
	        {
	            index = 0;
	        }
	        if (index >= gridColumns || colXX > gridLeft + gridColumns * GameImages.slotWidth)
	        {
	            index = gridColumns - 1;
	        }
	        return index;
	    }
    /**
     * Maps a pixel y to a y index in 0..maxIndex − 1 using open intervals (top, top + height). A y
     * at or above gridTop, below the last line, or exactly on a line boundary gives 0. For
     * example, gridTop 5 and height 20 map y 46 to 2, since 45 < 46 < 65, while y 45 gives 0.
     */
    private int rowAt(int colYY) {
        int index = 0;
        if (colYY <= gridTop) return 0;
        
        for (int i = 0; i < maxIndex; i++) {
            if (colYY > gridTop + GameImages.slotHeight * i && colYY < gridTop + GameImages.slotHeight * i + GameImages.slotHeight) {
                index = i;
            }
        }
        return index;
    }
    // looks for three equal balls in a row on the path around path index temp
    private void checkRunAt(int indexR, int indexC, int temp) {
        boolean found = false;

        // Both lists start empty so a miss leaves no stale cells from an earlier check.
        removedCells.removeAllElements();
        pendingCells.removeAllElements();

        int count = 0;
        // Tries three patterns around step temp, in order: temp in the middle, temp first, temp
        // last. Each needs all three steps non-empty and of one decoded type, so different frames
        // of one type still match. The first pattern that fits is taken and exactly three balls
        // go, even from a longer run. For example, types 2, 2, 2 at steps 3, 4, 5 with temp 4
        // remove steps 3..5 through the middle pattern.
        if (MainMenuCanvas.hardRecordCount <= 5) {
			// The guards keep temp − 1 and temp + 1 inside 0..limit − 1. The backward pattern
			// needs only temp > 1.
			if (temp > 0 && temp < (LayoutTables.limitOne - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitOne - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=6 && MainMenuCanvas.hardRecordCount<=10)
        {
			// Same three patterns for levels 6–10, bounded by limitThree.
			if (temp > 0 && temp < (LayoutTables.limitThree - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitThree - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=11 && MainMenuCanvas.hardRecordCount<=15)
        {
			// Same three patterns for levels 11–15, bounded by limitFive.
			if (temp > 0 && temp < (LayoutTables.limitFive - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitFive - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=16 && MainMenuCanvas.hardRecordCount<=20)
        {
			// Same three patterns for levels 16–20, bounded by limitSix.
			if (temp > 0 && temp < (LayoutTables.limitSix - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitSix - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=21 && MainMenuCanvas.hardRecordCount<=25)
        {
			// Same three patterns for levels 21–25, bounded by limitEight.
			if (temp > 0 && temp < (LayoutTables.limitEight - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitEight - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=26 && MainMenuCanvas.hardRecordCount<=30)
        {
			// Same three patterns for levels 26–30, bounded by limitTen.
			if (temp > 0 && temp < (LayoutTables.limitTen - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitTen - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=31 && MainMenuCanvas.hardRecordCount<=35)
        {
			// Same three patterns for levels 31–35, bounded by limitTwelve.
			if (temp > 0 && temp < (LayoutTables.limitTwelve - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitTwelve - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=36 && MainMenuCanvas.hardRecordCount<=40)
        {
			// Same three patterns for levels 36–40, bounded by limitFourteen.
			if (temp > 0 && temp < (LayoutTables.limitFourteen - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitFourteen - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=41 && MainMenuCanvas.hardRecordCount<=45)
        {
			// Same three patterns for levels 41–45, bounded by limitSixteen.
			if (temp > 0 && temp < (LayoutTables.limitSixteen - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitSixteen - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
        else if(MainMenuCanvas.hardRecordCount>=46 && MainMenuCanvas.hardRecordCount<=50)
        {
			// Same three patterns for levels 46–50, bounded by limitEighteen.
			if (temp > 0 && temp < (LayoutTables.limitEighteen - 1) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]])) {
				System.out.println("Condition 0  X  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				found = true;
			}
			else if (temp >= 0 && temp < (LayoutTables.limitEighteen - 2) && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+1]][pathCols[temp+1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp+2]][pathCols[temp+2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 1]][pathCols[temp + 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp + 2]][pathCols[temp + 2]])) {
				System.out.println("Condition X  0  0");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp + 1] + "," + pathCols[temp + 1]);
				removedCells.addElement(pathRows[temp + 2] + "," + pathCols[temp + 2]);
				found = true;
			}
			else if (temp > 1 && (decodeType(cellValues[pathRows[temp]][pathCols[temp]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-1]][pathCols[temp-1]]) != 0) &&
					(decodeType(cellValues[pathRows[temp-2]][pathCols[temp-2]]) != 0) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 1]][pathCols[temp - 1]]) &&
					decodeType(cellValues[pathRows[temp]][pathCols[temp]]) == decodeType(cellValues[pathRows[temp - 2]][pathCols[temp - 2]])) {
				System.out.println("Condition   0  0  X");
				removedCells.addElement(pathRows[temp] + "," + pathCols[temp]);
				removedCells.addElement(pathRows[temp - 1] + "," + pathCols[temp - 1]);
				removedCells.addElement(pathRows[temp - 2] + "," + pathCols[temp - 2]);
				found = true;
			}
        }
       
        // A match lowers ballCounter by three before the cells are cleared, then restarts the
        // removal animation frame count shared by LaunchAnimation.
        if(found)
		{
            LaunchAnimation.frameCounter = 0;
            ballCounter -= 3;
        if (removedCells == null || removedCells.size() < 3) return;
        int size=removedCells.size();
        int[] rr=new int[size];
        int[] cc=new int[size];
        int pixelX[]=new int[size];
        int pixelY[]=new int[size];
        // Converts each listed cell to its pixel centre for the removal animation, as in
        // removeColumnRun.
        for(int k=0;k<size;k++)
		{
            String te=removedCells.elementAt(k).toString().trim();
            int a=te.indexOf(",");
            int b=te.length();
            
            String RR=te.substring(0,a);
            String CC=te.substring(a+1,b);
            rr[k]=Integer.parseInt(RR);
            cc[k]=Integer.parseInt(CC);
            pixelX[k]=gridLeft+rr[k]*GameImages.slotWidth+GameImages.slotWidth/2;
            pixelY[k]=gridTop+cc[k]*GameImages.slotHeight+GameImages.slotHeight/2;
        }
	                // The three new animations replace all earlier ones.
	                particles=null;
        particles = new LaunchAnimation[size];
        count=0;
            for (int i = 0; i < removedCells.size(); i++) 
	            {
	                cellValues[rr[i]][cc[i]]=0; 
                this.tiles.setCell(rr[i], cc[i], cellValues[rr[i]][cc[i]]);
                count = count + 1; 
                particles[i]=new LaunchAnimation(pixelX[i], pixelY[i]);
            }
            // Compacts the chain toward step 0 so the gap left by the triple closes.
            refreshCells();
            // Feeds the six-triple cycle that makes handleBallHit restart the launcher with true.
            shotCounter = shotCounter + 1; 
            // Three balls score m × 3 × 4, giving 48, 60, 72, 84 or 96 by bracket. The call may
            // also switch to state 4 or 6.
            addScore(count);
            if (MainMenuCanvas.soundOn)
	            {
                audio.playPopSound(1);
	                }
			}
    }
    /**
     * Adds m × n × (n + 1) points for n removed balls, with m from 4 (levels up to 10) to 8
     * (41–50). It then checks the current level's threshold. Reaching it on levels 1–49 advances
     * the level and shows the level-clear menu (state 4); on level 50 it shows the finish menu
     * (state 6).
     */
    private void addScore(int comboCount) {
        if (MainMenuCanvas.hardRecordCount <= 10) {
            score += 4 * (comboCount) * (comboCount + 1); 
        } else if (MainMenuCanvas.hardRecordCount >= 11 && MainMenuCanvas.hardRecordCount <= 20) {
            score += 5 * (comboCount) * (comboCount + 1); 
        } else if (MainMenuCanvas.hardRecordCount >= 21 && MainMenuCanvas.hardRecordCount <= 30) {
            score += 6 * (comboCount) * (comboCount + 1); 
        } else if (MainMenuCanvas.hardRecordCount >= 31 && MainMenuCanvas.hardRecordCount <= 40) {
            score += 7 * (comboCount) * (comboCount + 1); 
        } else if (MainMenuCanvas.hardRecordCount >= 41 && MainMenuCanvas.hardRecordCount <= 50) {
            score += 8 * (comboCount) * (comboCount + 1); 
        }
        // nextLevel raises hardRecordCount, so the inner for moves lvl up to the new count. The
        // outer increment then passes it, and no second level can clear in the same call. At level
        // 3, for example, the count becomes 4, lvl runs to 4 and then 5, and the count never
        // equals lvl again.
        for (int lvl = 1; lvl <= 50; lvl++) {
            if (lvl <= 49) {
                // thresholds is indexed by level − 1, so level 1 uses thresholds[0].
                if (MainMenuCanvas.hardRecordCount == lvl && score >= LevelTable.thresholds[MainMenuCanvas.hardRecordCount - 1]) {
                    System.out.println("level-------" + lvl);
                    nextLevel();
                    for (; lvl < MainMenuCanvas.hardRecordCount; lvl++) {
                        levelUnlocked[0] = true;
                    }
                    state = 4;
                }
            } else {
                // Level 50 only switches to the finish menu; no level change follows.
                if (MainMenuCanvas.hardRecordCount == lvl && score >= LevelTable.thresholds[MainMenuCanvas.hardRecordCount - 1]) {
                    state = 6;
                }
            }
        }
    }
    // packs the remaining balls towards the start of the path
    private synchronized void refreshCells() {
        // Collects each occupied path step in path order as "x,y#value", keeping the exact tile
        // value so animation frames survive the move.
        Vector vector = new Vector();
        for (int i = 0; i < pathRows.length; i++) {
            if (cellValues[pathRows[i]][pathCols[i]] == 0) {
                continue;
            } else {
                vector.addElement(pathRows[i] + "," + pathCols[i] + "#" + cellValues[pathRows[i]][pathCols[i]]);
            }
        }
        int[] tempPathRR = new int[vector.size()];
        int[] tempPathCC = new int[vector.size()];
        int[] tempVal = new int[vector.size()];
        // Splits each entry at the comma and the '#' into x, y and tile value.
        for (int i = 0; i < vector.size(); i++)
        {
            String temp = vector.elementAt(i).toString();
            int a = temp.indexOf(",");
            int b = temp.indexOf("#");
            int c = temp.length();
            String RR = temp.substring(0, a);
            String CC = temp.substring(a + 1, b);
            String V = temp.substring(b + 1, c);
            tempPathRR[i] = Integer.parseInt(RR);
            tempPathCC[i] = Integer.parseInt(CC);
            tempVal[i] = Integer.parseInt(V);
            System.out.println(" tempPathRR[i] " + tempPathRR[i] + " tempPathCC[i] " + tempPathCC[i] + " tempVal[i] " + tempVal[i]);
        }
        // Clears every path step, then writes the kept values into steps 0, 1, 2, … in order. For
        // example, step values 7, 0, 0, 13, 19 become 7, 13, 19, 0, 0. Cells off the path are
        // untouched.
        for (int k = 0; k < pathRows.length; k++) {
            cellValues[pathRows[k]][pathCols[k]] = 0;
            this.tiles.setCell(pathRows[k], pathCols[k], cellValues[pathRows[k]][pathCols[k]]);
        }
        System.out.println("");
        for (int k = 0; k < pathRows.length; k++) {
            if (k < tempPathRR.length) {
                if (tempVal[k] == 0)
                    continue;
                cellValues[pathRows[k]][pathCols[k]] = tempVal[k];
                this.tiles.setCell(
                        pathRows[k],
                        pathCols[k],
                        tempVal[k]);
            }
        }
        vector.removeAllElements();
    }
    /**
     * Maps a tile index to its ball type by blocks of six: 1–6 → 1, 7–12 → 2, 13–18 → 3, 19–24 →
     * 4, 25–30 → 5. 0 and anything outside 1..30 give 0 (empty). The shared bounds 6, 12, 18 and
     * 24 resolve to the lower block because the first test wins.
     */
    private static int decodeType(int encodedType) {
        int result = 0;
        if (encodedType > 0 && encodedType <= 6)
            result = 1;
        else if (encodedType >= 6 && encodedType <= 12)
            result = 2;
        else if (encodedType >= 12 && encodedType <= 18)
            result = 3;
        else if (encodedType >= 18 && encodedType <= 24)
            result = 4;
        else if (encodedType >= 24 && encodedType <= 30)
            result = 5;
        return result;
    }
    /**
     * Encodes a launcher ball type as type × 6 + 1, which equals encodeType(type + 1): type 0 → 1,
     * type 4 → 25.
     */
    private static int encodeBallType(int pathType) {
        int result;
        result = pathType * 6 + 1;
        return result;
    }
    // steps the tile animation of every ball
    private void settleCells() {
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++) {
                // Balls with x index 0 or 1 flip between two neighbouring frames: an odd tile goes
                // up one, an even tile down one, so 7 and 8 alternate. Every value written in this
                // method stays inside its type's block of six, so decodeType reports the same type
                // before and after.
                if (cellValues[row][col] != 0 && (row == 0 || row == 1)) {
                    if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 != 0)
                        cellValues[row][col] = tiles.getCell(row, col) + 1;
                    else if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 == 0)
                        cellValues[row][col] = tiles.getCell(row, col) - 1;
                } else {
                    // Elsewhere, the frame depends on the y index. At y 0 or 4, an odd tile jumps
                    // to its block's last frame and an even one steps down (7 → 12 → 11 → 12 …).
                    // At y 2 or 6, the fourth frame is used (7 → 10 → 9 → 10 …). Other lines keep
                    // their value.
                    switch (col) {
                        case 0:
                        case 4:
                            if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 != 0)
                                cellValues[row][col] = encodeType(decodeType(tiles.getCell(row, col))) + 5;
                            else if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 == 0)
                                cellValues[row][col] = tiles.getCell(row, col) - 1;
                            break;
                        case 2:
                        case 6:
                            if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 != 0)
                                cellValues[row][col] = encodeType(decodeType(tiles.getCell(row, col))) + 3;
                            else if (tiles.getCell(row, col) != 0 && tiles.getCell(row, col) % 2 == 0)
                                cellValues[row][col] = tiles.getCell(row, col) - 1;
                            break;
                    }
                }
            }
        }
        // Every cell is written back to the layer, including unchanged and empty ones.
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < columnCount; col++)
                this.tiles.setCell(row, col, cellValues[row][col]);
        }
    }
    /**
     * Leaves the game for the host canvas, stopping the tick timer first. Callers set host.state
     * beforehand to choose which menu screen shows.
     */
    private void goToMenu() {
        stopTimer();
        host.refreshSoundVibIcons();
        host.showScreen(host);
	}
    /**
     * Advances the level unless it is already 50, unlocks every level up to the new one, and saves
     * the options when any mode's in-memory count exceeds the stored one. For example, from level
     * 3 hardRecordCount becomes 4 and levelUnlocked[0..3] are set.
     */
    private void nextLevel()
    {
		System.out.println("------------------NEXT-------------------");
        if(MainMenuCanvas.hardRecordCount<50)
        {
			midlet.tier++;
			  MainMenuCanvas.hardRecordCount++;
        }
        for(int i=0; i< MainMenuCanvas.hardRecordCount; i++)
        {
			levelUnlocked[i] = true;
	        }
        if((OptionsStore.easyRecordCount<MainMenuCanvas.easyRecordCount)||(OptionsStore.hardRecordCount<MainMenuCanvas.hardRecordCount)||(OptionsStore.survivalRecordCount<MainMenuCanvas.survivalRecordCount))
	        {
			OptionsStore.saveOptions( MainMenuCanvas.easyRecordCount, MainMenuCanvas.hardRecordCount,MainMenuCanvas.survivalRecordCount, 
							MainMenuCanvas.soundOn, MainMenuCanvas.vibrateOn);	
	    }
    }
    /**
     * In play, records the press for the pause-button test and passes it to the launcher unless
     * ball.pathReady is set. In the menu states, the press goes to gameMenu.
     */
    public void pointerPressed(int x, int y) {
        if (state == 1) {
            pointerX = x;
            pointerY = y;
            if (!ball.pathReady) {
                ball.onPress(x, y);
            }
        } else if (state == 2) {
            host.gameMenu.press(x, y);
        } else if (state == 3) {
            host.gameMenu.press(x, y);
        } else if (state == 4) {
            host.gameMenu.press(x, y);
        } else if (state == 5) {
            host.gameMenu.press(x, y);
        } else if (state == 6) {
            host.gameMenu.press(x, y);
        } else if (state == STATE_LOADED) {
            host.gameMenu.press(x, y);
        } else if (state == 8) {
            host.gameMenu.press(x, y);
        }
        // The top soft button spans the centred button width and y from menuX to menuX plus its
        // height. The bottom one ends at menuY and is ignored in play.
        if (SoftKeys.isEnabled()) {
            if (x > getWidth() / 2 - SoftKeys.topButtonWidth() / 2
                    && x < getWidth() / 2 + SoftKeys.topButtonWidth() / 2 && y > menuX && y < menuX + SoftKeys.topButtonHeight()) {
                SoftKeys.setTopPressed(true);
            } else if (x > getWidth() / 2 - SoftKeys.bottomButtonWidth() / 2
                    && x < getWidth() / 2 + SoftKeys.bottomButtonWidth() / 2 && y > menuY - SoftKeys.bottomButtonHeight() - 10 && y < menuY
                    && state != 1) {
                SoftKeys.setBottomPressed(true);
            }
        }
        repaint();
    }
    /**
     * Drags only steer the launcher, and only in play while ball.pathReady is false.
     */
    public void pointerDragged(int x, int y) {
        if (state == 1) {
            if (!ball.pathReady) {
                ball.onDrag(x, y);
            }
        }
        repaint();
    }
    /**
     * Acts on the menu item chosen under the release. Every path ends by clearing the stored press
     * position and the shared pointer flags, then repainting.
     */
    public void pointerReleased(int x, int y) {
        if (state == 1) {
            // The launcher handles the release first. If the press began on the pause button, the
            // game then pauses and the ticks stop.
            ball.onRelease(x, y);
            if (buttonPressed) {
                buttonPressed = false;
                state = 2;
                stopTimer();
            }
        } else if (state == 2) {
            String item;
            // "N/A" stands for no item chosen, so nothing changes in that case.
            if (!(item = host.gameMenu.selectedItem()).equals("N/A")) {
                // Each toggle flips the shared flag and swaps the menu icon pair to match.
                if (item.equals("sound")) {
                    if (MainMenuCanvas.soundOn) {
                        MainMenuCanvas.soundOn = false;
                        host.gameMenu.setIcons("sound", GameImages.soundOffSelectImage, GameImages.soundOffUnselectImage);
                    } else {
                        MainMenuCanvas.soundOn = true;
                        host.gameMenu.setIcons("sound", GameImages.soundSelectImage, GameImages.soundUnselectImage);
                    }
                } else if (item.equals("vib")) {
                    if (MainMenuCanvas.vibrateOn) {
                        MainMenuCanvas.vibrateOn = false;
                        host.gameMenu.setIcons("vib", GameImages.vibrationOffSelectImage, GameImages.vibrationOffUnselectImage);
                    } else {
                        MainMenuCanvas.vibrateOn = true;
                        host.gameMenu.setIcons("vib", GameImages.vibrationOnSelectImage, GameImages.vibrationOnUnselectImage);
                    }
                } else if (item.equals("resume")) {
                    // Resume clears any armed pause press and restarts the ticks stopped on
                    // pausing.
                    buttonPressed = false;
                    state = 1;
                    startTimer();
                } else if (item.equals("levels")) {
                    host.state = host.stateLevelGrid;
                    goToMenu();
                }
            }
            host.gameMenu.release(x, y);
        } else if (state == 4) {
            String item;
            if (!(item = host.gameMenu.selectedItem().toLowerCase()).equals("N/A")) {
                if (item.equals("next")) {
                    if (SoftKeys.isEnabled()) {
                        SoftKeys.resetFor(this);
                    }
                    // Next leads to the ok prompt (STATE_LOADED), whose ok item starts the new
                    // level. hardRecordCount was already raised by nextLevel.
                    state = STATE_LOADED;
                    midlet.setScreen(this);
                } else if (item.equals("levels")) {
                    host.state = host.stateLevelGrid;
                    goToMenu();
                }
            }
            host.gameMenu.release(x, y);
        } else if (state == 5) {
            String item;
            if (!(item = host.gameMenu.selectedItem()).equals("N/A")) {
                if (item.equals("replay")) {
                    if (SoftKeys.isEnabled()) {
                        SoftKeys.resetFor(this);
                    }
                    // Replay rebuilds the current level from scratch through startGame.
                    startGame();
                } else if (item.equals("levels")) {
                    host.state = host.stateLevelGrid;
                    goToMenu();
                } else if (item.equals("submit")) {
                    // Submits the round's score to the score screen under the mode name "hard".
                    host.scoreScreen.enterScore("hard", score);
                }
            }
            host.gameMenu.release(x, y);
        } else if (state == 6) {
            String item;
            // In the finish menu there is no "N/A" test and no gameMenu.release call; only replay
            // and mainmenu are acted on.
            if ((item = host.gameMenu.selectedItem()).equals("replay")) {
                if (SoftKeys.isEnabled()) {
                    SoftKeys.resetFor(this);
                }
                startGame();
            } else if (item.equals("mainmenu")) {
                host.state = host.stateMain;
                goToMenu();
            }
        } else if (state == STATE_LOADED) {
            String item;
            if (!(item = host.gameMenu.selectedItem()).equals("N/A") && item.equals("ok")) {
                // startGame builds the level for the current hardRecordCount, then the ticks
                // start.
                startGame();
                startTimer();
            }
            host.gameMenu.release(x, y);
        } else if (state == 8) {
            String item;
            if (!(item = host.gameMenu.selectedItem()).equals("N/A")) {
                if (item.equals("yes")) {
                    // reset hard mode progress back to the first level
                    OptionsStore.hardRecordCount = 1;
                    MainMenuCanvas.hardRecordCount = 1;
                    midlet.tier = 1;
                    // The first threshold goes back to 200, and every level but the first is
                    // locked again.
                    LevelTable.thresholds[0] = 200;
                    OptionsStore.saveOptions(MainMenuCanvas.easyRecordCount, MainMenuCanvas.hardRecordCount, MainMenuCanvas.survivalRecordCount,
                            MainMenuCanvas.soundOn, MainMenuCanvas.vibrateOn);
                    for (int i = 1; i < levelUnlocked.length; i++) {
                        levelUnlocked[i] = false;
                    }
                    host.state = host.stateLevelGrid;
                    goToMenu();
                } else if (item.equals("no")) {
                    host.state = host.stateLevelGrid;
                    goToMenu();
                }
            }
            host.gameMenu.release(x, y);
        }
        // −10 keeps the pause-button test in paint false until the next press.
        // MainMenuCanvas.resetPointerFlags clears the shared press state.
        pointerX = -10;
        pointerY = -10;
        MainMenuCanvas.resetPointerFlags();
        repaint();
    }
    /**
     * Lets code outside this class ask for a repaint.
     */
    public final void redraw()
    {
		repaint();
    }
    /**
     * Schedules a GameTickTask for this canvas every 10 ms after a 10 ms delay. The null check
     * keeps a second call from starting a second timer.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
	            timer.schedule(new GameTickTask(this), 10, 10);
	                }
	    }
    /**
     * Cancels the ticks and drops the Timer, so the next startTimer creates a new one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
	                }
	    }
    /**
     * When the canvas becomes visible again during play, the ticks resume. The host's timer is
     * also restarted when soft keys are on.
     */
    protected void showNotify() {
        if (state == 1) {
            startTimer();
        }
		            MainMenuCanvas.paused = false;  
		        if (SoftKeys.isEnabled()) {
            host.startTimer();
	    }
	}
    /**
     * Hiding the canvas during play stops the ticks and switches to the pause menu (state 2).
     * Because showNotify restarts ticks only in state 1, returning shows the pause menu instead of
     * resuming.
     */
    protected void hideNotify() {
        if (state == 1) {
            stopTimer();
            state = 2;
        }
        MainMenuCanvas.paused = true;
        if (SoftKeys.isEnabled() && !SoftKeys.isHidden())
        {
            host.stopTimer();
        }
    }
    /**
     * Key presses only trigger a repaint; no key code is acted on here.
     */
    public void keyPressed(int keyCode) {
        repaint();
    }
}
