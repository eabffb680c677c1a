/*
 * Runs the in-round play screen. loadImages() scales the artwork and loads the assets for the
 * active mode. render() draws the background and the mode's board, a centred result image once
 * GameCore.roundActive is false, and a banner at top and bottom. Keys and touches go to VersusMode
 * or ComputerMode depending on GameSettings.mode. A small state value decides whether input
 * reaches the mode (state 2) or calls openAd (states 1 and 3), and whether update() runs. reset()
 * sets state 2, and loadImages() must run before pointerPressed, which reads pauseButton's size.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class GameScreen {

	private GameCore owner;

	/**
	 * Starts at 0, outside the 1..3 cycle. In state 0, key -5 still confirms and render draws no
	 * blue box.
	 */
	private int state = 0;
	/**
	 * Upper end of the cycle that keys -1 and -2 step through via advanceState.
	 */
	private int lastState = 3;
	private Image pauseButton;
	private Image pauseIcon;
	
	/**
	 * While true, update() does nothing, so the round neither advances nor counts down to the
	 * result.
	 */
	private boolean waiting;

	private VersusMode versusMode;

	private ComputerMode computerMode;

	/**
	 * Counts update() ticks after the round ends. It is zeroed by reset() and when the result
	 * action fires.
	 */
	private int frameCounter;

	private Image player1WinImage;
	private Image loseImage;
	private Image drawnImage;
	private Image winImage;
	private Image player2WinImage;
	
  private Background background;
  

	public GameScreen(GameCore owner) {
		this.owner = owner;
		versusMode = new VersusMode(owner);
		computerMode = new ComputerMode(owner);
		background = new Background();
	}

	/**
	 * If state already equals expectedState it wraps to rewindState, otherwise it moves by
	 * direction. With lastState 3, states cycle through 1..3. Only state 2 clears waiting and
	 * plays sound 1; 1 and 3 freeze update() and mark an ad slot.
	 */
	private void advanceState(int expectedState, int rewindState, int direction) {
		// Example: in state 3, key -2 calls advanceState(3, 1, 1) and wraps to 1. In state 2, key
		// -1 calls advanceState(1, 3, -1) and steps to 1.
		if (state == expectedState) {
			state = rewindState;
		} else {
			state += direction;
		}
		if (state != 2) {
			waiting = true;
			owner.owner.sound.stopSound(1);
		} else {
			waiting = false;
			owner.owner.sound.playSound(1);
		}
	}

	public final void loadImages() {
		try {
			try {
				// The inner catch takes any failure here, so a missing background leaves
				// background.image unchanged while the other images still load.
				background.image = Layout.scale(Image.createImage("/page3/play/bg.png"), Layout.screenWidth, Layout.screenHeight);
			} catch (Exception e) {}
			if (Layout.screenWidth < Layout.screenHeight) {
				pauseIcon = Layout.scale(Image.createImage("/page3/play/pause.png"), Layout.unit, Layout.unit);
			}
			// Always loaded, 1.5 units square. Its size sets the touch area in pointerPressed even
			// when pauseIcon is not drawn.
			pauseButton = Layout.scale(Image.createImage("/page3/play/pause.png"), (int)(1.5*Layout.unit), (int)(1.5*Layout.unit));
			// Each result image is half the screen in both directions; render centres it.
			player1WinImage = Layout.scale(Image.createImage("/page3/play/player1_win.png"), Layout.screenWidth / 2, Layout.screenHeight / 2);
			loseImage = Layout.scale(Image.createImage("/page3/play/youloose.png"), Layout.screenWidth / 2, Layout.screenHeight / 2);
			drawnImage = Layout.scale(Image.createImage("/page3/play/game_draw.png"), Layout.screenWidth / 2, Layout.screenHeight / 2);
			winImage = Layout.scale(Image.createImage("/page3/play/youwin.png"), Layout.screenWidth / 2, Layout.screenHeight / 2);
			player2WinImage = Layout.scale(Image.createImage("/page3/play/player2_win.png"), Layout.screenWidth / 2, Layout.screenHeight / 2);
			// Only modes 1 and 0 load mode assets. Any other value loads neither.
			if (GameSettings.mode == 1) {
				versusMode.load();
				return;
			}
			if (GameSettings.mode == 0) {
				computerMode.load();
			}
		} catch (IOException exception) {
			// An IOException from any image stops the remaining loads, and fields not yet reached
			// keep their old values.
			exception.printStackTrace();
		}
	}

	/**
	 * Both modes are reset whatever GameSettings.mode is. Setting state directly, unlike
	 * advanceState, does not play sound 1.
	 */
	public final void reset() {
		frameCounter = 0;
		versusMode.reset();
		computerMode.reset();
		waiting = false;
		state = 2;
	}

	public final void render(Graphics graphics) {
		background.draw(graphics);
		// Both branches draw the board. renderMode also draws the background again, so the result
		// image is laid over the last board.
		if (GameCore.roundActive) {
			renderMode(graphics);
		} else {
			renderMode(graphics);
			Graphics graphics1 = graphics;
			GameScreen gameScreen = this;
			// Versus results are checked first, so they win over computer results.
			if (VersusMode.result == VersusMode.PLAYER1_WIN) {
				Image image = gameScreen.player1WinImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			} else if (VersusMode.result == VersusMode.PLAYER2_WIN && GameSettings.mode == 1) {
				Image image = gameScreen.player2WinImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			} else if (VersusMode.result == VersusMode.DRAW) {
				Image image = gameScreen.drawnImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			} else if (ComputerMode.result == ComputerMode.LOSE && GameSettings.mode == 0) {
				Image image = gameScreen.loseImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			} else if (ComputerMode.result == ComputerMode.WIN && GameSettings.mode == 0) {
				Image image = gameScreen.winImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			} else if (ComputerMode.result == ComputerMode.DRAW) {
				// Of all the result branches, only this computer-draw case stops sound 1.
				gameScreen.owner.owner.sound.stopSound(1);
				Image image = gameScreen.drawnImage;
				int centerX = Layout.screenWidth / 2;
				int centerY = Layout.screenHeight / 2;
				int anchor = Graphics.HCENTER | Graphics.VCENTER;
				graphics1.drawImage(image, centerX, centerY, anchor);
			}
		}
		Graphics graphics1 = graphics;
		GameScreen gameScreen = this;
		// The banner is drawn at both bottom and top. Layout.fallbackImage
		// must be non-null when no banner is loaded. States 1 and 3 put a blue box behind the top
		// or bottom copy, e.g. a 100 px image on 240 px gives x = 65, width = 120.
		if (AdBanner.image != null) {
			// For a 50 px banner on a 320 px screen, state 1 gives a box at y 0, 55 tall. State 3
			// gives y = 265, 70 tall, running 15 px past the bottom edge.
			if (gameScreen.state == 1) {
				graphics1.setColor(0, 0, 255);
				int rectX = Layout.screenWidth / 2 - AdBanner.image.getWidth() / 2 - 5;
				int rectY = 0;
				int rectWidth = AdBanner.image.getWidth() + 20;
				int rectHeight = AdBanner.image.getHeight() + 5;
				graphics1.fillRect(rectX, rectY, rectWidth, rectHeight);
			} else if (gameScreen.state == 3) {
				graphics1.setColor(0, 0, 255);
				int rectX = Layout.screenWidth / 2 - AdBanner.image.getWidth() / 2 - 5;
				int rectY = Layout.screenHeight - AdBanner.image.getHeight() - 5;
				int rectWidth = AdBanner.image.getWidth() + 20;
				int rectHeight = AdBanner.image.getHeight() + 20;
				graphics1.fillRect(rectX, rectY, rectWidth, rectHeight);
			}
			Image image = AdBanner.image;
			int centerX = Layout.screenWidth / 2;
			int centerY = Layout.screenHeight;
			int anchor = Graphics.HCENTER | Graphics.BOTTOM;
			graphics1.drawImage(image, centerX, centerY, anchor);
			Image image1 = AdBanner.image;
			int topCenterX = Layout.screenWidth / 2;
			int topY = 0;
			int topAnchor = Graphics.HCENTER | Graphics.TOP;
			graphics1.drawImage(image1, topCenterX, topY, topAnchor);
		} else {
			// Mirrors the banner branch using Layout.fallbackImage's size.
			if (gameScreen.state == 1) {
				graphics1.setColor(0, 0, 255);
				int fallbackRectX = Layout.screenWidth / 2 - Layout.fallbackImage.getWidth() / 2 - 5;
				int fallbackRectY = 0;
				int fallbackRectWidth = Layout.fallbackImage.getWidth() + 20;
				int fallbackRectHeight = Layout.fallbackImage.getHeight() + 5;
				graphics1.fillRect(fallbackRectX, fallbackRectY, fallbackRectWidth, fallbackRectHeight);
			} else if (gameScreen.state == 3) {
				graphics1.setColor(0, 0, 255);
				int fallbackRectX = Layout.screenWidth / 2 - Layout.fallbackImage.getWidth() / 2 - 5;
				int fallbackRectY = Layout.screenHeight - Layout.fallbackImage.getHeight() - 5;
				int fallbackRectWidth = Layout.fallbackImage.getWidth() + 20;
				int fallbackRectHeight = Layout.fallbackImage.getHeight() + 20;
				graphics1.fillRect(fallbackRectX, fallbackRectY, fallbackRectWidth, fallbackRectHeight);
			}
			Image fallbackImage = Layout.fallbackImage;
			int centerX = Layout.screenWidth / 2;
			int centerY = Layout.screenHeight;
			int anchor = Graphics.HCENTER | Graphics.BOTTOM;
			graphics1.drawImage(fallbackImage, centerX, centerY, anchor);
			Image fallbackImage1 = Layout.fallbackImage;
			int topCenterX = Layout.screenWidth / 2;
			int topY = 0;
			int topAnchor = Graphics.HCENTER | Graphics.TOP;
			graphics1.drawImage(fallbackImage1, topCenterX, topY, topAnchor);
		}
		// The pause icon is only loaded on portrait screens
		if (pauseIcon != null) {
			graphics.drawImage(pauseIcon, 0, Layout.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
		}
	}

	private void renderMode(Graphics graphics) {
		background.draw(graphics);
		if (GameSettings.mode == 1) {
			versusMode.draw(graphics);
		}
		if (GameSettings.mode == 0) {
			computerMode.draw(graphics);
		}
	}

	public final void keyPressed(int key) {
		// Keys are ignored once the round is over.
		if (GameCore.roundActive) {
			switch (key) {
			case -7: {
				return;
			}
			case -6: {
				returnToMenu();
				return;
			}
			case -5: {
				// In states 1 and 3, the confirm key calls openAd instead of reaching the mode.
				// Computer mode also plays sound 2 on confirm.
				if (state != 1 && state != 3) {
					if (GameSettings.mode == 1) {
						versusMode.confirm();
					}
					if (GameSettings.mode == 0) {
						computerMode.confirm();
						owner.owner.sound.playSound(2);
					}
					break;
				} else {
					owner.owner.openAd();
					return;
				}
			}
			case -4: {
				if (GameSettings.mode == 1) {
					// Selection moves through static methods of the mode class picked by
					// GameSettings.mode.
					VersusMode.selectNext();
				}
				if (GameSettings.mode == 0) {
					ComputerMode.selectNext();
				}
				return;
			}
			case -3: {
				if (GameSettings.mode == 1) {
					VersusMode.selectPrevious();
				}
				if (GameSettings.mode == 0) {
					ComputerMode.selectPrevious();
				}
				return;
			}
			case -2: {
				advanceState(lastState, 1, 1);
				return;
			}
			case -1: {
				advanceState(1, lastState, -1);
				return;
			}
			default: {
				return;
			}
			}
		}
	}

	public final void pointerPressed(int x, int y) {
		if (GameCore.roundActive) {
			// The pause area is tested first, so it wins over the strip test below. Example: with
			// a 320 px screen, unit is 32 and the button is 48 px, so x from 1 to 47 and y from
			// 273 to 319 hit pause. The comparisons are strict.
			if (x > 0 && x < pauseButton.getWidth()
					&& y > Layout.screenHeight - pauseButton.getHeight()
					&& y < Layout.screenHeight) {
				GameCore.pendingAction = GameCore.ACTION_MENU;
				owner.owner.sound.stopSound(1);
				owner.owner.showFullScreenAd();
				return;
			}
			// The strips use fallbackImage's height even when AdBanner.image is the one drawn.
			// With a 40 px fallback on 320 px, y above 280 or below 40 counts.
			if (y > Layout.screenHeight - Layout.fallbackImage.getHeight()
					|| y < Layout.fallbackImage.getHeight()) {
				owner.owner.openAd();
				returnToMenu();
				return;
			}
			// Any mode other than 1 goes to computerMode here, whereas other methods test for 0
			// explicitly.
			if (GameSettings.mode == 1) {
				versusMode.pointerPressed(x);
			} else {
				computerMode.pointerPressed(x);
			}
		}
	}

	/**
	 * This stops the looping sound before showFullScreenAd() hands control to the ad loader.
	 */
	public final void returnToMenu() {
		GameCore.pendingAction = GameCore.ACTION_MENU;
		owner.owner.sound.stopSound(1);
		owner.owner.showFullScreenAd();
	}

	/**
	 * While the round is active, only computer mode advances each tick. Versus mode has no
	 * per-tick step here.
	 */
	public final void update() {
		if (!waiting) {
			if (GameCore.roundActive) {
				if (GameSettings.mode == 0) {
					computerMode.advanceTurn();
				}
			} else {
				// With tickMillis 100 the limit is 30, and the counter climbs 0 to 30, so the
				// result fires on the 31st tick after reset. A tickMillis of 0 would throw
				// ArithmeticException.
				int frameLimit = 3000 / Layout.tickMillis;
				if (frameCounter >= frameLimit) {
					// Zeroing lets a later round wait the full period again.
					frameCounter = 0;
					GameCore.pendingAction = GameCore.ACTION_RESULT;
					owner.owner.showFullScreenAd();
				} else {
					frameCounter++;
				}
			}
		}
	}
}
