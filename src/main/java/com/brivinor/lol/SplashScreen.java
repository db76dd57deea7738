/*
 * Startup screen that waits one second, then fetches the initial service data with a GET. It
 * stores the raw reply in shared preferences for the login and sign-up screens and opens
 * HomeActivity. Any copy stored earlier is parsed in onCreate before the timer starts. A failed
 * request is shown in an error dialog, and the splash stays open.
 */
package com.brivinor.lol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.ApiEndPoint;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.brivinor.lol.models.InitialDataDto;
import com.brivinor.lol.utils.Constants;

public class SplashScreen extends AppCompatActivity implements OnTaskCompleteListener {
    private static final int IGNORE_BATTERY_OPTIMIZATION_REQUEST = 1002;
    /**
     * Delay in milliseconds before the startup request; 1000 gives one second of splash.
     */
    private static int SPLASH_TIME_OUT = 1000;
    private InitialDataDto initialDataDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        SharedPreferences prefs = getSharedPreferences(Constants.INITIAL_PREFS_NAME, MODE_PRIVATE);
        String restoredText = prefs.getString(Constants.INITIAL_PREFS_KEY, null);
        if (restoredText != null) {
            Gson gson = new Gson();
            initialDataDto = gson.fromJson(restoredText, InitialDataDto.class);
        }
        setTimer();
    }

    private void setTimer() {
        // Handler() binds to the main thread's looper because onCreate runs there, so the request
        // starts on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callApiMethod();
            }
        }, SPLASH_TIME_OUT);
    }

    private void callApiMethod() {
        // Code 1 marks this request, and null params mean a plain GET. When offline, ApiCalling
        // only shows a snackbar and no callback arrives, so the app stays on this screen.
        ApiCalling.OnGetApiCalling(SplashScreen.this, ApiEndPoint.INITIAL_SERVICE_URL, null, this, 1);
    }

    @Override
    public void onTaskComplete(String response, int callingType) {
        switch (callingType) {
            case 1:
                System.out.println("RESPONSE:-" + response);
                SharedPreferences preferences = getSharedPreferences(Constants.INITIAL_PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen can already read the new value.
                editor.putString(Constants.INITIAL_PREFS_KEY, response);
                editor.apply();
                Intent i = new Intent(this, HomeActivity.class);
                startActivity(i);

                break;

        }
    }

    @Override
    public void onError(ANError anError, int callingType) {
        switch (callingType) {
            case 1:
                new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Something went wrong.")
                        .setContentText(anError.getErrorDetail())
                        .setConfirmText("Ok!")
                        .show();

                break;
        }
    }

    @Override
    public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache, int callingType) {

    }
}
