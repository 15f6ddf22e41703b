/*
 * Callbacks for a download's start, progress, completion and failure message.
 */
package com.android.xinlijiankang.common.download;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
