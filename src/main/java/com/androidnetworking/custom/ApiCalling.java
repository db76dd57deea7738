/*
 * Wraps the AndroidNetworking library so screens can send POST, GET or multipart upload requests
 * and get the body back as a string through one OnTaskCompleteListener. The POST and GET helpers
 * check connectivity first. When the device is offline they only show an error snackbar, and the
 * listener is never called. Otherwise each request is built with high priority, and its result
 * goes to the listener along with the caller's fromCalling code. A screen that sends several
 * requests can use that integer to tell the replies apart.
 */
package com.androidnetworking.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;
import com.androidnetworking.interfaces.StringRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.chootdev.csnackbar.Align;
import com.chootdev.csnackbar.Duration;
import com.chootdev.csnackbar.Snackbar;
import com.chootdev.csnackbar.Type;

import java.io.File;
import java.util.Map;

import static android.content.ContentValues.TAG;

/**
 * Holds only static helpers and keeps no state between calls.
 */
public class ApiCalling {
    public static void OnPostApiCalling(final Context mContext, String apiEndPoint, Map<String, String> params, final OnTaskCompleteListener listener, final int fromCalling) {

        // The offline check runs before any request is built. With no network the caller gets
        // neither onTaskComplete nor onError, so it must not wait on them.
        if (!isNetworkConnected(mContext)) {
            showSnackBar(mContext, "Check internet connection.");
        } else {
            if (params == null) {
                // Tagging the request with the calling Context lets the library group it with
                // other requests from the same screen, for example to cancel them together.
                AndroidNetworking.post(apiEndPoint)
                        .setTag(mContext)
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                                // Transfer statistics are logged and then passed to the listener;
                                // screens that ignore them can leave onReceived empty.
                                Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                                Log.d(TAG, " bytesSent : " + bytesSent);
                                Log.d(TAG, " bytesReceived : " + bytesReceived);
                                Log.d(TAG, " isFromCache : " + isFromCache);
                                listener.onReceived(timeTakenInMillis, bytesSent, bytesReceived, isFromCache, fromCalling);

                            }
                        }).getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The raw response text is passed on unparsed, and the listener decodes
                        // it.
                        listener.onTaskComplete(response, fromCalling);
                    }

                    @Override
                    public void onError(ANError anError) {
                        listener.onError(anError, fromCalling);
                    }
                });
            } else {
                // Same chain as the branch above, except the map is added as body parameters
                // before build().
                AndroidNetworking.post(apiEndPoint)
                        .addBodyParameter(params)
                        .setTag(mContext)
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                                Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                                Log.d(TAG, " bytesSent : " + bytesSent);
                                Log.d(TAG, " bytesReceived : " + bytesReceived);
                                Log.d(TAG, " isFromCache : " + isFromCache);
                                listener.onReceived(timeTakenInMillis, bytesSent, bytesReceived, isFromCache, fromCalling);
                            }
                        }).getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        listener.onTaskComplete(response, fromCalling);
                    }

                    @Override
                    public void onError(ANError anError) {
                        listener.onError(anError, fromCalling);
                    }
                });
            }
        }

    }

    /**
     * Sends a GET with the same offline check, callbacks and fromCalling routing as the POST
     * helper. Non-null params are added as query parameters instead of body fields, so {page=2}
     * becomes the query parameter page=2.
     */
    public static void OnGetApiCalling(final Context mContext, String apiEndPoint, Map<String, String> params, final OnTaskCompleteListener listener, final int fromCalling) {

        if (!isNetworkConnected(mContext)) {
            showSnackBar(mContext, "Check internet connection.");
        } else {
            if (params == null) {
                AndroidNetworking.get(apiEndPoint)
                        .setTag(mContext)
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                                Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                                Log.d(TAG, " bytesSent : " + bytesSent);
                                Log.d(TAG, " bytesReceived : " + bytesReceived);
                                Log.d(TAG, " isFromCache : " + isFromCache);
                                listener.onReceived(timeTakenInMillis, bytesSent, bytesReceived, isFromCache, fromCalling);
                            }
                        }).getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        listener.onTaskComplete(response, fromCalling);
                    }

                    @Override
                    public void onError(ANError anError) {
                        listener.onError(anError, fromCalling);
                    }
                });

            } else {
                // Query parameters are added before build() so the library can place them in the
                // request URL.
                AndroidNetworking.get(apiEndPoint)
                        .addQueryParameter(params)
                        .setTag(mContext)
                        .setPriority(Priority.HIGH)
                        .build()
                        .setAnalyticsListener(new AnalyticsListener() {
                            @Override
                            public void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache) {
                                Log.d(TAG, " timeTakenInMillis : " + timeTakenInMillis);
                                Log.d(TAG, " bytesSent : " + bytesSent);
                                Log.d(TAG, " bytesReceived : " + bytesReceived);
                                Log.d(TAG, " isFromCache : " + isFromCache);
                                listener.onReceived(timeTakenInMillis, bytesSent, bytesReceived, isFromCache, fromCalling);
                            }
                        }).getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        listener.onTaskComplete(response, fromCalling);
                    }

                    @Override
                    public void onError(ANError anError) {
                        listener.onError(anError, fromCalling);
                    }
                });
            }


        }

    }

    /**
     * Sends a multipart request with fileData under the part name file_key, and each params entry
     * as a text part. Unlike the other helpers it prefixes ApiEndPoint.MAIN_URL, so apiEndPoint
     * must be a path relative to that base. It makes no connectivity check and reports no
     * analytics. The fixed tag groups all uploads together rather than by screen.
     */
    public static void OnUploadApiCalling(final Context mContext, final String apiEndPoint, Map<String, String> params, final OnTaskCompleteListener listener, final int fromCalling, String file_key, File fileData) {
        AndroidNetworking.upload(ApiEndPoint.MAIN_URL+apiEndPoint)
                .addMultipartFile(file_key,fileData)
                .addMultipartParameter(params)
                .setTag("uploadTest")
                .setPriority(Priority.HIGH)
                .build()
                .setUploadProgressListener(new UploadProgressListener() {
                    // Upload progress is received but not acted on.
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                    }
                }).getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                listener.onTaskComplete(response, fromCalling);

            }

            @Override
            public void onError(ANError error) {
                listener.onError(error, fromCalling);
            }
        });
    }

    /**
     * Reports online whenever the ConnectivityManager has an active network entry; it does not ask
     * whether that network is actually connected.
     */
    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Sets up the snackbar through a series of static calls, starting with the context. It shows
     * the message as a full-width, centred error with the library's infinite duration, and show()
     * comes last so every setting is in place first.
     */
    public static void showSnackBar(Context context, String message) {
        Snackbar.with(context, null);
        Snackbar.type(Type.ERROR);
        Snackbar.message(message);//error message
        Snackbar.duration(Duration.INFINITE);
        Snackbar.fillParent(true);
        Snackbar.textAlign(Align.CENTER);
        Snackbar.show();
    }

}
