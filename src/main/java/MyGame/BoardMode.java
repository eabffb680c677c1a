package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** What VersusMode and ComputerMode share: the cursor column, the discs and the side to move. */
public abstract class BoardMode {

	static int cursor;

	GameCore owner;
	// 1 or 2: the player whose disc drops next.
	int mover;
	private Image[] discs;

	BoardMode(GameCore owner) {
		this.owner = owner;
	}

	public static void selectNext() {
		cursor = (cursor + 1) % GameCore.COLUMNS;
	}

	public static void selectPrevious() {
		cursor = (cursor + GameCore.COLUMNS - 1) % GameCore.COLUMNS;
	}

	public final void load() throws IOException {
		discs = new Image[] { Layout.scale(Image.createImage("/page3/play/player1.png"), owner.cell, owner.cell),
				Layout.scale(Image.createImage("/page3/play/player2.png"), owner.cell, owner.cell) };
	}

	public void reset() {
		cursor = GameCore.COLUMNS / 2;
		mover = 1;
	}

	public final void draw(Graphics g) {
		owner.draw(g, discs, cursor, mover);
	}

	public void confirm() {
		move(cursor);
	}

	public final void pointerPressed(int x) {
		int column = owner.columnAt(x);
		if (column >= 0) {
			cursor = column;
			confirm();
		}
	}

	/** Drops the mover's disc into column, then passes the move on or ends the round. */
	final void move(int column) {
		int outcome = owner.play(column, mover);
		if (outcome == 0) {
			mover = 3 - mover;
		} else if (outcome > 0) {
			end(outcome == 1);
		}
	}

	/** Sets the result: the mover made four, or the board is full. */
	abstract void end(boolean four);
}
