package MyGame;

/** Two people taking turns on one phone. */
public final class VersusMode extends BoardMode {

	public static final int PLAYER1_WIN = 1;
	public static final int PLAYER2_WIN = 2;
	public static final int DRAW = 3;

	// 0 while the round is played.
	public static int result;

	public VersusMode(GameCore owner) {
		super(owner);
	}

	public final void reset() {
		super.reset();
		result = 0;
	}

	final void end(boolean four) {
		result = !four ? DRAW : mover == 1 ? PLAYER1_WIN : PLAYER2_WIN;
	}
}
