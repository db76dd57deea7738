/*
 * Stand-in for the custom snackbar library com.chootdev:csnackbar, which no registry serves here: it
 * keeps what the static calls set and shows the message as a Toast; type, duration, width and
 * alignment only shape the real bar.
 */
package com.chootdev.csnackbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

public class Snackbar {
    private static Context context;
    private static String message;

    public static void with(Context context, ViewGroup parent) {
        Snackbar.context = context;
    }

    public static void type(Type type) {
    }

    public static void message(String message) {
        Snackbar.message = message;
    }

    public static void duration(Duration duration) {
    }

    public static void fillParent(boolean fillParent) {
    }

    public static void textAlign(Align align) {
    }

    public static void show() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
