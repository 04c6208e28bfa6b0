/*
 * Runs the aim-and-throw input for one game screen: a shape sits at a launch point, the player
 * presses near the base, drags a cursor below it, and releases to throw. onRelease chains straight
 * segments from the release point toward the screen edges and stores each pixel as an "x,y" string
 * in path. buildPathArrays then parses those strings into pathX and pathY. render moves the sprite
 * ten points along those arrays per call and, once past the end, clears the path and calls restart
 * to promote the queued next shape. A swap button, highlighted in render from the last press
 * position, trades the current and next shapes on release.
 */
package app;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PathGame{
	/*
	 * Launch point of the thrown shape
	 */
	private int startX;
	private int startY;
	/**
	 * Becomes true once a drag moves the cursor below the base while selected; onRelease throws
	 * only when both this and selected are set.
	 */
	private boolean hasTarget = false;
	private boolean selected = false;
	/**
	 * Last press position; render tests it against the swap button, and onRelease moves it to
	 * -10,-10 so the button loses its highlight.
	 */
	private int touchX;
	private int touchY;
	/**
	 * Release point; routeExtend shifts targetX right by one screen width each time it runs, and
	 * the shift stays until the next release.
	 */
	private int targetX;
	private int targetY;
	private int width;
	private int height;
	/*
	 * Moving Path
	 */
	boolean pathReady = false;
	/**
	 * Cursor position drawn by render; it follows the drag and snaps back to the launch point on
	 * release or cancel.
	 */
	private int posX;
	private int posY;
	/**
	 * Set by render when the last press lies on the swap button, and consumed by onRelease.
	 */
	private boolean hovered = false;
	/**
	 * Pixels of the throw path as "x,y" strings; each buildPath call appends, so segments chain
	 * end to end.
	 */
	private Vector path = new Vector();
	/**
	 * Parsed copies of path, filled by buildPathArrays and indexed by pathIndex in render.
	 */
	private int pathX[];
	private int pathY[];
	/*
	 * For Swap
	 */
	private int currentType = -1;
	private Image currentImage;
	private Image nextImage;
	private Image baseImage;
	private Image cursorImage;
	/**
	 * Advanced by 10 on every render call; press and drag reset it to 0.
	 */
	private int pathIndex = 0;
	/**
	 * Horizontal launch zone, 100 pixels on each side of the centre; with width 360 it spans 80 to
	 * 280.
	 */
	private int leftBound = 0;
	private int rightBound = 0;
	private int baseY = 0;;
	private Random random = new Random();;
	private Sprite sprite;
	private GameScreen easyScreen;
	private GameCanvas hardScreen;
	private SurvivalGameScreen survivalScreen;
	/**
	 * Type of the queued next shape shown as the icon; restart promotes it to currentType.
	 */
	private int shapeType = 0;
	private int iconX = 10;
	private int buttonX = 10;
	private int buttonY = 10;
	/**
	 * Vertical reach above baseY accepted by onPress; it is computed there, so it is 0 before the
	 * first press.
	 */
	private int selectionRange = 0;

	public PathGame(Canvas canvas,MainMenuCanvas menu, int width, int height, Image curImg, Image baseImg, int ox, int oy)
	{
		
		this.width = width;
		this.height = height;
		// Only the matching screen reference is kept; onRelease uses it just to play the release
		// sound.
		if(canvas instanceof GameScreen)
			this.easyScreen = (GameScreen)canvas;
		else if(canvas instanceof GameCanvas)
			this.hardScreen = (GameCanvas)canvas;
		else if(canvas instanceof SurvivalGameScreen)
			this.survivalScreen = (SurvivalGameScreen)canvas;
		try {
			this.cursorImage = curImg;
			this.baseImage = baseImg;
		} catch (Exception e) {
			e.printStackTrace();
		}
		//Set the launch coordinates
		this.startX = ox;
		this.startY = oy;
		leftBound = this.width/2-100;
		rightBound = this.width/2+100;
		baseY = oy;
		/*Set the swap button co-ordinates*/
		buttonX = 0;
		// Places the swap button at the bottom-left corner.
		buttonY = height-GameImages.swapSelectImage.getHeight();
		// restart makes the initial shapeType 0 the current shape; the draw below then replaces
		// the queued next shape with one of types 0 to 4.
		restart(false);
		// set new random shape
		shapeType = random.nextInt(5);
		// A repeat of the current type is redrawn once, so a repeat is less likely but still
		// possible.
		if(currentType == shapeType)
		{
			shapeType = random.nextInt(5);
		}
		else if(currentType == shapeType)
		{
			shapeType = random.nextInt(5);
		}
		setNextType(shapeType);
	}
	
	/**
	 * Drops the path and its arrays and stops the animation; pathIndex and the sprite position are
	 * left as they are.
	 */
	public final void clearPath(){
		pathReady = false;
		path.removeAllElements();
		pathX = null;
		pathY = null;
	}
	
	/**
	 * Resets the cursor and the path, makes the queued shape current, then queues a new one: types
	 * 0 to 3 normally, or the power shape, type 5, when isPower is true.
	 */
	public final void restart(boolean isPower)
	{
		
		path.removeAllElements();
		pathX = null;
		pathY = null;
		posX = this.startX; 
		posY = this.startY;
		pathReady = false;
		// Runs before the draw below so the previous next shape becomes current instead of being
		// overwritten.
		setCurrentType(shapeType);
		if(!isPower)
		{
			shapeType = random.nextInt(4);
			if(currentType == shapeType)
			{
				shapeType = random.nextInt(4);
			}
			else if(currentType == shapeType)
			{
				shapeType = random.nextInt(4);
			}
		}else
		{
			// power shape
			shapeType = 5;
		}
		
		setNextType(shapeType);
		// The sprite is created once; later calls only swap its image.
		if(sprite==null){
			sprite = new Sprite(currentImage);
		}
		if(sprite!=null)
		{
			sprite.setImage(currentImage,currentImage.getWidth(),currentImage.getHeight());
			// The whole image is one frame; the sprite's bottom centre is placed on the launch
			// point using the size of the type 0 image, whatever the current type.
			sprite.setPosition(this.startX-GameImages.throwObjImages[0].getWidth()/2, this.startY-GameImages.throwObjImages[0].getHeight());
		}
	}
	public final Sprite getSprite(){
		return sprite;
	}
	/*
	 * Swap Shape Change
	 */
	
	private void setCurrentType(int type){
		// Types 1 to 4 pick the matching throw image, 5 picks the power image, and any other value
		// picks image 0.
		this.currentType = type;
		if(type == 1){
			currentImage = GameImages.throwObjImages[1];
		}
		else if(type == 2){
			currentImage = GameImages.throwObjImages[2];
		}
		else if(type == 3){
			currentImage = GameImages.throwObjImages[3];
		}
		else if(type == 4){
			currentImage = GameImages.throwObjImages[4];
		}
		else if(type == 5){
			currentImage = GameImages.powerImage;
		}
		else {
			currentImage = GameImages.throwObjImages[0];
			}	
	}
	
	private void setNextType(int type){
		shapeType = type;
		// Same mapping as setCurrentType, but it fills the next-shape icon and records the type as
		// queued.
		if(type == 1){
			nextImage = GameImages.throwObjImages[1];
		}
		else if(type == 2){
			nextImage = GameImages.throwObjImages[2];
		}
		else if(type == 3){
			nextImage = GameImages.throwObjImages[3];
		}
		else if(type == 4){
			nextImage = GameImages.throwObjImages[4];
		}
		else if(type == 5){
			nextImage = GameImages.powerImage;
		}
		else {
			nextImage = GameImages.throwObjImages[0];
			}
	}
	
	public final int getType(){
		
		return currentType;
	}
	
	protected final void render(Graphics g){
		
		// The sprite advances ten path points per frame.
		pathIndex += 10;
		g.setColor(0);
		if(path.size() > 0){
			// Past the end of the path the throw is over: clearing sets pathReady to false, so the
			// array read below is skipped, and restart loads the next shape.
			if(pathIndex >= path.size()){
				clearPath();
				restart(false);
			}
			if(pathReady){
				// Offsets the sprite's reference pixel from the path point by half a slot size in
				// each direction.
				sprite.setRefPixelPosition(pathX[pathIndex]-GameImages.slotWidth/2, pathY[pathIndex]-GameImages.slotHeight/2);
			}
			
		}
		
		sprite.paint(g);
			g.drawImage(baseImage,width/2,baseY,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(cursorImage,posX,posY,Graphics.VCENTER|Graphics.HCENTER);
			// Five lines run from each bound to the cursor's edges, one pixel apart vertically,
			// forming a band five pixels thick.
			for (int sn=0;sn<5 ;sn++ ){
				g.setColor(0);
				g.drawLine(leftBound,baseY,posX-cursorImage.getWidth()/2,(posY-5)+sn);
				g.drawLine(rightBound,baseY,posX+cursorImage.getWidth()/2,(posY-5)+sn);	
			}
			
			
			// The hit test uses the last press, not the current finger position, and sets hovered
			// for onRelease to act on.
			if(touchX>buttonX && touchX<buttonX+GameImages.swapSelectImage.getWidth()
					&& touchY>buttonY && touchY<buttonY+GameImages.swapSelectImage.getHeight()){
					hovered = true;
					g.drawImage(GameImages.swapSelectImage, buttonX, buttonY, 0);
			}
			else{
					g.drawImage(GameImages.swapUnselectImage, buttonX, buttonY, 0);
			}
			g.drawImage(nextImage,iconX,baseY+baseImage.getHeight()/2,
					0);
		
	}
	
	
	
	/**
	 * Appends every pixel of the straight line from (x0,y0) to (x1,y1), both ends included, using
	 * an integer error term so no division is needed. Example (0,0) to (4,2): it steps along x,
	 * err starts at 2 and gains 2 per step, giving (0,0),(1,1),(2,1),(3,2),(4,2).
	 */
	private void buildPath(int x0, int y0, int x1, int y1) {
        int dx = x1 - x0;
        int dy = y1 - y0;
        int incxLeft = 0;
        int incxRight=0;
        int incy=0;
        int incyRight=0;
        int err=0;

        if (dx < 0) {
            incxLeft = -1;
        } else if (dx > 0) {
            incxLeft = 1;
        }

        if (dy < 0) {
            incy = -1;
        } else if (dy > 0) {
            incy = 1;
        }

        if (dx < 0) {
            incxRight = -1;
        } else if (dx > 0) {
            incxRight = 1;
        }

        int longLen = Math.abs(dx);
        int shortLen = Math.abs(dy);

        // When |dy| is at least |dx| the roles swap: plain steps move along y and incxRight
        // becomes 0; with equal lengths every step is diagonal.
        if (!(longLen > shortLen)) {
            longLen = Math.abs(dy);
            shortLen = Math.abs(dx);
            if (dy < 0) {
                incyRight = -1;
            } else if (dy > 0) {
                incyRight = 1;
            }
            incxRight = 0;
        }
        err = longLen >> 1;

        for (int i = 0; i <= longLen; i++) {
        	path.addElement(new StringBuffer().append(x0 ).append(",").append(y0).toString());
            err += shortLen;
            // Once the error reaches the long length, the step moves on both axes; otherwise it
            // moves only along the long axis.
            if (!(err < longLen)) {
                err -= longLen;
                x0 += incxLeft;
                y0 += incy;
            } else {
                x0 += incxRight;
                y0 += incyRight;
            }
           
        }
    }
	
	// Whether (x3, y3) lies close to the line through (x1, y1) and (x2, y2)
	private static boolean isNearLine(int x1, int y1, int x2, int y2, int x3, int y3) {       
       // Compares |(y3-y1)(x2-x1)| with |(y2-y1)(x3-x1)|, which are equal when the three points
       // are collinear. Taking each absolute value first also accepts points on the line mirrored
       // about the vertical through (x1,y1). The limit of 2000 is in product units, so it covers
       // fewer pixels as distances grow; for (0,0),(10,20) the point (5,11) gives |110-100| = 10
       // and passes.
       int limit = 2000;        
       int n = (int) Math.abs(Math.abs((float) ((y3 - y1) * (x2 - x1))) - Math.abs((float) ((y2 - y1) * (x3 - x1))));
       
       if (n < limit) {     
           return true;      
       }  else       
           return false;  
    }
	
	
	
	/**
	 * Same test as isNearLine with m and c in place of the rise and run; callers pass the aim's
	 * rise as m and startX minus its run as c.
	 */
	private static boolean isNearSlope(int x1, int y1, int m, int c, int x3, int y3) {           
		
	       int limit = 2000;        
	       int n = (int) Math.abs(Math.abs((float) ((y3 - y1) * c)) - Math.abs((float) (m * (x3 - x1))));
	       
	       if (n < limit) {     
	           return true;      
	       }  else       
	           return false;  
	    }

	
	/**
	 * Scans the right edge, top row first, for the first point on the aim line through the launch
	 * and release points, then appends a segment from the release point to it; it returns false
	 * and leaves path unchanged when no row passes.
	 */
	private boolean findClearY(){
		boolean isNear = false;
			for (int i = 0;i <height ;i++ ) {
				
				
				if(isNear = isNearLine(startX,startY,targetX,targetY,width,i)){
					buildPath(targetX,targetY,width,i);
					break;
				}
			}
		
		return isNear;
	}
	/**
	 * Finds the first top-edge column on the aim line; routeRight targets that column, otherwise
	 * its mirror width - i. The segment starts at the release point.
	 */
	private boolean routeHorizontal(boolean routeRight){
		boolean isNear = false;
		int iLineVal=0;
		for (int i = 0;i <width ;i++ ) {
			
			
			if(isNear = isNearLine(startX,startY,targetX,targetY,i,0)){
				isNear = true;
				iLineVal = i;
				break;
			}
		}
		
		if(isNear){
			if(routeRight){
				buildPath(targetX,targetY,iLineVal,0);
			}else
			{
				buildPath(targetX,targetY,width-iLineVal,0);
			}
		}
			
		
		return isNear;
	}
	
	/**
	 * Continues from the last path point, so path must be non-empty or elementAt throws; it scans
	 * the top edge for a column passing isNearSlope and appends a segment there.
	 */
	private boolean routeDiagonal(boolean flag){
		boolean isNear = false;
		
		System.out.println(new StringBuffer().append("Path Right Cord for equation").append(path.elementAt(path.size()-1).toString()).toString());
		String sPos = path.elementAt(path.size()-1).toString();
		int pX = Integer.parseInt(sPos.substring(0, sPos.indexOf(",")));
		int pY = Integer.parseInt(sPos.substring(sPos.indexOf(",")+1, sPos.length()));
	
		
		int m;
		int c;
		
		m = this.targetY - this.startY;
		int run = this.targetX - this.startX;
		c = this.startX - run;
		
		for (int k=0;k <width ;k++ ) {
			
			
			if(isNear = isNearSlope(pX,pY,m,c,k,0)){
				buildPath(pX, pY,k, 0);
				break;
			}
		}
	
		return isNear;
	}
	
	/**
	 * Shifts targetX one screen width to the right, then scans the top edge for the first column
	 * on the line from the last path point to the shifted target and appends a segment to it.
	 */
	private boolean routeExtend(boolean toLeft){
		boolean isNear = false;
		int iLineVal=0;
		String pTo = path.elementAt(path.size()-1).toString();
		int pX = Integer.parseInt(pTo.substring(0, pTo.indexOf(",")));
		int pY = Integer.parseInt(pTo.substring(pTo.indexOf(",")+1, pTo.length()));
		this.targetX = this.targetX+ width;
		for (int i = 0;i <width ;i++ ) {
			
			
			if(isNear = isNearLine(pX,pY,targetX,targetY,i,0)){
				isNear = true;
				iLineVal = i;
				break;
			}
		}
		
		if(isNear)
		{
			buildPath(pX,pY,iLineVal,0);
		}
		
	
		return isNear;
	}
	
	
	
	/**
	 * Like routeDiagonal, but it scans the right edge row by row and appends a segment from the
	 * last path point to the first matching row.
	 */
	private boolean routeVertical(){
		boolean isNear = false;
		
		System.out.println(new StringBuffer().append("Path Right Cord ").append(path.elementAt(path.size()-1).toString()).toString());
		String sPos = path.elementAt(path.size()-1).toString();
		int pX = Integer.parseInt(sPos.substring(0, sPos.indexOf(",")));
		int pY = Integer.parseInt(sPos.substring(sPos.indexOf(",")+1, sPos.length()));
		
		
		int m;
		int c;
		
		m = this.targetY - this.startY;
		int run = this.targetX - this.startX;
		c = this.startX - run;
		
		for (int i = 0;i <height ;i++ ) {
			
			
			if(isNear = isNearSlope(pX,pY,m,c,width,i)){
				buildPath(pX, pY,width, i);
				break;
			}
		}
	
		return isNear;
	}
	
	// Same search as routeVertical, but along the left edge
	private boolean routeLeftEdge(){
		boolean isNear = false;
		
		System.out.println(new StringBuffer().append("Path Right Cord ").append(path.elementAt(path.size()-1).toString()).toString());
		// Needs a non-empty path; the last point starts the appended segment.
		String sPos = path.elementAt(path.size()-1).toString();
		int pX = Integer.parseInt(sPos.substring(0, sPos.indexOf(",")));
		int pY = Integer.parseInt(sPos.substring(sPos.indexOf(",")+1, sPos.length()));
		
		int m = this.targetY - this.startY;
		int run = this.targetX - this.startX;
		int c = this.startX - run;
		
		for (int i = 0;i <height ;i++ ) {
			if(isNear = isNearSlope(pX,pY,m,c,0,i)){
				buildPath(pX, pY, i, 0);
				break;
			}
		}
		
		return isNear;
	}
	
	/**
	 * Parses each "x,y" entry into parallel int arrays for render; it must run after the last
	 * segment is appended, since the arrays are a snapshot. An empty path gives zero-length
	 * arrays, which render never reads because it checks path.size().
	 */
	private void buildPathArrays(){
		pathX = new int[path.size()];
		 pathY = new int[path.size()];
		 
		 for (int i=0;i<path.size() ;i++ ) {
			String sPos = path.elementAt(i).toString();
			pathX[i] = Integer.parseInt(sPos.substring(0,sPos.indexOf(",")));
			pathY[i] = Integer.parseInt(sPos.substring(sPos.indexOf(",")+1,sPos.length()));
			}
	}
	
	protected final void onPress(int x, int y){
			// The press zone reaches three slot heights above baseY; with slotHeight 40 and baseY
			// 500, presses below y 380 between the bounds select the shape.
			selectionRange = 3*GameImages.slotHeight;
			if(x>leftBound && x<rightBound && y>baseY-selectionRange){
				hasTarget = false;
				selected = true;		
				System.out.println(new StringBuffer().append("Is Select >> ").append(selected).toString());
				touchX = x;
				touchY = y;
				path.removeAllElements();
				pathIndex = 0;
			}
			// Stored for every press, inside the zone or not, so render can test the swap button.
			touchX = x;
			touchY = y;
			
	}
	
	protected final void onDrag(int x, int y){
		// While selected, a drag inside the bounds and below the base moves the cursor and the
		// sprite and marks a target; the return skips the auto-release check.
		if(selected && x>leftBound && x<rightBound && y > baseY){
			hasTarget = true;
			posX = x;
			posY = y;
			sprite.setPosition(x-GameImages.throwObjImages[0].getWidth()/2, y-GameImages.throwObjImages[0].getHeight());
			pathIndex = 0;
			path.removeAllElements();
			return;
		}
		else if(y<baseY-selectionRange){
				path.removeAllElements();
				pathX = null;
				pathY = null;
				sprite.setPosition(startX-GameImages.throwObjImages[0].getWidth()/2, startY-GameImages.throwObjImages[0].getHeight());
				posX = this.startX;
				posY= this.startY;
				pathReady = false;
				selected = false;
		}
		// Reaching the bottom row or leaving the bounds while selected releases at once.
		if(selected  && ( y>=(height-1) || (x<=leftBound || x>=rightBound))){
			onRelease(x,y);
		}
	}
	
	protected final void onRelease(int x, int y){
		
			// A throw needs both a press in the zone and a drag below the base; a tap alone throws
			// nothing.
			if(selected && hasTarget){
				selected = false;
				GameScreen.released = true;
				if(MainMenuCanvas.soundOn){
					
					if(easyScreen!=null){
						System.out.println("--------------------iiiiiiiiiiiiiiiiii---");
						easyScreen.audio.playReleaseSound(1);
					}
					else if(hardScreen!=null){
						hardScreen.audio.playReleaseSound(1);		
					}
					else if(survivalScreen!=null){
						survivalScreen.audio.playReleaseSound(1);
					}
					
				}
				hasTarget = false;
				// Set before routing so render starts moving the sprite on its next call.
				pathReady = true;
				targetX = x;
				targetY = y;
				// Releases to the right of the launch point try the top edge first, then the left
				// edge; other releases try the mirrored top edge, then the right edge. Later steps
				// continue from the last path point, and each runs only after an earlier step has
				// added a segment.
				if(x> startX){
					if(!routeHorizontal(true)){
						boolean isLeft = false;
						for(int i=0;i<height;i++){
							if(isLeft = isNearLine(startX,startY,targetX,targetY,0,i)){
								buildPath(targetX,targetY,0,i);
								break;
							}
						}
						// if a path is found at the left edge
						if(isLeft && !routeDiagonal(true)){
							routeLeftEdge();
							routeExtend(true);
						}
					}
				}else{
					if(!routeHorizontal(false)){
						if(findClearY()){
							if(!routeExtend(true)){
								routeVertical();
								routeDiagonal(true);
							}
						}
					}
				}
				buildPathArrays();
				posX = this.startX;
				posY = this.startY;
				
				
			}
			// The swap runs on any release after render flagged the button, even without a throw:
			// the queued shape becomes current and the old current type is queued.
			if(hovered){
				System.out.println("##########################");
				hovered  =false;
				int currType = currentType;
				setCurrentType(shapeType);
				if(sprite!=null){
					sprite.setImage(currentImage,currentImage.getWidth(),currentImage.getHeight());
					sprite.setPosition(this.startX-GameImages.throwObjImages[0].getWidth()/2, this.startY-GameImages.throwObjImages[0].getHeight());
				}
				setNextType(currType);
				touchX = -10;
				touchY = -10;
			}
			selected = false;
			hasTarget = false;
		}
	}
