/*
 * Starts the game and checks screens by the colour of placeholder images painted at fixed points.
 * These cover the logo and splash, the menu's buttons, the sound and vibration toggles, help, the
 * mode choice and exit. ScrollTextBox is also checked on its own for stepped scrolling that stops
 * at both ends. Its scrollPos is static, so every box shares one value.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

// The start and the main menu
public class StartTest {

	@Test
	public void startShowsLogoThenSplashThenMainMenu() throws Exception {
		StartMidlet midlet = Phone.start();
		assertTrue(Phone.current() instanceof SplashCanvas);
		// The logo shows first, read at the screen's centre.
		assertEquals(Phone.colour("/logo.png"), Phone.pixel(Phone.paint(Phone.current()), 180, 320));
		int splash = Phone.colour("/splash.png");
		// Repaints up to eight times until the centre pixel turns the splash colour; all the work
		// is in the loop's condition.
		for (int i = 0; i < 8 && Phone.pixel(Phone.paint(Phone.current()), 180, 320) != splash; i++) {
		}
		assertEquals(splash, Phone.pixel(Phone.paint(Phone.current()), 180, 320));
		// the splash's own timer hands on to the main menu
		Phone.waitFor(() -> Phone.current() == midlet.view, 15000);
		// Play is at (180, 340) and High Score at (280, 460), the spots other tests tap.
		assertEquals(Phone.colour("/unselect/Play-Unselect.png"), Phone.pixel(Phone.paint(midlet.view), 180, 340));
		assertEquals(Phone.colour("/unselect/High-Score-Unselect.png"), Phone.pixel(Phone.paint(midlet.view), 280, 460));
	}

	@Test
	public void soundAndVibrationButtonsToggleTheirSettingAndIcon() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		// Each tap flips MainMenuCanvas.soundOn and the icon painted at the button, and the second
		// tap restores both.
		Phone.tap(midlet.view, 40, 80);
		assertFalse(MainMenuCanvas.soundOn);
		assertEquals(Phone.colour("/unselect/Sound-Off-unselect.png"), Phone.pixel(Phone.paint(midlet.view), 40, 80));
		Phone.tap(midlet.view, 40, 80);
		assertTrue(MainMenuCanvas.soundOn);
		assertEquals(Phone.colour("/unselect/Sound-Unselect.png"), Phone.pixel(Phone.paint(midlet.view), 40, 80));

		// Vibration toggles the same way at (40, 145).
		Phone.tap(midlet.view, 40, 145);
		assertFalse(MainMenuCanvas.vibrateOn);
		assertEquals(Phone.colour("/unselect/Vibration-Off-Uselect.png"), Phone.pixel(Phone.paint(midlet.view), 40, 145));
		Phone.tap(midlet.view, 40, 145);
		assertTrue(MainMenuCanvas.vibrateOn);
	}

	@Test
	public void helpScrollsWithinItsBoundsAndReturnsToTheMenu() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		Phone.tap(midlet.view, 275, 135);
		assertTrue(Phone.current() instanceof HelpCanvas);
		HelpCanvas help = (HelpCanvas) Phone.current();

		// on 360x640 the whole text fits: the keys and a drag leave it where it is
		Phone.key(help, -2);
		// Neither key -2 nor this 100-pixel upward drag moves scrollPos off 0.
		Phone.press(help, 180, 300);
		Phone.drag(help, 180, 200);
		Phone.release(help, 180, 200);
		assertEquals(0, ScrollTextBox.scrollPos);

		// the Back button, then the right soft key
		Phone.tap(help, 300, 515);
		assertSame(midlet.view, Phone.current());
		Phone.tap(midlet.view, 275, 135);
		// scrollPos is still 0 when help reopens.
		assertEquals(0, ScrollTextBox.scrollPos);
		// The right soft key, -7, also returns to the menu.
		Phone.key(help, -7);
		assertSame(midlet.view, Phone.current());
	}

	@Test
	public void aLongTextScrollsByStepsAndStopsAtBothEnds() throws Exception {
		Phone.start();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 60; i++) {
			text.append(" # line ").append(i);
		}
		// Sixty pieces of text in a 360 by 300 box leave room to scroll.
		ScrollTextBox box = new ScrollTextBox(text.toString(), 360, 300);
		// At the top, -1 leaves scrollPos at 0, and -2 then moves it down one step of 15.
		box.handleKey(-1);
		assertEquals(0, ScrollTextBox.scrollPos);
		box.handleKey(-2);
		assertEquals(15, ScrollTextBox.scrollPos);
		int bottom = -1;
		// Stepping down until scrollPos stops changing finds the bottom limit.
		while (bottom != ScrollTextBox.scrollPos) {
			bottom = ScrollTextBox.scrollPos;
			box.handleKey(-2);
		}
		assertTrue(bottom > 15);
		box.handleKey(-1);
		// One -1 from the bottom gives bottom - 15, the same step size upward.
		assertEquals(bottom - 15, ScrollTextBox.scrollPos);
	}

	@Test
	public void startOpensTheModeChoiceAndBackReturns() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		// Start opens the mode choice in the same canvas. Easy, Hard and Survival sit at y 220,
		// 320 and 420, the y values that other tests tap.
		Phone.tap(midlet.view, 180, 340);
		assertEquals(midlet.view.stateLevels, midlet.view.state);
		Image choice = Phone.paint(midlet.view);
		assertEquals(Phone.colour("/unselect/Easy_US.png"), Phone.pixel(choice, 180, 220));
		assertEquals(Phone.colour("/unselect/Hard_US.png"), Phone.pixel(choice, 180, 320));
		assertEquals(Phone.colour("/unselect/survival_u.png"), Phone.pixel(choice, 180, 420));
		// (315, 505) returns the canvas to stateMain.
		Phone.tap(midlet.view, 315, 505);
		assertEquals(midlet.view.stateMain, midlet.view.state);
	}

	@Test
	public void exitClosesTheGame() throws Exception {
		StartMidlet midlet = Phone.startToMenu();
		// Exit is pressed and painted like a tap, but the release is called directly, without
		// Phone.release's extra wait on the event thread. The test passes once MIDletBridge holds
		// no context for the MIDlet.
		Phone.press(midlet.view, 275, 80);
		Phone.paint(midlet.view);
		Phone.ui(() -> midlet.view.pointerReleased(275, 80));
		Phone.waitFor(() -> org.microemu.MIDletBridge.getMIDletContext(midlet) == null, 5000);
	}
}
