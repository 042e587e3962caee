/*
 * Shared constants for the app's activities. They cover the shared-preference file and key names
 * with their unit values, Intent extra keys, activity request codes, file and directory names,
 * video conversion factors and result codes, a fixed list of club names, and a UUID.
 */
package com.solrenor.launchpro;

import java.util.UUID;

interface IES12Constants {

	//Shared Prefrences
    String PREFS = "MYPREFS";
    /**
     * The stored value is compared with UNIT_METERS. Any other value, including a missing one that
     * defaults to UNIT_YARDS, is shown as yards.
     */
    String UNIT_PREFS = "unit";
	
	//Device name
    String EA_DEVICENAME = "ES12";
	
	
    //RequestCode
    int REQUEST_BT_ENABLE = 100;
    int REQUEST_CODE_FOR_GALLERY = 101;
    int REQUEST_CODE_FOR_CAMERA = 102;
    
    //Constants for video conversion
    float CONV_FACTOR_MILLISEC = 1000.00F;
    float EXPECTED_VIDEO_FPS = 25.00F;
    float EXPECTED_SKIP_FRAMES = 5.00F;
    
    //Bundle constants
    String COURSE_BUNDLE = "courseBundle";
    String HOLECOUNT_BUNDLE = "holeCountBundle";
    String BLUETOOTH_DEVICE = "bluetoothDevice";
    /**
     * HoleDetailActivity reads a Round parcelable under this key.
     */
    String ROUND = "round";
    String HOLE = "hole";
    String HOLE_COUNT = "holeCount";
    String COURSE_ID = "courseID";
    String HOLE_NUMBER_BUNDLE = "holeNumberBundle";
    String SCORECARD_ID_BUNDLE = "scorecardIDBundle";
    
    //File name constants
    String CSV_FILE_NAME = "SessionData.csv";
    String IMAGE_PREFIX = "IMG_00";
    String ERROR_FILE_NAME = "ErrorLog.txt";
    
    /**
     * These are the video conversion result codes: negative for a load error, 0 for success.
     */
    int ERROR_LOADING_VIDEO_FILE = -1;
    int VIDEO_CONVERSION_OK = 0;
    int ERROR_CONVERSION_CANCELED = 1;
    
    //Static club names array
    String[] CLUB_NAMES = {"Driver Total", "Driver Carry", "3 Wood", "5 Wood", "Hybrid", "2 Iron", "3 Iron", "4 Iron", "5 Iron", "6 Iron", "7 Iron", "8 Iron", "9 Iron", "Gap Wedge", "Pitching Wedge", "Sand Wedge", "Lob Wedge"};
    
    /**
     * The UUID is parsed once, when the interface is initialised. UUID.fromString throws on a
     * malformed string, so this value must stay in canonical form.
     */
    UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    
    //Unit
    String UNIT_METERS = "meters";
    String UNIT_YARDS = "yards";

	/**
	 * This is the extra key for the scorecard id. HoleDetailActivity reads it as a long and passes
	 * it on to MainScorecardActivity.
	 */
	String SCORECARD_ID = "scorecardID";
	String IMAGES_TEMP_DIRECTORY_PATH = "/ES12/.Temp/Files/";
	float SLIDER_MAX_VALUE = 100F;
	String FONT_NAME = "D3Euronism.ttf";
	String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	String TWITTER_OAUTH_CONSUMERKEY = "YOUR_TWITTER_CONSUMER_KEY";
	String TWITTER_OAUTH_CONSUMERSECRET = "YOUR_TWITTER_CONSUMER_SECRET";
	String TWITTER_REQUEST_TOKEN_URL = "http://twitter.com/oauth/request_token";
	String TWITTER_ACCESS_TOKEN_URL = "http://twitter.com/oauth/access_token";
	String TWITTER_AUTHORIZE_URL = "http://twitter.com/oauth/authorize";
	String TWIITER_CALLBACK_URL = "callback://twitter";
	String SESSION_NAME = "sessionName";
	String COURSE_NAME = "courseName";
	String TWIC_PIC_API_KEY = "YOUR_TWITPIC_API_KEY";
	String IS_ACTIVATED = "isActivated";
	String HOLE_NUMBER = "holeNumber";
}
