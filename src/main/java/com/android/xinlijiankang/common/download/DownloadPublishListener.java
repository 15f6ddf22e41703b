/*
 * Adds a completion callback that receives the saved file's path and name.
 */
package com.android.xinlijiankang.common.download;

public interface DownloadPublishListener extends DownloadListener{

    void onFinishDownload(String path, String fileName);
}
