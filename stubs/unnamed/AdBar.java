/*
 * Stand-in for the ad SDK's AdBar (package unnamed), not the SDK itself:
 * the bar is off, with zero sizes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class AdBar {

	public static String getDeviceModel() {
		return System.getProperty("microedition.platform") + "";
	}

	public static boolean isEnabled() {
		return false;
	}

	public static boolean isOpening() {
		return false;
	}

	public static void setLayout(int width, int height, int top, int bottom) {
	}

	public static void drawTop(Graphics g) {
	}

	public static void drawBottom(Graphics g) {
	}

	public static int getTopHeight() {
		return 0;
	}

	public static int getBottomHeight() {
		return 0;
	}

	public static void setTopSelected(boolean selected) {
	}

	public static void setBottomSelected(boolean selected) {
	}
}
