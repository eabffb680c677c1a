package MyGame;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager {

	private Player[] players = new Player[3];

	public SoundManager(midMain owner) {
	}

	/** Starts /sound<id>.wav; sound 1, the play music, loops. */
	public final void playSound(int id) {
		try {
			if (players[id] == null) {
				players[id] = Manager.createPlayer(getClass().getResourceAsStream("/sound" + id + ".wav"), "audio/x-wav");
				if (id == 1) {
					players[id].setLoopCount(-1);
				}
			}
			players[id].start();
		} catch (Exception e) {
			// No sound device: play on silently, as a muted phone does.
		}
	}

	public final void stopSound(int id) {
		try {
			if (players[id] != null) {
				players[id].stop();
			}
		} catch (Exception e) {
		}
	}
}
