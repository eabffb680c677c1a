package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The game screen, and the board rules that both modes play by. */
public final class GameCore extends Canvas {

	public static final int ACTION_MENU = 1;
	public static final int ACTION_RESULT = 2;
	public static final int COLUMNS = 7;
	public static final int ROWS = 6;

	public static boolean roundActive;
	public static int pendingAction;

	public midMain owner;
	private GameScreen screen;
	// board[column][row] holds 0 for empty, else the player (1 or 2); row 0 is the top.
	int[][] board = new int[COLUMNS][ROWS];
	int cell;
	private int left;
	private int top;

	public GameCore(midMain owner) {
		this.owner = owner;
		setFullScreenMode(true);
		screen = new GameScreen(this);
	}

	public final void reset() {
		board = new int[COLUMNS][ROWS];
		roundActive = true;
		screen.reset();
	}

	public final void loadImages() {
		// The board and one row above it for the cursor disc fit between the two banners.
		int height = Layout.screenHeight - 2 * Layout.unit;
		cell = Math.min(Layout.screenWidth, height) / (ROWS + 1);
		left = (Layout.screenWidth - COLUMNS * cell) / 2;
		top = Layout.unit + (height - (ROWS + 1) * cell) / 2 + cell;
		screen.loadImages();
	}

	public final void update() {
		if (pendingAction == ACTION_MENU) {
			pendingAction = 0;
			owner.showScreen(0, -1);
		} else if (pendingAction == ACTION_RESULT) {
			pendingAction = 0;
			owner.showScreen(Layout.SCREEN_CORE, -1);
		} else {
			screen.update();
		}
	}

	/** Drops player's disc into column; returns the row it lands in, or -1 when the column is full. */
	public final int drop(int column, int player) {
		for (int row = ROWS - 1; row >= 0; row--) {
			if (board[column][row] == 0) {
				board[column][row] = player;
				return row;
			}
		}
		return -1;
	}

	/** Whether the disc at column, row has four of its side in a line through it. */
	public final boolean four(int column, int row) {
		int[] steps = { 1, 0, 0, 1, 1, 1, 1, -1 };
		for (int i = 0; i < steps.length; i += 2) {
			int count = 1;
			for (int sign = -1; sign <= 1; sign += 2) {
				int c = column + sign * steps[i];
				int r = row + sign * steps[i + 1];
				while (c >= 0 && c < COLUMNS && r >= 0 && r < ROWS && board[c][r] == board[column][row]) {
					count++;
					c += sign * steps[i];
					r += sign * steps[i + 1];
				}
			}
			if (count >= 4) {
				return true;
			}
		}
		return false;
	}

	public final boolean isOpen(int column) {
		return board[column][0] == 0;
	}

	public final boolean isFull() {
		for (int column = 0; column < COLUMNS; column++) {
			if (isOpen(column)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Drops player's disc into column and ends the round on four in a line or a full board.
	 * Returns -1 when the column is full, 1 for four in a line, 2 for a full board, else 0.
	 */
	public final int play(int column, int player) {
		int row = drop(column, player);
		if (row < 0) {
			return -1;
		}
		boolean won = four(column, row);
		if (won || isFull()) {
			roundActive = false;
			return won ? 1 : 2;
		}
		return 0;
	}

	/** The column where player's disc would make four, or -1. */
	public final int winningColumn(int player) {
		for (int column = 0; column < COLUMNS; column++) {
			int row = drop(column, player);
			if (row >= 0) {
				boolean wins = four(column, row);
				board[column][row] = 0;
				if (wins) {
					return column;
				}
			}
		}
		return -1;
	}

	/** The column under x, or -1 beside the board. */
	public final int columnAt(int x) {
		return x >= left && x < left + COLUMNS * cell ? (x - left) / cell : -1;
	}

	/** Draws the board with its discs, and the mover's disc above the cursor column. */
	public final void draw(Graphics g, Image[] discs, int cursor, int mover) {
		g.setColor(0x0000A0);
		g.fillRect(left, top, COLUMNS * cell, ROWS * cell);
		g.setColor(0xFFFFFF);
		for (int column = 0; column < COLUMNS; column++) {
			for (int row = 0; row < ROWS; row++) {
				if (board[column][row] == 0) {
					g.fillArc(left + column * cell + 2, top + row * cell + 2, cell - 4, cell - 4, 0, 360);
				} else {
					g.drawImage(discs[board[column][row] - 1], left + column * cell, top + row * cell, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
		if (roundActive) {
			g.drawImage(discs[mover - 1], left + cursor * cell, top - cell, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void paint(Graphics g) {
		screen.render(g);
	}

	public final void keyPressed(int key) {
		screen.keyPressed(key);
	}

	public final void pointerPressed(int x, int y) {
		screen.pointerPressed(x, y);
	}
}
