/*
 * Most tests start at the menu, open a mode by key, play through the emulator and press -6 to get
 * back. The last four build a GameCore off-screen and test the board rules directly.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Boots the MIDlet once in the headless emulator and plays it through the emulator's input. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

	private static Object firstScreen;

	@BeforeClass
	public static void boot() throws InterruptedException {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MyGame.midMain" });
		// Polls about five seconds for the first screen shown, which startShowsLoadingThenMenu
		// expects to be the loading canvas.
		for (int i = 0; i < 100 && firstScreen == null; i++) {
			Thread.sleep(50);
			firstScreen = display().getCurrent();
		}
	}

	private static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	private static GameCore game() {
		return (GameCore) display().getCurrent();
	}

	private static void waitFor(Class screen) throws InterruptedException {
		// Allows up to fifteen seconds, since showScreen passes through the loading canvas first.
		for (int i = 0; i < 300 && !screen.isInstance(display().getCurrent()); i++) {
			Thread.sleep(50);
		}
		assertTrue(screen.isInstance(display().getCurrent()));
	}

	private static void press(int key) throws InterruptedException {
		display().keyPressed(key);
		// The pause outlasts the loop's 100 ms default tick, so the game reacts before the next
		// step.
		Thread.sleep(200);
	}

	private static void tap(int x, int y) throws InterruptedException {
		display().pointerPressed(x, y);
		Thread.sleep(200);
	}

	/** Waits up to a second for the board to hold expected discs. */
	private static void assertDiscs(int expected) throws InterruptedException {
		int count = -1;
		// count starts at -1 so the board is counted at least once, even when expected is 0.
		for (int tries = 0; tries < 20 && count != expected; tries++) {
			Thread.sleep(50);
			count = 0;
			for (int i = 0; i < GameCore.COLUMNS * GameCore.ROWS; i++) {
				// i / ROWS picks the column and i % ROWS the row, so i=13 is column 2, row 1.
				count += game().board[i / GameCore.ROWS][i % GameCore.ROWS] == 0 ? 0 : 1;
			}
		}
		assertEquals(expected, count);
	}

	/** Every job starts at the menu. */
	@Before
	public void atMenu() throws InterruptedException {
		waitFor(MenuScreen.class);
	}

	@Test
	public void startShowsLoadingThenMenu() {
		assertTrue(firstScreen instanceof GameCanvas);
		assertTrue(Layout.ready);
	}

	@Test
	public void menuKeysAndTapsChooseEachMode() throws InterruptedException {
		// Up wraps to Exit, then moves to Play vs Friend.
		press(-1);
		press(-1);
		press(-5);
		waitFor(GameCore.class);
		assertEquals(1, GameSettings.mode);
		press(-6);
		waitFor(MenuScreen.class);
		// One pixel below screenHeight / 3 falls in the first entry, Play vs Computer, so mode
		// becomes 0.
		tap(Layout.screenWidth / 2, Layout.screenHeight / 3 + 1);
		waitFor(GameCore.class);
		assertEquals(0, GameSettings.mode);
		press(-6);
	}

	@Test
	public void versusFourDownOneColumnWinsThenNextRound() throws InterruptedException {
		press(-2);
		press(-5);
		waitFor(GameCore.class);
		// Player 1 drops in the middle column, player 2 beside it, four times over.
		for (int i = 0; i < 13; i++) {
			// Presses 0, 4, 8 and 12 drop player 1 in column 3, and presses 2, 6 and 10 drop
			// player 2 in column 4, with -4 stepping right and -3 back; press 12 makes four.
			press(i % 2 == 0 ? -5 : i % 4 == 1 ? -4 : -3);
		}
		assertEquals(VersusMode.PLAYER1_WIN, VersusMode.result);
		Image shot = Image.createImage(Layout.screenWidth, Layout.screenHeight);
		display().paint(shot.getGraphics());
		int[] pixel = new int[1];
		shot.getRGB(pixel, 0, 1, Layout.screenWidth / 2, Layout.screenHeight / 2, 1, 1);
		assertEquals(0xFF8000, pixel[0] & 0xFFFFFF);
		// After the result the game reopens through the loading canvas with an empty board.
		waitFor(GameCanvas.class);
		waitFor(GameCore.class);
		assertDiscs(0);
		assertTrue(GameCore.roundActive);
		press(-6);
	}

	@Test
	public void computerAnswersThePersonsDisc() throws InterruptedException {
		press(-5);
		waitFor(GameCore.class);
		press(-5);
		// The cursor starts at column 3 and the disc lands in row 5, the bottom; assertDiscs then
		// waits for the computer's answer.
		assertEquals(1, game().board[3][5]);
		assertDiscs(2);
		press(-6);
	}

	@Test
	public void cursorWrapsAndTapDropsInTheTappedColumn() throws InterruptedException {
		press(-5);
		waitFor(GameCore.class);
		for (int i = 0; i < 4; i++) {
			press(-3);
		}
		// Four steps left from column 3 wrap 2, 1, 0, 6, and one step right from 6 wraps to 0.
		assertEquals(6, BoardMode.cursor);
		press(-4);
		assertEquals(0, BoardMode.cursor);
		// The board is centred, so the screen's middle x lies 3.5 cells from its left edge, inside
		// column 3.
		tap(Layout.screenWidth / 2, Layout.screenHeight / 2);
		assertEquals(3, BoardMode.cursor);
		assertEquals(1, game().board[3][5]);
		press(-6);
	}

	@Test
	public void pauseBoxReturnsToMenu() throws InterruptedException {
		press(-5);
		waitFor(GameCore.class);
		tap(1, Layout.screenHeight - 1);
		waitFor(MenuScreen.class);
	}

	@Test
	public void adSlotFreezesTheComputerUntilPlayIsHighlighted() throws InterruptedException {
		press(-5);
		waitFor(GameCore.class);
		press(-1);
		tap(Layout.screenWidth / 2, Layout.screenHeight / 2);
		// With -1 pressed, only the person's disc lands; after -2 the computer answers.
		assertDiscs(1);
		press(-2);
		assertDiscs(2);
		press(-6);
	}

	@Test
	public void zExitEndsTheMidlet() throws InterruptedException {
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		// Up from the first entry wraps to Exit.
		press(-1);
		press(-5);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void fourInALineAcrossDownAndBothDiagonals() {
		// Each line is start column, start row, column step and row step, and the row step -1
		// climbs, because row 0 is the top.
		int[][] lines = { { 0, 5, 1, 0 }, { 6, 5, 0, -1 }, { 0, 5, 1, -1 }, { 6, 5, -1, -1 } };
		for (int l = 0; l < lines.length; l++) {
			GameCore core = new GameCore(null);
			for (int i = 0; i < 4; i++) {
				int column = lines[l][0] + i * lines[l][2];
				int row = lines[l][1] + i * lines[l][3];
				core.board[column][row] = 1;
				// Only the fourth disc completes a line.
				assertEquals(i == 3, core.four(column, row));
			}
			// A disc inside the line counts both ways.
			assertTrue(core.four(lines[l][0] + lines[l][2], lines[l][1] + lines[l][3]));
		}
	}

	@Test
	public void fullColumnTakesNoDiscAndFullBoardIsADraw() {
		GameCore core = new GameCore(null);
		// Pairs of rows alternating by column: no four anywhere.
		for (int i = 0; i < GameCore.COLUMNS * GameCore.ROWS; i++) {
			// For column 0, rows 0 and 1 get player 1 and rows 2 and 3 get player 2, and each next
			// column swaps the two.
			core.board[i / GameCore.ROWS][i % GameCore.ROWS] = (i % GameCore.ROWS / 2 + i / GameCore.ROWS) % 2 + 1;
		}
		core.board[6][0] = 0;
		VersusMode versus = new VersusMode(core);
		versus.reset();
		// Column 3 is full, so play returns -1, and the mover and the result stay unchanged.
		versus.confirm();
		assertEquals(1, versus.mover);
		assertEquals(0, VersusMode.result);
		BoardMode.cursor = 6;
		versus.mover = 2;
		// Player 2 fills the last cell at column 6, row 0, so the board is full with no four.
		versus.confirm();
		assertEquals(VersusMode.DRAW, VersusMode.result);
		assertTrue(!GameCore.roundActive);
	}

	@Test
	public void computerTakesItsOwnFourBeforeBlocking() {
		GameCore core = new GameCore(null);
		ComputerMode computer = new ComputerMode(core);
		computer.reset();
		for (int row = 3; row < GameCore.ROWS; row++) {
			core.board[0][row] = 1;
		}
		core.board[1][5] = 2;
		core.board[1][4] = 2;
		computer.mover = 2;
		// Player 2 has only two discs, so no own four is found and it blocks player 1's column 0
		// at row 2.
		computer.advanceTurn();
		assertEquals(2, core.board[0][2]);
		core.board[1][3] = 2;
		core.board[2][5] = 1;
		core.board[2][4] = 1;
		core.board[2][3] = 1;
		computer.mover = 2;
		// Both sides now threaten, and its own four in column 1 comes first, so the computer wins
		// and the person's result is LOSE.
		computer.advanceTurn();
		assertEquals(2, core.board[1][2]);
		assertEquals(ComputerMode.LOSE, ComputerMode.result);
	}

	@Test
	public void scaleGivesTheAskedSizeNearestPixel() {
		Image source = Image.createRGBImage(new int[] { 1, 2, 3, 4, 5, 6 }, 3, 2, false);
		Image scaled = Layout.scale(source, 6, 5);
		assertEquals(6, scaled.getWidth());
		assertEquals(5, scaled.getHeight());
		int[] pixels = new int[30];
		scaled.getRGB(pixels, 0, 6, 0, 0, 6, 5);
		// Target pixel 29 is (5, 4), which maps to source index 1*3+2=5, value 6; target pixel 2
		// maps to source column 2*3/6=1, value 2.
		assertEquals(6, pixels[29] & 0xFFFFFF);
		assertEquals(2, pixels[2] & 0xFFFFFF);
	}
}
