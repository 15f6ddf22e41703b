/*
 * Sets up process-wide state when the application starts. It stores itself in a static field that
 * getApp returns, then initialises ARouter, the API base address, the default pull-to-refresh
 * header and the Ijk video player factory, and finally ApiHelper.
 */
package com.android.xinlijiankang;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.xinlijiankang.common.view.CommonSmartRefreshHeader;
import com.android.xinlijiankang.data.http.ApiHelper;
import com.android.xinlijiankang.env.PaiEnvConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 应用入口
 */
public class App extends Application {
    private static App app;

    public static final int ENVIRONMENT = 2;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initARouter, which passes the static app field rather than this; in the
        // reverse order ARouter would receive null.
        setApp(this);
        initARouter();
        initEnvConfig();

        initRefreshHeader();

        initVideoInfo();

        ApiHelper.getInstance().init(this);
    }

    private void initVideoInfo() {
        VideoViewConfig videoViewConfig = VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(videoViewConfig);// ijkplayer
    }

    public void initRefreshHeader() {

        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            return new CommonSmartRefreshHeader(context);

        });
    }

    private void initEnvConfig() {
        // The api.base system property overrides the base address; when it is unset, the fallback
        // string is used.
        PaiEnvConfig.BASE_API = System.getProperty("api.base", "https://api.mindcare.example/");
    }

    private void initARouter() {
        ARouter.init(app);
    }

    public static App getApp() {
        return app;
    }

    private static void setApp(App app) {
        App.app = app;
    }
}
