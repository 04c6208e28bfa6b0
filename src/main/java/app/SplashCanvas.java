/*
 * Shows a logo with a caption for the first four paints, then a splash image for three more, and
 * from the eighth paint on calls Engine.splashFinished on each paint. The stage depends only on
 * how many times paint has run. showNotify starts a timer that runs SplashTickTask every second
 * after 100 ms, and hideNotify cancels it.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Engine;

public final class SplashCanvas extends Canvas
{
	private java.util.Timer timer;
	private int frameCount = 0;
	private Image logo;
	private Font font;;

	public SplashCanvas(StartMidlet splashMidlet){
		setFullScreenMode(true);
		this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		try {
			logo = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
	}

	public final void paint(Graphics g){
		this.frameCount++;
		System.out.println(frameCount);
		g.setColor(0x000000);
		g.fillRect(0,0,getWidth(),getHeight());
		//logo
		
		if(frameCount < 5){   
			g.drawImage(logo, getWidth()/2,getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
			g.setColor(0xFFFFFF);
			g.setFont(font);
			g.drawString("www.studio.example", getWidth()/2,getHeight()-100,Graphics.TOP |Graphics.HCENTER);
		}
		else if(frameCount >= 5 && frameCount < 8){
			g.drawImage(GameImages.splashImage, getWidth()/2,getHeight()/2,Graphics.VCENTER|Graphics.HCENTER);
		}
		else{
			Engine.splashFinished();
			
		}
	
	}

	protected final void showNotify(){
		if (timer == null){
			timer = new Timer();
			timer.schedule(new SplashTickTask(this),100,1000);
		}
	}

	protected final void hideNotify(){            
		if (timer != null){
			timer.cancel();
			timer = null;
		}
		
	}

	/**
	 * Repaints and waits until paint has finished.
	 */
	public final void refresh(){
		repaint();
		serviceRepaints();
	}

}
