package com.brivinor.lol;

import android.content.Context;
import android.net.ConnectivityManager;

import com.androidnetworking.custom.ApiCalling;
import com.androidnetworking.custom.ApiEndPoint;
import com.androidnetworking.custom.OnTaskCompleteListener;
import com.androidnetworking.error.ANError;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiCallingTest extends StubServerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Recorder recorder = new Recorder();

    static class Recorder implements OnTaskCompleteListener {
        String response;
        ANError error;
        int callingType;
        long bytesSent = -1, bytesReceived = -1;

        @Override
        public void onTaskComplete(String response, int callingType) {
            this.response = response;
            this.callingType = callingType;
        }

        @Override
        public void onError(ANError anError, int callingType) {
            error = anError;
            this.callingType = callingType;
        }

        @Override
        public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache, int callingType) {
            this.bytesSent = bytesSent;
            this.bytesReceived = bytesReceived;
        }

        boolean done() {
            return response != null || error != null || bytesSent >= 0;
        }
    }

    @Test
    public void postSendsTheMapAsFormFieldsAndHandsOnTheReply() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("id", "0");
        params.put("username", "Ann Lee");
        params.put("email", "ann" + System.nanoTime() + "@example.com");
        params.put("password", "secret");
        params.put("token", storeInitialData());
        params.put("reference", "0");
        ApiCalling.OnPostApiCalling(context, ApiEndPoint.SIGNUP_URL, params, recorder, 7);
        waitFor(() -> recorder.response != null);
        assertEquals(7, recorder.callingType);
        assertTrue(recorder.response, recorder.response.contains("\"status\":1")
                && recorder.response.contains("\"username\":\"Ann Lee\",\"email\":\"" + params.get("email")));
        assertTrue(recorder.bytesSent > 0);
        assertEquals(recorder.response.getBytes(StandardCharsets.UTF_8).length, recorder.bytesReceived);
    }

    @Test
    public void getSendsTheMapAsQueryParameters() throws Exception {
        ApiCalling.OnGetApiCalling(context, ApiEndPoint.MAIN_URL + "index.php", Collections.singletonMap("r", "api/initial"), recorder, 2);
        waitFor(() -> recorder.response != null);
        assertTrue(recorder.response, recorder.response.startsWith("{\"settings\":[{") && recorder.response.contains("\"app_token\""));
    }

    @Test
    public void refusedOrUnreachableRequestReachesOnError() throws Exception {
        ApiCalling.OnGetApiCalling(context, ApiEndPoint.MAIN_URL + "nothing", null, recorder, 3);
        waitFor(() -> recorder.error != null);
        assertEquals(3, recorder.callingType);
        assertTrue(recorder.error.getErrorDetail(), recorder.error.getErrorDetail().contains("HTTP 404"));

        Recorder unreachable = new Recorder();
        ApiCalling.OnPostApiCalling(context, "http://127.0.0.1:1/app/", null, unreachable, 4);
        waitFor(() -> unreachable.error != null);
        assertTrue(unreachable.error.getErrorDetail(), unreachable.error.getErrorDetail().contains("Connection refused"));
    }

    @Test
    public void offlineShowsTheMessageAndCallsNothingBack() throws Exception {
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ApiCalling.OnGetApiCalling(context, ApiEndPoint.INITIAL_SERVICE_URL, null, recorder, 1);
        ApiCalling.OnPostApiCalling(context, ApiEndPoint.LOGIN_URL, null, recorder, 1);
        for (int i = 0; i < 20; i++) {
            runMainLooper();
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Check internet connection.", ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.done());
    }

    @Test
    public void uploadSendsTheFileAndFields() throws Exception {
        File file = File.createTempFile("sticker", ".png");
        Files.write(file.toPath(), "\r\n--not a boundary\r\n".getBytes(StandardCharsets.UTF_8));
        ApiCalling.OnUploadApiCalling(context, "upload", Collections.singletonMap("caption", "Cats"), recorder, 5, "sticker", file);
        waitFor(() -> recorder.response != null);
        assertEquals(5, recorder.callingType);
        assertEquals("{\"fields\":{\"caption\":\"Cats\"},\"file_key\":\"sticker\",\"file_name\":\"" + file.getName()
                + "\",\"file_size\":" + file.length() + "}", recorder.response);
    }
}
