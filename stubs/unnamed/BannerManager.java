/*
 * Stand-in for the ad SDK's BannerManager (package unnamed), not the SDK itself:
 * banners are off, with zero sizes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BannerManager {

	public static String getDeviceModel() {
		return System.getProperty("microedition.platform") + "";
	}

	/**
	 * Fixed at false in this stub, so banners never show, and every height getter returns 0.
	 */
	public static boolean isActive() {
		return false;
	}

	public static boolean isBusy() {
		return false;
	}

	public static void setLayout(int width, int height, int top, int bottom) {
	}

	public static void setTopBannerSize(int width, int height) {
	}

	public static void setBottomBannerSize(int width, int height) {
	}

	public static void paintTopBanner(Graphics g) {
	}

	public static void paintBottomBanner(Graphics g) {
	}

	public static int getTopBannerHeight() {
		return 0;
	}

	public static int getBottomBannerHeight() {
		return 0;
	}

	public static void setTopPressed(boolean pressed) {
	}

	public static void setBottomPressed(boolean pressed) {
	}

	public static boolean isTopPressed() {
		return false;
	}

	public static boolean isBottomPressed() {
		return false;
	}

	public static boolean isTopReady() {
		return false;
	}

	public static boolean isBottomReady() {
		return false;
	}

	public static void openTopBanner() {
	}

	public static void openBottomBanner() {
	}
}
