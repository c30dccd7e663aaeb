package app.config;

/**
 * Description: 敏感数据
 **/
public class AppConstants {

    public static String configA = "YOUR_APP_KEY";

    public static String configB = "化妆小公主";

    public static String configC = "";

    public static String configD = "";

    public static String configE = "";

    public static String configF = "YOUR_APP_ID";

    public static String configG = "YOUR_APP_SECRET";

    /**
     * These values are Strings, not numbers, so callers must parse them before using them as
     * integers.
     */
    public static String configH = "1";

    public static String configI = "3";

    public static String configJ = "5";

    public static String configK = "8";

    public static String configL = "1";

    public static String configM = "2";

    public static String configN = "1";

    public static String configO = "2";

    public static String configP = "3";

    public static String configQ = "4";

    public static String configR = "5";

    public static String configS = "6";

    public static String configT = "1";

    public static String configU = "2";

    public static String configV = "3";

    public static String configW = "9";

    public static String configX = "10";

    public static String configY = "a";

    public static String configZ = "a";

    public static String appLabel = configB;

    public static String rewardVideoCode = "945002";

    public static String rewardVideoScene = "game_continue";

    /**
     * The backend's base address: the server stand-in of stubs/server on this machine.
     */
    public static String serverUrl = "http://127.0.0.1:8090/";
}
