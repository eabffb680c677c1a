// Stand-in for the ad network's banner: it loads no banner, so image stays null.
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdBanner {

	public static Image image;

	public AdBanner(MIDlet midlet, String appId) {
	}

	public final void show() {
	}
}
