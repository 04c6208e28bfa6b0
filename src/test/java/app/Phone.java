package app;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The MIDlet in MicroEmulator's headless host, driven through its canvases' handlers on the host's event thread
final class Phone {

	/**
	 * The MIDlet started last; every helper acts on it.
	 */
	static StartMidlet midlet;
	private static String home;

	// starts the game as the phone does, its record stores in files under a home of this test run's
	static StartMidlet start() throws Exception {
		// Made once per JVM, so the record stores outlive restart() and also carry over between
		// tests in one run.
		if (home == null) {
			home = Files.createTempDirectory("phone").toString();
		}
		System.setProperty("user.home", home);
		// Kept so that the wait below does not take the previous start's MIDlet for the new one.
		final MIDlet before = MIDletBridge.getCurrentMIDlet();
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "file", "--resizableDevice", "360", "640", "app.StartMidlet" });
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != before && MIDletBridge.getCurrentMIDlet() != null, 10000);
		midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
		waitFor(() -> current() != null, 10000);
		return midlet;
	}

	// started, and the splash painted through to the main menu
	static StartMidlet startToMenu() throws Exception {
		start();
		// Each paint moves the splash on; with no limit, this never ends if the menu never shows.
		while (current() != midlet.view) {
			paint(current());
		}
		return midlet;
	}

	// closes the game as the phone does and starts it again
	static StartMidlet restart() throws Exception {
		midlet.destroyApp(true);
		return startToMenu();
	}

	static Displayable current() {
		return midlet.display.getCurrent();
	}

	/**
	 * Runs the action on the event thread and blocks up to 10 seconds; anything it throws is
	 * rethrown here as an AssertionError, so a failing handler fails the test.
	 */
	static void ui(final ThrowingRunnable action) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		midlet.display.callSerially(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				failure[0] = t;
			} finally {
				done.countDown();
			}
		});
		try {
			if (!done.await(10, java.util.concurrent.TimeUnit.SECONDS)) {
				throw new AssertionError("the host's event thread did not run it");
			}
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	static Image paint(final Displayable screen) {
		// 360x640, the size the device is given in start().
		final Image image = Image.createImage(360, 640);
		ui(() -> call(screen, "paint", new Class[] { Graphics.class }, image.getGraphics()));
		return image;
	}

	// the colour of a placeholder image
	static int colour(String resource) throws Exception {
		return pixel(Image.createImage(resource), 0, 0);
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Alpha is dropped, so colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}

	static void press(Displayable screen, int x, int y) {
		pointer(screen, "pointerPressed", x, y);
	}

	static void drag(Displayable screen, int x, int y) {
		pointer(screen, "pointerDragged", x, y);
	}

	// and waits for the screen that the release shows
	static void release(Displayable screen, int x, int y) {
		pointer(screen, "pointerReleased", x, y);
		// callSerially runs in order, so this empty task runs after any work the release queued,
		// and the screen it shows is current on return.
		ui(() -> {
		});
	}

	// a press and a release at one point, with the paint between them that the phone does
	static void tap(Displayable screen, int x, int y) {
		press(screen, x, y);
		paint(screen);
		release(screen, x, y);
	}

	// pulls the slingshot back from its middle to (x, y) and lets go
	static void shoot(Displayable screen, int x, int y) {
		press(screen, 180, 540);
		// The pull passes through a midpoint at y 560: shoot(s, 100, 600) drags via (140, 560).
		drag(screen, (180 + x) / 2, 560);
		drag(screen, x, y);
		release(screen, x, y);
	}

	static void key(Displayable screen, int keyCode) {
		ui(() -> call(screen, "keyPressed", new Class[] { int.class }, Integer.valueOf(keyCode)));
		ui(() -> {
		});
	}

	private static void pointer(Displayable screen, String handler, int x, int y) {
		ui(() -> call(screen, handler, new Class[] { int.class, int.class }, Integer.valueOf(x), Integer.valueOf(y)));
	}

	static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		// Searches superclasses too, so inherited handlers are found, and setAccessible reaches
		// private ones; what the method throws arrives wrapped in an InvocationTargetException.
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, types);
				method.setAccessible(true);
				return method.invoke(target, args);
			} catch (NoSuchMethodException e) {
				// declared higher up
			}
		}
		throw new NoSuchMethodException(name);
	}

	static Object get(Object target, String name) throws Exception {
		return field(target, name).get(target);
	}

	static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target, value);
	}

	private static Field field(Object target, String name) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// declared higher up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/**
	 * Polls every 20 ms; a condition that throws ends the wait with that exception.
	 */
	static void waitFor(Condition condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	interface ThrowingRunnable {
		void run() throws Exception;
	}
}
