/*
 * Defines the server URLs. The base comes from the main_url system property, with a built-in
 * default, and each endpoint appends its route to that base.
 */
package com.androidnetworking.custom;

public class ApiEndPoint {


    public static final String MAIN_URL = System.getProperty("main_url", "https://api.example/app/");

    public static final String INITIAL_SERVICE_URL = MAIN_URL + "index.php?r=api/initial";

    public static final String DASHBOARD_PACKAGES_LIST_URL = MAIN_URL + "index.php?r=api";

    public static final String LOGIN_URL = MAIN_URL + "index.php?r=api/checkuser";

    public static final String SIGNUP_URL = MAIN_URL + "index.php?r=api/user";


}
