package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;
import unnamed.AdLoader;
import unnamed.GameListener;

public class midMain extends MIDlet implements GameListener {
  MenuScreen menu;
  GameCore game;
  private GameCanvas gameCanvas;
  public SoundManager sound;
  
  private AdBanner adBanner;
  private AdLoader adLoader;
  private String adKey = "YOUR_AD_APP_ID";
  private String bootKey = "YOUR_LAUNCH_APP_ID";
  
  private String facebookUrl = "https://www.facebook.com/SampleStudio";
  
  private Displayable currentScreen;
  private int screenId = 0; 
  
  public midMain() { 
  }

  public void beginApp() { }

  public void startApp() {
	    
    adLoader = new AdLoader(this, bootKey);
  }

  public void pauseApp() { }  

  public void destroyApp(boolean unconditional)
  {
    menu = null;
    notifyDestroyed();
  }
  
   public void constructorMainApp() { 
    adBanner = new AdBanner(this, adKey);
    menu = new MenuScreen(this);
	// Layout.unit must be set before Layout.init() and before any screen scales images by it. It
	// is 10% of screen height, e.g. 320 px gives 32.
	Layout.unit = (int)(Layout.screenHeight * 0.1);
	Layout.init();
	game = new GameCore(this);
	sound = new SoundManager(this);
	gameCanvas = new GameCanvas(this);
	new ScreenRouter(menu, game, gameCanvas); 
  } 
  
  public void startMainApp() { 
    // screenId starts at 0, so the first call enters screen 0; later calls re-enter whichever
    // screen showScreen last recorded.
    showScreen(screenId, -1);
  } 
  
  public void resumeMainApp() { 
    // currentScreen stays null until showFullScreenAd() has run at least once.
    adLoader.resume(currentScreen);
  } 
  
  public void openAd(){
  // With no banner image, the press opens the external page instead, and any failure of
  // platformRequest is ignored.
  if (AdBanner.image != null) {
    adBanner.show();
  } else {
	try {
		platformRequest(facebookUrl);
		} catch (Exception e){}
	}
  }

  public void showScreen(int screenIndex, int flagValue) {
    this.screenId = screenIndex;

    // Prepare canvas state
    Layout.screenMode = Layout.SCREEN_CANVAS;
    GameCanvas.screenId = screenId;
    GameCanvas.flag = flagValue;
    gameCanvas.frameTimer = 10;
    Layout.tickMillis = 100;

    // Show the canvas
    Display.getDisplay(this).setCurrent(gameCanvas);

    // Reset the menu and game screens
    menu.reset();
    game.reset();

    // This replaces the value of 10 set above and runs after both resets, e.g. a 240 px wide
    // screen gives 60.
    gameCanvas.frameTimer = Layout.screenWidth / 4;
  }
  
  public void showFullScreenAd() {
	
    if (Layout.ready) {
		
      if (Layout.screenMode == 0) {
		currentScreen = menu;
		
      } else if (Layout.screenMode == Layout.SCREEN_CORE) {
		currentScreen = game;
		
      } else if (Layout.screenMode == Layout.SCREEN_CANVAS) {
		currentScreen = gameCanvas;
		
      } 
	 
      // Nothing happens until Layout.ready is true. If Layout.screenMode matches none of the three,
      // currentScreen keeps its previous value.
      adLoader.show();
    }
  }

  
   
  public void exitApp() {
  
  	adLoader.release();
  }

}
