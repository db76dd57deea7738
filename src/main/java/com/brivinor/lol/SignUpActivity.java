/*
 * Registration screen that validates the form and posts the new account with the app token from
 * the stored startup data. On success it logs the user in and opens HomeActivity. The startup JSON
 * is read from the preferences that SplashScreen writes. The reply has the same user-list shape as
 * a login reply and is handled the same way, with request code 1 routing it.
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

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener, OnTaskCompleteListener {
    private InitialDataDto initialDataDto;
    //------- variables ----\\
    private EditText etUsername, etPassword, etCPassword, etRCode;
    private Button button_signUp;
    private UserResponseDto userResponseDto;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_screen);
        // Same stored startup data as the login screen; if none is saved, initialDataDto stays
        // null.
        SharedPreferences prefs = getSharedPreferences(Constants.INITIAL_PREFS_NAME, MODE_PRIVATE);
        String restoredText = prefs.getString(Constants.INITIAL_PREFS_KEY, null);
        if (restoredText != null) {
            Gson gson = new Gson();
            initialDataDto = gson.fromJson(restoredText, InitialDataDto.class);
        }

        init();
    }

    private void init() {

        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        etCPassword = findViewById(R.id.etCPassword);
        etRCode = findViewById(R.id.etRCode);
        button_signUp = findViewById(R.id.button_signUp);
        button_signUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_signUp:

                callApiForSignUP();

                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure: email, password (both trimmed),
     * confirm password, then whether the two passwords match. The match test uses untrimmed text,
     * so the password "abc " with the confirmation "abc" is refused, even though the password sent
     * would be "abc".
     */
    private void callApiForSignUP() {
        if (etUsername.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter Email Id", Toast.LENGTH_LONG).show();
        } else if (etPassword.getText().toString().trim().length() == 0) {
            Toast.makeText(this, "Please Enter password", Toast.LENGTH_LONG).show();
        } else if (etCPassword.getText().toString().length() == 0) {
            Toast.makeText(this, "Please Enter Confirm password", Toast.LENGTH_LONG).show();
        } else if (!etCPassword.getText().toString().equals(etPassword.getText().toString())) {
            Toast.makeText(this, "Password and Confirm password does not same.", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> params = new HashMap<>();
            // A fixed id of "0" is sent with every sign-up.
            params.put("id", "0");
            // The email field fills both username and email.
            params.put("username", etUsername.getText().toString().trim());
            params.put("email", etUsername.getText().toString().trim());
            params.put("password", etPassword.getText().toString().trim());
            params.put("token", initialDataDto.getSettings().get(0).getApp_token());
            // The reference code is sent as typed, untrimmed, and "0" is sent when it is left
            // empty.
            if (etRCode.getText().toString().length() > 0) {
                params.put("reference", etRCode.getText().toString());
            } else {
                params.put("reference", "0");
            }
            ApiCalling.OnPostApiCalling(SignUpActivity.this, ApiEndPoint.SIGNUP_URL, params, this, 1);

        }
    }

    @Override
    public void onTaskComplete(String response, int callingType) {

        switch (callingType) {
            case 1:
                System.out.println("SIgnUp_RESPONSE:-" + response);
                userResponseDto = new Gson().fromJson(response, UserResponseDto.class);
                // Status 0 means the server refused the account, so its message is shown and the
                // form stays open for correction. Any other status stores the raw response as a
                // login session, which signs the user in straight after registering.
                if (userResponseDto.getUser().get(0).getStatus() == 0) {
                    Toast.makeText(this, userResponseDto.getUser().get(0).getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    new SessionManager(this).createLoginSession(response);
                    // finish() means pressing Back on the home screen does not reopen the form.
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
