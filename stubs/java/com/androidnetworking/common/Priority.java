/* Stand-in for Fast Android Networking's request priority; this stand-in runs each request at once. */
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
