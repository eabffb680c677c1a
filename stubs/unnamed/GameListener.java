// Stand-in for the ad network's callback interface: the calls its loader makes into the game.
package unnamed;

public interface GameListener {
	void constructorMainApp();

	void startMainApp();

	void resumeMainApp();
}
