/*
 * Holds the program's shared interface text, three fonts, a mutable score and a blocking HTTP GET
 * helper. The strings and fonts are static finals set once when the class loads. httpGet opens a
 * connection through Connector and reads the whole body as text; on a non-OK status or any
 * exception it returns the sentinel "-1".
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Font;

public final class Common {

	public static final String nameFormTitle = "High Score";
	public static final String nameFieldLabel = "Your name";
	public static final String okLabel = "OK";
	public static final String backLabel = "Back";
	public static final String scoreTitle = "Well played!";
	public static final String scoreMessage = "Enter your name";
	public static final String alertTitle = "High Score";
	public static final String nameRequiredMessage = "Please enter your name first.";
	public static final String emptyNameMessage = "The name cannot be empty.";
	public static final String invalidNameMessage = "The name cannot hold #.";
	public static final String serverErrorMessage = "The score server cannot be reached.";
	public static final String submitSuccessMessage = "Your score was sent.";
	public static final String levelsLabel = "Levels";
	public static final String[] saveOptions = { "Save", "Submit", "Save and Submit" };

	/**
	 * Each font is fetched once, at class load, and shared by all code that reads it.
	 */
	public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static final Font textFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	public static final Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	public static int currentScore = 0;

	// GET through the connection framework: the body, or "-1" when the request fails
	public static String httpGet(String url) {
		HttpConnection connection = null;
		InputStream in = null;
		try {
			connection = (HttpConnection) Connector.open(url);
			// Any status other than 200 returns before a stream is opened, and the finally block
			// still closes the connection.
			if (connection.getResponseCode() != HttpConnection.HTTP_OK) {
				return "-1";
			}
			in = connection.openInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			int b;
			// read() gives -1 only at end of stream, so the loop copies every byte without needing
			// a content length.
			while ((b = in.read()) != -1) {
				body.write(b);
			}
			return new String(body.toByteArray(), "UTF-8");
		} catch (Exception e) {
			System.out.println("Problem in httpGet=" + e);
			return "-1";
		} finally {
			// The stream is closed before its connection, and a failure in either close is
			// swallowed so it cannot replace the value already being returned.
			try {
				if (in != null) {
					in.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
