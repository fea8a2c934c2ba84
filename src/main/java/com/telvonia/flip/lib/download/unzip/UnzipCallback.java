/*
 * Callbacks for unzip progress, per-file completion, full completion and errors.
 */
package com.telvonia.flip.lib.download.unzip;

public interface UnzipCallback {

    void onProgress(long progress);
    void onError(String msg);
    void onFileUnzipped();
    void onAllUnzipped();

}
