package com.androidnetworking.custom;

import com.androidnetworking.error.ANError;

/**
 * Receives every outcome of the ApiCalling helpers, each with the caller's fromCalling code.
 */
public interface OnTaskCompleteListener {

    void onTaskComplete(String response, int callingType);

    void onError(ANError anError, int callingType);

    void onReceived(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache, int callingType);
}
