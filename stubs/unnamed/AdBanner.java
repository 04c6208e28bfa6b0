/*
 * Stand-in for the ad SDK's AdBanner (package unnamed), not the SDK itself: ads are off,
 * no free-apps or remove-ads button, zero sizes. exitScreen() ends the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class AdBanner {

	public static boolean isEnabled() {
		return false;
	}

	public static String platformId() {
		return System.getProperty("microedition.platform") + "";
	}

	public static boolean hasFreeAppButton() {
		return false;
	}

	public static boolean hasRemoveAdButton() {
		return false;
	}

	/**
	 * This stub has no exit screen: it ends the MIDlet through Engine.midlet at once and returns
	 * null, so a caller gets nothing to show.
	 */
	public static Displayable exitScreen() {
		Engine.midlet.notifyDestroyed();
		return null;
	}

	public static void showExitScreen(Displayable d) {
	}

	public static void showScreen(Displayable d) {
	}

	public static void openAdScreen(Displayable d) {
	}

	public static void openFreeApps() {
	}

	public static void setLayout(int width, int height, int top, int bottom) {
	}

	public static void drawTop(Graphics g) {
	}

	public static void drawBottom(Graphics g) {
	}

	public static boolean isTopVisible() {
		return false;
	}

	public static boolean isBottomVisible() {
		return false;
	}

	public static int primaryWidth() {
		return 0;
	}

	public static int primaryHeight() {
		return 0;
	}

	public static int secondaryWidth() {
		return 0;
	}

	public static int secondaryHeight() {
		return 0;
	}

	public static void setPrimarySize(int width, int height) {
	}

	public static void setSecondarySize(int width, int height) {
	}

	public static boolean isPrimaryPressed() {
		return false;
	}

	public static boolean isSecondaryPressed() {
		return false;
	}

	public static void setPrimaryPressed(boolean pressed) {
	}

	public static void setSecondaryPressed(boolean pressed) {
	}

	public static void activatePrimary() {
	}

	public static void activateSecondary() {
	}

	public static int getRefreshInterval() {
		return 0;
	}

	public static void tickAd(boolean paused) {
	}

	public static boolean isBackgroundAllowed() {
		return false;
	}
}
