import com.bpi.pas.client.PASClient;
import com.eltetec.tools.StringFunction;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * This is the MIDlet entry point. It builds the shared resource, display and runtime objects once
 * and links them through the static instance.
 */
public class GameMidlet extends MIDlet implements GameConfig {

	String[] pkmmMsg = null;
	// Reference Object
	public static GameMidlet instance;
	public GameDisplay display;
	public GameRuntime concept;
	public GameResource res;
	public static boolean isfirststart = true;
	public static boolean isPaused = false;
	
    //-----------------------------------------
    //  
    //  PAS Client specific
    //
    //-----------------------------------------
	
	public static PASClient pasClient ;
		
	// the trialForm handles the buy page
	public static TrialForm trialform;
		
	public static Display display_;
	
	
	
    //-----------------------------------------
	/** 1. constructor */
	public GameMidlet() {
		// The static helpers below reach the MIDlet through this field, so it must be set before
		// any of them run.
		instance = this;
		
		//-----------------------------------------
		//  
		//  PAS Client specific
		//
		//-----------------------------------------
		
		// create PASClient
        pasClient = new PASClient();
      

	}

	// ------------------------------
	// Class Application
	// ------------------------------	
	/** Startup - define control flow */
	 public void startApp() {
		// The platform calls startApp again after every pause, so all setup is guarded to run only
		// once.
		if (isfirststart) {
			try {
				// If the message file cannot be read, pkmmMsg stays null and startup goes on.
				pkmmMsg = StringFunction.split(StringFunction.convertToUTF(GameDisplay.readFile("/pkmmMsg.dat")), "\n");
			} catch (Exception ex) {
			}

			// On the first run, the store is given one record holding the three zero counters
			// "0;0;0".
			if (!rsIsExist(recordStoreName)) // don't have set default ** first play
			{
				rsCreate(recordStoreName);
				byte records[][] = { ("" + 0 + ";" + 0 + ";" + 0).getBytes() };
				int offsets[] = new int[records.length];
				int lenghts[] = new int[records.length];
				for (int i = 0; i < records.length; i++) {
					offsets[i] = 0;
					lenghts[i] = records[i].length;
				}
				rsAdd(recordStoreName, records, offsets, lenghts);
			}
			

			// The resource is created first because the display and the runtime both get their
			// links from it.
			res = new GameResource();
			res.initAll();
			
			GameDisplay.setImageFile("data://res.dat");
						
			display = new GameDisplay(this);
			concept = new GameRuntime();			

			res.display = display;
			res.concept = concept;
			res.midlet  = this;
			
			// All cross links are set before concept.start(), so the runtime never sees a null
			// res.
			concept.res = res;
			display.res = res;
			
			isfirststart = false;

			concept.start();

			//-----------------------------------------
			//  
			//  PAS Client specific
			//
			//-----------------------------------------

			try {
				// Set the Device Display
				display_ = Display.getDisplay(this); 
						
				// Initialize the PAS Client
				pasClient.initPASClient(this, display, null);
				// create Trial Form
			     trialform = new TrialForm(this,pasClient,display_, display);
			   
			     // This runs after initPASClient because mapKey goes through the initialised
			     // client. A RuntimeException here is caught so the game still shows.
			     setMapKey();// map magic key
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		
		setDisplay(res.display);		
		
		
		// On a first open the terms come first. Else, if a sound buffer was loaded, the player is
		// asked about sound before the logo. Otherwise the game starts at the logo.
		if (res.isFirstOpenGame) {
			res.gameState = STATE_TC;
			concept.showTC();
		} else if (res.mgsound.soundBuffer != null) {
			display.initState(STATE_FLOW_CLOSE_SOUND);
		} else {
			display.initState(STATE_FLOW_LOGO);	
		}
		
		}
		// On a resume the screen is set again, because another Displayable may have taken it
		// during the pause.
		if (isPaused) {
			setDisplay(display);
			isPaused = false;
		}
	}

	/** PauseApp - define what done when Pause */
	public void pauseApp() 		{
		isPaused = true;
	}

	/** DestroyApp - define what done when Destroy */
	public void destroyApp(boolean unconditional) 	{}

	/** QuitApp - set Midlet to exit vm */
	public static void quitApp() {
		// notifyDestroyed does not call destroyApp, so any cleanup has to happen before this call.
		instance.notifyDestroyed();
	}

	public static void setDisplay(Displayable displayable) {
		Display.getDisplay(instance).setCurrent( displayable);
	}

	/** RMS (Record Management System) API */
	String recordStoreName 		= "pkmm";
	int recordStoreId 					= 1;
	String configFileName = 			"pkmmConfig.dat";
	
	
	public void error() {

	}


	//------------------------------	
	// RS method
	//------------------------------	
	private boolean rsIsExist(String recordStoreName) {

		RecordStore tmpRs = null;
		try {
			// With createIfNecessary set to false, a missing store throws, and the method returns
			// false.
			tmpRs = RecordStore.openRecordStore(recordStoreName, false);
			tmpRs.closeRecordStore();
			return true;
		} catch (Exception error) {
			if (tmpRs != null)
				try {tmpRs.closeRecordStore();} catch (Exception e) {}
			return false;
		}

	}
	
	private void rsCreate(String recordStoreName)  {
		try {
			// Passing true creates an empty store if none exists. Errors are ignored.
			RecordStore.openRecordStore(recordStoreName, true).closeRecordStore();
		} catch (Exception ex) {
		}
	}

	private void rsDelete(String recordStoreName)  {
		try {
			RecordStore.deleteRecordStore(recordStoreName);
		} catch (Exception ex) {
		}
	}

	/**
	 * records, offsets and lenghts are parallel arrays of equal length. If a write fails partway,
	 * the records already added stay in the store.
	 */
	private void rsAdd(String recordStoreName, byte records[][], int offsets[], int lenghts[]) {

		
		RecordStore rs = null;
		try 			{
			rs = RecordStore.openRecordStore(recordStoreName, false);
			for (int i = 0; i < records.length; i++) {
				rs.addRecord(records[i], offsets[i], lenghts[i]);
			}
			rs.closeRecordStore();
		} catch (Exception ex) {
			if (rs != null)
				try {
					rs.closeRecordStore();
				} catch (Exception e) {
				}

		}

	}
	
	
	
    //----------------------------------------------
    //
    //  Client specific
    //
    //----------------------------------------------
    public static final String SAVE_STORE = "MgieRs_pwmj";
    
	public static void showActivationMainMenu(){
		try{ 
	        // Redirect the user to the Activation App
	    	pasClient.showActivationMainMenu();
	    }catch (Exception e){}
	 
	}
    
    public static boolean productIsActivated(){
        return pasClient.productIsActivated();
    }
    
    public static void showPlatformRequest(){
  	   pasClient.showPlatformRequest();
     }
	
     /**
      * The trial count can fall below zero, so it is clamped to 0 before the buy page shows it.
      * Any exception is swallowed.
      */
     public static void showBuyPage(){         
         try {
         	// show the Buy Page, if not yet registered
         	if(playerCount < 0){
         		playerCount = 0;
         	}
         	if (!(pasClient.productIsActivated())) {
     			trialform.showBuyPage(PLAYER_COUNT_INIT_MAX,playerCount);
             }
         } catch (Exception e) {
         }
     }
	 
     public static final int PLAYER_COUNT_INIT_MAX = 6;
	 public static int playerCount  = PLAYER_COUNT_INIT_MAX;	// this is for trial
	    
	    /**
	     * The count only goes down while the product is not activated.
	     */
	    public static void deductPlayerCount(){
	    	if (!(pasClient.productIsActivated())) { 
	    		playerCount-- ;
	    	}
	    }
	 
	    public static void resetPlayerCount()
	    {
	    	playerCount = PLAYER_COUNT_INIT_MAX;
	    }
	    
	    public void showMainMenu() {
	    	//-----------------------
			// back to main menu: pause menu
			//-----------------------
			res.display.initState(STATE_FLOW_MAIN_MENU);	
	    }
	    
	
	
	//-----------------------------------------
	//  
	//  PAS Client specific
	//
	//-----------------------------------------
	
	// key codes handed to the PAS client, indexed by magic key number
	public static final int[] pas_Magic_Key_map = new int[]{
		10, 11, 12, 13, 14, 15, 16, 17,
		18, 19, 20, 21, 22, 23, 24, 25
	};
	
	/**
	 * Magic key number i is registered with the PAS client under key code pas_Magic_Key_map[i].
	 */
	public static void setMapKey(){
		for(int i=0;i<pas_Magic_Key_map.length;i++){
			pasClient.mapKey(pas_Magic_Key_map[i],i);
		}
	}

	public static void keyPressed( int keyCode ){
    	// keyCode indexes the map directly, so it must be between 0 and 15. Any other value throws
    	// ArrayIndexOutOfBoundsException.
    	pasClient.keyPressed( pas_Magic_Key_map[keyCode]);
	}

}
