package MyGame;

import java.util.Random;

/** The person (player 1) against the computer (player 2). */
public final class ComputerMode extends BoardMode {

	public static final int WIN = 1;
	public static final int LOSE = 2;
	public static final int DRAW = 3;

	// 0 while the round is played.
	public static int result;

	private Random random = new Random();

	public ComputerMode(GameCore owner) {
		super(owner);
	}

	public final void reset() {
		super.reset();
		result = 0;
	}

	/** Ignored while the computer's move is pending. */
	public final void confirm() {
		if (mover == 1) {
			super.confirm();
		}
	}

	/** Called each frame: makes the computer's pending move. */
	public final void advanceTurn() {
		if (mover != 2) {
			return;
		}
		// Its own four first, else block the person's, else any open column.
		int column = owner.winningColumn(2);
		if (column < 0) {
			column = owner.winningColumn(1);
		}
		while (column < 0 || !owner.isOpen(column)) {
			column = random.nextInt(GameCore.COLUMNS);
		}
		move(column);
	}

	final void end(boolean four) {
		result = !four ? DRAW : mover == 1 ? WIN : LOSE;
	}
}
