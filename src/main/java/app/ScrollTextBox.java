/*
 * Word-wraps a text to the inner width, then draws the lines inside a clipped band shifted up by a
 * scroll offset, with a proportional thumb on the right. setText runs from the constructor and
 * resets the scroll; handleKey changes the offset by 15 pixels per key and also forwards keys to
 * Engine. scrollPos and thumbTop are static, so every instance shares one scroll position.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Engine;

public final class ScrollTextBox {

	private int scrollbarWidth = 4;
	private int thumbLength = 0;
	private static int thumbTop = 0;
	private int marginX = 0;
	private int lineHeight = 1;
	private Font font;
	private int inset = 1;
	private int lineSpacing = 2;
	private int topOffset = 25;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private int textWidth = 0; 
	private int textHeight = 0; 
	public static int scrollPos = 0; 
	private int contentHeight = 0; 
	private String[] lines = null;
	
	public ScrollTextBox(String text, int w, int h){
		viewWidth = w;
		viewHeight = h;
		font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL);
		lineHeight= font.getHeight();
		// The inner width leaves room for a line height and the inset on each side, the scrollbar
		// and 10 pixels; with w 360 and a 14-pixel font it is 360-28-2-4-10 = 316.
		textWidth =  w - 2 * lineHeight - (2 * inset) - scrollbarWidth-10; 
		textHeight = h - 2 * lineHeight - (2 * inset); 
		System.out.println(new StringBuffer().append("innerWidth >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(textWidth).toString());
		System.out.println(new StringBuffer().append("innerHeight >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>").append(textHeight).toString());
		try{
			setText(text);
		}catch(Exception e){
			System.out.println(new StringBuffer().append("Exception in SetText = ").append(e).toString());
		}		
	}
	
	/**
	 * Greedy wrap on single spaces: each word's width plus one space width is added to the line,
	 * and a non-empty line that would exceed w is flushed first. A word wider than w still gets a
	 * line to itself, and an empty string yields no lines.
	 */
	private static String[] wordWrap(Font f,String str,int w) {
		    int charW;
		    Vector v = new Vector();
		    StringBuffer s = new StringBuffer();
		    int lineLenofNextWord = 0;
		    int NextLinePos = 0;
		    int spaceIndex = str.indexOf(' ');
		    if(spaceIndex==-1){
		    	spaceIndex = str.length();
		    }
		    charW = 0;	
		    int sWidth =0;
		    String[] string = null;
		    sWidth = f.stringWidth(" ");
		    while(spaceIndex!=-1){
		    
			  	String st = str.substring(NextLinePos,spaceIndex);
		    	lineLenofNextWord = f.stringWidth(st);
		    	
			    // A standalone "#" ends the current line and adds no text; the scan then jumps so
			    // that the three characters after its trailing space are skipped.
			    if(st.equals("#")){
			    	
			    	st = str.substring(NextLinePos+1,spaceIndex);
			    	spaceIndex+=3;
			    	v.addElement(s.toString());
			    	s.delete(0,s.length());
			    	s.setLength(0);
			    	charW = 0;
			    }
	  			charW+=lineLenofNextWord;
	  			
  			    if(s.length() >0) {
  			    	charW+=sWidth;
  			    }
  			    if(s.length() >0 && charW > w) {
  			    	
  			    	v.addElement(s.toString());
  			    	s.setLength(0);
  			    	s.append(st);
  			    	charW = lineLenofNextWord;	
  			    } else {
  			    	
  			    	if (s.length() > 0) {s.append(' ');}
  			    	s.append(st);
  			    }
  			    
  			    if(spaceIndex>=str.length()){
  			    	break;
  			    }
  			    NextLinePos = spaceIndex+1;
		    	spaceIndex = str.indexOf(' ',NextLinePos);

	    		if(spaceIndex==-1){
	    			spaceIndex = str.length();
			    }
			    
						
		    }
	    	if (s.length() > 0) {v.addElement(s.toString()); }	     
		    string = new String[v.size()];
		    v.copyInto(string);
		    return string;
  		}
	
	
	public final void setText(String message) {
		lines = wordWrap(font, message,textWidth);
		
		// Each line takes the font height plus spacing, and 70 pixels are added on top; the thumb
		// length is textHeight squared over this, capped at textHeight. For example, 40 lines at
		// 14+2 pixels give 710, and textHeight 300 gives a 126-pixel thumb.
		contentHeight = lines.length * (lineSpacing + font.getHeight())+70;
		
		thumbLength = Math.min(textHeight,textHeight * textHeight / contentHeight);
		
		thumbTop = 0;
  		scrollPos = 0;
	}

	/**
	 * Clamps the offset to the range 0 to contentHeight - textHeight (0 when the text fits) and
	 * moves the thumb in proportion; with the numbers above, offset 410 puts the thumb at
	 * 410*300/710 = 173.
	 */
	private void scroll(int yDelta) {
		scrollPos += yDelta;
		if (scrollPos < 0) {
			scrollPos = 0;
		} else {
			if (scrollPos > contentHeight - textHeight) {
				
				scrollPos = Math.max(0, contentHeight - textHeight);
			}
		}
		thumbTop = scrollPos * textHeight / contentHeight;
	}

	public final void paintText(Graphics g) {
		g.setColor(0x000000);
		g.setFont(font);
		// Content is drawn relative to an inset origin, which is undone at the end so the caller's
		// later drawing is not shifted.
		g.translate(lineHeight + inset, lineHeight + inset);
		g.setClip(0, 0 + topOffset,
		textWidth+10 ,textHeight - 30);
		if (lines != null) {
  			for (int i = 0; i < lines.length; ++i) {
				  	// This clip, set for each line, replaces the one above; lines scrolled outside
				  	// it are hidden.
				  	g.setClip(0, 30,
					textWidth+10 ,textHeight - 50);
					  		int pos;
					        // Lines with a colon are drawn in two parts: the label through the
					        // colon, and the rest placed at the label's width.
					        if( (pos = lines[i].indexOf(":"))!= -1){
					        	 	String s = lines[i].substring(0,pos+1);
					               int w = font.stringWidth(s);
					               String s1 = lines [i].substring(pos+1,lines[i].length());
					               g.setColor(0xFFFFFF);
					               g.drawString(s, 0,
					                  i * (font.getHeight() + lineSpacing)
													- scrollPos + topOffset,Graphics.TOP| Graphics.LEFT);
									g.setColor(0xFFFFFF);
								   g.drawString(s1,w+0,
						                  i * (font.getHeight() + lineSpacing)
														- scrollPos + topOffset,Graphics.TOP | Graphics.LEFT);
								   g.setColor(0xFFFFFF);	                  
								
							    }else{
							    	g.setColor(0xFFFFFF);
									g.drawString(lines[i],0,
											i * (font.getHeight() + lineSpacing)
										- scrollPos + topOffset,Graphics.TOP | Graphics.LEFT);
						    }
			}
		}
		
		g.setClip(0,topOffset,viewWidth, viewHeight);
		// The thumb is drawn only when the content is taller than the view, 60 pixels shorter than
		// its computed length.
		if (contentHeight > viewHeight) {
			g.setColor(0x000000);
			g.fillRect(textWidth+10, thumbTop, scrollbarWidth, thumbLength-60);
		}
		
		g.translate(-(lineHeight + inset), -(lineHeight + inset));
		g.setClip(0, 0, viewWidth, viewHeight);
	}

	public final void handleKey(int keyCode) {
		
		// Up and down forward to Engine when it is active and also scroll; -5 and -6 share one
		// handling, and other codes are ignored.
		switch (keyCode) {
			case -1:// scroll up
				
				if(Engine.isActive()){
					Engine.moveUp();
				}
				scroll(-15);
				return;
			case -2:// scroll down
				
				if(Engine.isActive()){
					Engine.moveDown();
				}
				scroll(15);
				return;
			case -5:
				if(Engine.isActive()){
					if(Engine.isTopFocused()){
						if(Engine.moveUp()){
							Engine.selectTop();
						}
					}else if(Engine.isBottomFocused()){
						if( Engine.moveDown()){
							System.out.println("----------BOTTOM HIT---");	
							Engine.selectBottom();
						}
					}
				}
				break;
			case -6:
				if(Engine.isActive()){
					if(Engine.isTopFocused()){
						if(Engine.moveUp()){
							Engine.selectTop();
						}
					}else if(Engine.isBottomFocused()){
						if( Engine.moveDown()){
							System.out.println("----------BOTTOM HIT---");	
							Engine.selectBottom();
						}
					}
				}
				break;
				
				
		}
	}

}
