package com.brivinor.lol.utils;

public class Constants {

    /**
     * SharedPreferences file and key of the initial-data JSON that SplashScreen fetches.
     */
    public static final String INITIAL_PREFS_NAME = "initial_data_prefs";

    public static final String INITIAL_PREFS_KEY = "initial_data";
}
