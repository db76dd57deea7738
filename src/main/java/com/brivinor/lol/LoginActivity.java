/*
 * Login screen that validates the email and password and posts them with the app token from the
 * stored startup data. On success it saves the session and opens HomeActivity. The startup data is
 * the JSON that SplashScreen stores in shared preferences, and it is parsed once in onCreate. Skip
 * marks a skip session and opens the home screen, and the sign-up link starts SignUpActivity.
 */
package com.brivinor.lol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.ApiEndPoint;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;
import com.google.gson.Gson;
import com.brivinor.lol.models.InitialDataDto;
import com.brivinor.lol.models.UserResponseDto;
import com.brivinor.lol.utils.Constants;
import com.brivinor.lol.utils.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, OnTaskCompleteListener {

    /**
     * Startup data parsed from preferences; it stays null when nothing has been stored yet.
     */
    private InitialDataDto initialDataDto;

    /**
     * Last parsed login reply.
     */
    private UserResponseDto userResponseDto;

    //------- Variables ------\\
    private EditText etUsername, etPassword;
    private Button button_signin;
    private TextView tvSignUp, tvSkip;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        // Reads the same preferences name and key that SplashScreen writes after its startup
        // request.
        SharedPreferences prefs = getSharedPreferences(Constants.INITIAL_PREFS_NAME, MODE_PRIVATE);
        String restoredText = prefs.getString(Constants.INITIAL_PREFS_KEY, null);
        if (restoredText != null) {
            Gson gson = new Gson();
            initialDataDto = gson.fromJson(restoredText, InitialDataDto.class);
        }
        init();
    }

    private void init() {
        tvSkip = findViewById(R.id.tvSkip);
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        tvSignUp = findViewById(R.id.tvSignup);
        button_signin = findViewById(R.id.button_signin);
        tvSignUp.setOnClickListener(this);
        button_signin.setOnClickListener(this);
        tvSkip.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // finish() removes the login screen, so pressing Back on the home screen does not
            // return here.
            case R.id.tvSkip:
                new SessionManager(this).createSKIPSESSION(true);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.button_signin:

                callApiForLogin();

                break;
            case R.id.tvSignup:

                startActivity(new Intent(this, SignUpActivity.class));

                break;
        }
    }

    /**
     * The fields are checked in order, email then password, and only the first empty one is
     * reported. Because the text is trimmed, input made only of spaces counts as empty. Request
     * code 1 is what onTaskComplete and onError switch on to recognise the login reply.
     */
    private void callApiForLogin() {
        if (etUsername.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter Email Id", Toast.LENGTH_LONG).show();
        } else if (etPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("email", etUsername.getText().toString().trim());
            params.put("password", etPassword.getText().toString().trim());
            // The token is the app_token of the first settings entry in the startup data.
            params.put("token", initialDataDto.getSettings().get(0).getApp_token());
            ApiCalling.OnPostApiCalling(LoginActivity.this, ApiEndPoint.LOGIN_URL, params, this, 1);

        }
    }

    @Override
    public void onTaskComplete(String response, int callingType) {
        switch (callingType) {
            case 1:
                System.out.println("response:-" + response);
                userResponseDto = new Gson().fromJson(response, UserResponseDto.class);

                // A user status of 0 marks a refused login. The server's message for that first
                // user entry is shown, and the screen stays open.
                if (userResponseDto.getUser().get(0).getStatus() == 0) {
                    Toast.makeText(this, userResponseDto.getUser().get(0).getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    // The whole raw response, not the parsed object, is stored as the session.
                    new SessionManager(this).createLoginSession(response);

                    startActivity(new Intent(this, HomeActivity.class));
                    finish();

                }

                break;
        }
    }

    @Override
    public void onError(ANError anError, int callingType) {

        switch (callingType) {
            case 1:
                Toast.makeText(this, anError.getErrorDetail(), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache, int callingType) {

    }
}
