/* Stand-in for Fast Android Networking's error: what went wrong with a request. */
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String errorDetail) {
        super(errorDetail);
    }

    public String getErrorDetail() {
        return getMessage();
    }
}
