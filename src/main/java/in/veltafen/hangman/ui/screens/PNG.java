/*
 * Turns a Pixmap into the bytes of a PNG file held in memory, using libGDX's PixmapIO encoder.
 */
package in.veltafen.hangman.ui.screens;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Encodes a Pixmap as PNG file bytes. */
public class PNG {

	public static byte[] toPNG(Pixmap pixmap) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PixmapIO.PNG writer = new PixmapIO.PNG();
		try {
			writer.write(bytes, pixmap);
		} finally {
			// Runs even if writing throws, so the encoder is disposed on every path.
			writer.dispose();
		}
		return bytes.toByteArray();
	}
}
