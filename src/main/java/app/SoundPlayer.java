/*
 * Loads three short sound clips from the /SOUNDS resources and plays each on request, one play
 * method per clip.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer {

	private Player addSound;
	private Player popSound;
	private Player releaseSound;

	/**
	 * Each player is realized and prefetched up front, so that start() has less work left when a
	 * sound is played. The first exception stops loading and is printed, leaving any player not
	 * yet created null.
	 */
	public SoundPlayer(MainMenuCanvas mainMenuCanvas) {

		try {
			addSound = Manager.createPlayer(getClass().getResourceAsStream(
					"/SOUNDS/add.wav"), "audio/x-wav");
			popSound = Manager.createPlayer(getClass().getResourceAsStream(
					"/SOUNDS/pop.mp3"), "audio/mpeg");
			releaseSound = Manager.createPlayer(getClass().getResourceAsStream(
					"/SOUNDS/release.wav"), "audio/x-wav");

			if (addSound != null) {
				addSound.setLoopCount(1);
				addSound.realize();
				addSound.prefetch();

			}
			if (popSound != null) {
				popSound.setLoopCount(1);
				popSound.realize();
				popSound.prefetch();
			}
			if (releaseSound != null) {
				releaseSound.setLoopCount(1);
				releaseSound.realize();
				releaseSound.prefetch();
			}

		} catch (Exception e) {
			System.out.println("MediaException in load sound on emulator==>"
					+ e);

		}
	}

	/**
	 * Skips a clip that failed to load. An error from start() is printed and swallowed, so a
	 * failed play is silent; the same holds for the two methods below.
	 */
	public final void playAddSound(int volume) {
		if (addSound != null) {
			try {
				addSound.setLoopCount(1);
				addSound.start();
			} catch (Exception e) {
				System.out.println("play ex ==> " + e);
			}
		}
	}

	public final void playPopSound(int volume) {
		if (popSound != null) {
			try {
				popSound.setLoopCount(1);
				popSound.start();
			} catch (Exception e) {
				System.out.println("play ex ==> " + e);
			}
		}
	}

	public final void playReleaseSound(int volume) {
		if (releaseSound != null) {
			try {
				releaseSound.setLoopCount(1);
				releaseSound.start();
			} catch (Exception e) {
				System.out.println("play ex ==> " + e);
			}
		}
	}

}
