package com.brivinor.lol;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.androidnetworking.custom.ApiEndPoint;
import com.brivinor.lol.models.InitialDataDto;
import com.brivinor.lol.utils.Constants;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the tests under Robolectric against the stand-in server in stubs/, on the port that surefire
 * sets as http.proxyPort (main_url names the same one).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(Integer.getInteger("http.proxyPort"));
        }
    }

    /** Runs the main looper, its clock and the requests' threads for about 30 ms. */
    static void runMainLooper() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(10);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            runMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Stores the server's initial data where SplashScreen does, and returns its app token. */
    static String storeInitialData() throws IOException {
        String initialData;
        try (InputStream in = new URL(ApiEndPoint.INITIAL_SERVICE_URL).openStream()) {
            initialData = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences(Constants.INITIAL_PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(Constants.INITIAL_PREFS_KEY, initialData).commit();
        return new Gson().fromJson(initialData, InitialDataDto.class).getSettings().get(0).getApp_token();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
