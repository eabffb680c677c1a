/*
 * The constructor starts one thread that never stops. Every tickMillis it updates and repaints the
 * loading canvas or the game, and it only repaints the menu for any other screenMode.
 */
package MyGame;

/** The game loop: ticks and repaints the screen that Layout.screenMode names. */
public final class ScreenRouter implements Runnable {

	private MenuScreen menu;
	private GameCore game;
	private GameCanvas canvas;

	public ScreenRouter(MenuScreen menu, GameCore game, GameCanvas canvas) {
		this.menu = menu;
		this.game = game;
		this.canvas = canvas;
		new Thread(this).start();
	}

	public final void run() {
		while (true) {
			try {
				Thread.sleep(Layout.tickMillis);
			} catch (InterruptedException e) {
			}
			if (Layout.screenMode == Layout.SCREEN_CANVAS) {
				canvas.update();
				canvas.repaint();
			} else if (Layout.screenMode == Layout.SCREEN_CORE) {
				game.update();
				game.repaint();
			} else {
				menu.repaint();
			}
		}
	}
}
