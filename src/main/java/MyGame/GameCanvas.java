package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The loading screen that midMain.showScreen() shows between screens. */
public final class GameCanvas extends Canvas {

	// The screen to open when loading ends.
	public static int screenId;
	public static int flag;

	public int frameTimer;
	public midMain owner;

	public GameCanvas(midMain owner) {
		this.owner = owner;
		setFullScreenMode(true);
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Layout.screenWidth, Layout.screenHeight);
		// The bar grows 4 px a frame and fills the width as frameTimer runs out.
		g.setColor(0xFFFFFF);
		g.fillRect(0, Layout.screenHeight / 2, Layout.screenWidth - 4 * frameTimer, Layout.unit / 2);
	}

	public final void update() {
		if (--frameTimer > 0) {
			return;
		}
		if (screenId == Layout.SCREEN_CORE) {
			owner.game.loadImages();
			owner.sound.playSound(1);
		}
		Layout.screenMode = screenId;
		owner.showFullScreenAd();
	}
}
