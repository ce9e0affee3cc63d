package cn.com.dordaza.bifu.radar.util;

/**
 * State that the radar screens share: the logged-in user and what each list has loaded.
 */
public class RadarConfig {
    public static String userId = "";
    /** whether a user is logged in; LoginActivity clears it, MySetActivity marks a login asked for */
    public static boolean loginState = false;
    public static boolean loginRequested = false;
    /** the radar tab's "loaded once" flags, cleared at logout so its lists load again */
    public static boolean radarFlagA = false;
    public static boolean radarFlagB = false;
    public static boolean radarFlagC = false;
    public static boolean radarFlagD = false;
    public static boolean radarFlagE = false;
    public static boolean radarFlagX = false;
    public static boolean radarFlagY = false;
    public static boolean radarFlagZ = false;
    /** the finding-funds tabs: whether the investors / news / loans page has loaded once */
    public static boolean fengtouLoaded = false;
    public static boolean listLoaded = false;
    public static boolean pageLoaded = false;
    /** the loans tab's bank choice, reset when the tab is destroyed */
    public static int lastIndex = 0;
    public static int lastSubIndex = 0;
    public static int lastSelected = -1;
    /** whether the tender tab should treat its screen as active (cleared when it is left or a login is asked for) */
    public static boolean isActive = false;

    /** set when the business tab goes away: its next instance clears the pages' loaded flags and rebuilds its tabs */
    public static boolean refreshFlag = false;
    /** whether the business tab's follow page has loaded */
    public static boolean followLoaded = false;
    /** whether the business tab's pages 1-8 (recommend, local, park, policy, industry, technology, venture, exhibition) have loaded */
    public static boolean section1Loaded = false;
    public static boolean section2Loaded = false;
    public static boolean section3Loaded = false;
    public static boolean section4Loaded = false;
    public static boolean section5Loaded = false;
    public static boolean section6Loaded = false;
    public static boolean section7Loaded = false;
    public static boolean section8Loaded = false;
    /** the enterprise-services list has loaded once (cleared when it is destroyed) */
    public static boolean serviceListLoaded = false;
    /** the enterprise filter screen's choices, reset when the enterprise search closes */
    public static int firstFilterIndex = 0;
    public static int secondFilterIndex = 0;
    public static int thirdFilterIndex = 0;
    public static int fourthFilterIndex = 0;
    public static int fifthFilterIndex = 0;
    public static int sixthFilterIndex = 0;
}
