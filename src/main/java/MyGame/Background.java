/*
 * Paints the backdrop: the image at the top-left corner when one is set, else a dark green fill
 * over Layout's screen size.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {

	// Stays null when bg.png fails to load.
	public Image image;

	public final void draw(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(0x004000);
			g.fillRect(0, 0, Layout.screenWidth, Layout.screenHeight);
		}
	}
}
