package com.brivinor.lol;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brivinor.lol.fragment.DashboardFragment;
import com.brivinor.lol.utils.SessionManager;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With neither a login nor a skip session the user is sent to log in first.
        SessionManager sessionManager = new SessionManager(this);
        if (!sessionManager.isLoggedIn() && !sessionManager.isSkipped()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.home_screen);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new DashboardFragment()).commit();
        }
    }
}
