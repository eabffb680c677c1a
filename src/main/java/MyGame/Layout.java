/*
 * Shared static layout state that every screen reads: the screen size, the unit that rows and
 * banners are sized by, the loop's tick length and the screen the loop drives. init() scales the
 * banner from screenWidth and unit, so both must be set first.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class Layout {

	// Screen 0 is the menu.
	public static final int SCREEN_CORE = 1;
	public static final int SCREEN_CANVAS = 2;

	public static int screenWidth;
	public static int screenHeight;
	public static int unit;
	public static int tickMillis = 100;
	// The screen that the game loop ticks.
	public static int screenMode;
	public static boolean ready;
	public static Image fallbackImage;

	public static void init() {
		try {
			fallbackImage = scale(Image.createImage("/banner.png"), screenWidth / 2, unit);
			// Only reached when the banner loads, so ready stays false on failure.
			ready = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Returns a copy of source resized to width x height, nearest pixel. */
	public static Image scale(Image source, int width, int height) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();
		int[] in = new int[sourceWidth * sourceHeight];
		int[] out = new int[width * height];
		source.getRGB(in, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Each target pixel multiplies before dividing, so 3x2 scaled to 6x5 sends target
				// (3, 2) to source column 3*3/6=1, row 2*2/5=0.
				out[y * width + x] = in[y * sourceHeight / height * sourceWidth + x * sourceWidth / width];
			}
		}
		return Image.createRGBImage(out, width, height, true);
	}
}
