/*
 * Holds SDK settings for the whole process. Two static tables link a language code ("en", "arb",
 * "tur") to a game ID, and a game ID to its key, so finding a language's key takes two lookups,
 * and HashMap.get returns null for any code that is not listed. A lazily created singleton keeps
 * the mutable settings, which start at Java defaults (null, 0, false) and are read and written
 * through plain getters and setters. Only sharedInstance is synchronized.
 */
package com.syvitia.sdk.utils;

import java.util.HashMap;
import java.util.Map;

public class IGGSDKConfigure {
    private static final String TAG = "IGGSDKDemoConfigure";
    /**
     * Its keys are the same language codes used by the LanMap tables in LanguageConfig.
     */
    public static final Map<String, String> LANGUAGE_TO_GAMEID_MAP = new HashMap<String, String>();
    static {
        LANGUAGE_TO_GAMEID_MAP.put("en", "YOUR_GAME_ID_EN");
        LANGUAGE_TO_GAMEID_MAP.put("arb", "YOUR_GAME_ID_ARB");
        LANGUAGE_TO_GAMEID_MAP.put("tur", "YOUR_GAME_ID_TUR");
    }

    /**
     * Takes the values of LANGUAGE_TO_GAMEID_MAP as keys, so adding a language needs an entry in
     * both maps.
     */
    public static final Map<String, String> GAMEID_TO_KEY_MAP = new HashMap<String, String>();
    static {
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_EN", "YOUR_GAME_KEY_EN");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_ARB", "YOUR_GAME_KEY_ARB");
        GAMEID_TO_KEY_MAP.put("YOUR_GAME_ID_TUR", "YOUR_GAME_KEY_TUR");
    }

    private static IGGSDKConfigure instance;

    /**
     * Synchronized so that two threads making the first call at the same moment still create only
     * one instance.
     */
    public static synchronized IGGSDKConfigure sharedInstance(){
        if (instance == null){
            instance = new IGGSDKConfigure();
        }
        return instance;
    }

    /**
     * Private, so sharedInstance is the only way to obtain the object.
     */
    private IGGSDKConfigure(){}

    /**
     * Stays false until setAllowLogin(true) is called.
     */
    private boolean isAllowLogin = false;  // 是否允许自动登录

    /**
     * 平台信息
     */
    private String platformValue;

    /**
     * 通知推送方式
     */
    private String pushTypeValue;

    /**
     * 支付方式
     */
    private String payTypeValue;
    private String thirdPayTypeValue;

    /**
     * 当前语言对应的GameID。
     */
    private String currentGameIdValue;

    /**
     * Both ints stay 0 until their setters are called.
     */
    private int crmSence;
    private int playerLevel;

    private boolean UMSTransportSecurityEnabled;


    public String getPlatformValue() {
        return platformValue;
    }

    public void setPlatformValue(String platformValue) {
        this.platformValue = platformValue;
    }

    public String getPushTypeValue() {
        return pushTypeValue;
    }

    public void setPushTypeValue(String pushTypeValue) {
        this.pushTypeValue = pushTypeValue;
    }

    public String getPayTypeValue() {
        return payTypeValue;
    }

    public void setPayTypeValue(String payTypeValue) {
        this.payTypeValue = payTypeValue;
    }

    public String getThirdPayTypeValue() {
        return thirdPayTypeValue;
    }

    public void setThirdPayTypeValue(String thirdPayTypeValue) {
        this.thirdPayTypeValue = thirdPayTypeValue;
    }

    public String getCurrentGameIdValue() {
        return currentGameIdValue;
    }

    public void setCurrentGameIdValue(String currentGameIdValue) {
        this.currentGameIdValue = currentGameIdValue;
    }

    public boolean isAllowLogin() {
        return isAllowLogin;
    }

    public void setAllowLogin(boolean allowLogin) {
        this.isAllowLogin = allowLogin;
    }

    public int getCrmSence() {
        return crmSence;
    }

    public void setCrmSence(int crmSence) {
        this.crmSence = crmSence;
    }

    public int getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public boolean isUMSTransportSecurityEnabled() {
        return UMSTransportSecurityEnabled;
    }

    public void setUMSTransportSecurityEnabled(boolean UMSTransportSecurityEnabled) {
        this.UMSTransportSecurityEnabled = UMSTransportSecurityEnabled;
    }
}
