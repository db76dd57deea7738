/* Stand-in for Fast Android Networking's listener of an upload's progress. */
package com.androidnetworking.interfaces;

public interface UploadProgressListener {
    void onProgress(long bytesUploaded, long totalBytes);
}
