// Stand-in for the ad network's loader: it shows no ads and hands control straight back.
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AdLoader {

	private MIDlet midlet;

	public AdLoader(MIDlet midlet, String appId) {
		this.midlet = midlet;
		((GameListener) midlet).constructorMainApp();
		((GameListener) midlet).startMainApp();
	}

	public final void show() {
		((GameListener) midlet).resumeMainApp();
	}

	public final void resume(Displayable screen) {
		Display.getDisplay(midlet).setCurrent(screen);
	}

	public final void release() {
		midlet.notifyDestroyed();
	}
}
