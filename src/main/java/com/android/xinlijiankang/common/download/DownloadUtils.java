/*
 * Downloads a URL into a local file with Retrofit and RxJava, reporting start, completion and
 * failure to an optional DownloadListener. Each instance builds its own OkHttp client and Retrofit
 * in initNet and passes the listener to a DownloadInterceptor. download fetches the body on an I/O
 * thread and copies the stream to the file on a computation thread. It then delivers the outcome
 * on the main thread.
 */
package com.android.xinlijiankang.common.download;

import com.android.xinlijiankang.common.rx.ErrorSubscriber;
import com.android.xinlijiankang.env.PaiEnvConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class DownloadUtils {

    private Retrofit retrofit;
    private DownloadListener listener;
    private DownloadInterceptor mInterceptor;

    /**
     * With no listener, every callback here is skipped, and the interceptor receives null.
     */
    public DownloadUtils() {
        initNet();
    }

    public DownloadUtils(DownloadListener listener) {
        this.listener = listener;
        initNet();
    }

    private void initNet() {
        // The interceptor gets the listener as it is at construction; this class never reassigns
        // the field afterwards.
        mInterceptor = new DownloadInterceptor(listener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(mInterceptor)
                .retryOnConnectionFailure(true)
                .readTimeout(5, TimeUnit.MINUTES)
                .build();
        // A relative URL passed to download is resolved against BASE_API; an absolute one replaces
        // it.
        retrofit = new Retrofit.Builder()
                .baseUrl(PaiEnvConfig.BASE_API)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 下载文件保存到指定路径
     *
     * @param url 文件地址
     */
    public void download(String url, File file) {
        if (listener != null) {
            // Called synchronously on the caller's thread before the request is subscribed.
            listener.onStartDownload();
        }
        retrofit.create(DownloadService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(ResponseBody::byteStream)
                .observeOn(Schedulers.computation()) // 用于计算任务
                .doOnNext(inputStream -> writeFile(inputStream, file))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ErrorSubscriber.log(is -> {
                    if (listener != null) {
                        listener.onFinishDownload();
                    }
                }, e -> {
                    if (listener != null) {
                        listener.onFail(e.getMessage());
                    }
                }));
    }

    /**
     * A failed copy deletes the partial file and throws, so the stream ends in onFail on the main
     * thread instead of in onFinishDownload.
     */
    private void writeFile(InputStream inputStream, File file) throws IOException {
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            // Copies in 1 KB chunks until read returns -1. For example, 2500 bytes typically
            // arrive as writes of 1024, 1024 and 452.
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            file.delete();
            throw new IOException("FileNotFoundException");
        } catch (IOException e) {
            file.delete();
            throw new IOException("IOException");
        } finally {
            // The body's stream is closed whether or not the copy succeeded, and a failure while
            // closing is ignored.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Unlike the throwing overload, this one reports failures through the given listener and
     * leaves any partially written file in place.
     */
    private void writeFile(InputStream inputStream, File file, DownloadPublishListener downloadListener) {
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            byte[] buffer = new byte[1024];
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
        } catch (FileNotFoundException e) {
            downloadListener.onFail("FileNotFoundException");
        } catch (IOException e) {
            downloadListener.onFail("IOException");
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
