/*
 * Stand-in for the ad SDK's Engine (package unnamed), not the SDK itself: ads are off.
 * It keeps the MIDlet and the view it is handed, shows what the game hands it,
 * shows the view when the splash is over, and answers false to the rest.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Engine {

	static MIDlet midlet;
	private static Displayable view;

	public Engine(MIDlet midlet, Displayable view) {
		Engine.midlet = midlet;
		Engine.view = view;
	}

	public static void setup(int width, int height, int a, int b) {
	}

	public static void setScreenSize(int width, int height) {
	}

	public static boolean isActive() {
		return false;
	}

	public static void show(Displayable d) {
		Display.getDisplay(midlet).setCurrent(d);
	}

	public static void splashFinished() {
		show(view);
	}

	public static void reset() {
	}

	public void shutdown() {
	}

	public static boolean moveUp() {
		return false;
	}

	public static boolean moveDown() {
		return false;
	}

	public static boolean isTopFocused() {
		return false;
	}

	public static boolean isBottomFocused() {
		return false;
	}

	public static void selectTop() {
	}

	public static void selectBottom() {
	}
}
