package MyGame;

public final class GameSettings {

	// 0 plays against the computer, 1 is two people on one phone.
	public static int mode;
}
