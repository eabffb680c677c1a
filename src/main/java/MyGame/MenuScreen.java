/*
 * Draws the three entries centred on black, with the selected one in yellow, and moves the
 * selection by keys or taps. Choosing an entry either exits or stores its index as
 * GameSettings.mode and opens the game screen.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {

	private static final String[] ITEMS = { "Play vs Computer", "Play vs Friend", "Exit" };

	private midMain owner;
	private int selected;

	public MenuScreen(midMain owner) {
		this.owner = owner;
		setFullScreenMode(true);
		// The first canvas made sets the screen size that every screen lays out by.
		Layout.screenWidth = getWidth();
		Layout.screenHeight = getHeight();
	}

	public final void reset() {
		selected = 0;
	}

	private int itemTop(int index) {
		return Layout.screenHeight / 3 + index * Layout.unit;
	}

	public final void paint(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, Layout.screenWidth, Layout.screenHeight);
		for (int i = 0; i < ITEMS.length; i++) {
			g.setColor(i == selected ? 0xFFFF00 : 0xFFFFFF);
			g.drawString(ITEMS[i], Layout.screenWidth / 2, itemTop(i), Graphics.TOP | Graphics.HCENTER);
		}
	}

	public final void keyPressed(int key) {
		// -1 moves up and -2 moves down, both wrapping through the entries; -5 chooses.
		if (key == -1) {
			selected = (selected + ITEMS.length - 1) % ITEMS.length;
		} else if (key == -2) {
			selected = (selected + 1) % ITEMS.length;
		} else if (key == -5) {
			choose();
		}
		repaint();
	}

	public final void pointerPressed(int x, int y) {
		for (int i = 0; i < ITEMS.length; i++) {
			// Entry i spans one unit from itemTop(i); on a 240-pixel-high screen with unit 20,
			// y=100 hits entry 1, since entry 0 runs from 80 to 99.
			if (y >= itemTop(i) && y < itemTop(i + 1)) {
				selected = i;
				choose();
			}
		}
	}

	private void choose() {
		if (selected == 2) {
			owner.exitApp();
		} else {
			// Indexes 0 and 1 match GameSettings.mode's values, so the index is stored unchanged.
			GameSettings.mode = selected;
			owner.showScreen(Layout.SCREEN_CORE, -1);
		}
	}
}
