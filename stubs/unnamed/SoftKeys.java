/*
 * Stand-in for the ad SDK's SoftKeys bar (package unnamed), not the SDK itself:
 * the bar is off, with zero sizes.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class SoftKeys {

	public static boolean isEnabled() {
		return false;
	}

	public static boolean isHidden() {
		return false;
	}

	public static String getModel() {
		return System.getProperty("microedition.platform") + "";
	}

	public static void setLayout(int width, int height, int top, int bottom) {
	}

	public static void drawBar(Graphics g) {
	}

	public static void drawPressed(Graphics g) {
	}

	public static int topButtonWidth() {
		return 0;
	}

	public static int topButtonHeight() {
		return 0;
	}

	public static int bottomButtonWidth() {
		return 0;
	}

	public static int bottomButtonHeight() {
		return 0;
	}

	public static void setTopPressed(boolean pressed) {
	}

	public static void setBottomPressed(boolean pressed) {
	}

	public static void resetFor(Displayable d) {
	}
}
