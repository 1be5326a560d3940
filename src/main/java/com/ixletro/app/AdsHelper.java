/*
 * Gates and schedules ad work for the app. initialize registers the ads key with the Mobile Ads
 * SDK and lowers the ad volume. The loadAd variants wait the remotely configured interval and
 * then, on the main thread, either call the callback or hand it to NetworkLatency's external
 * network check. loadAdWithNetworkCheck and shouldShowAds read ConnectManager's connection state
 * and RemoteConfig flags to decide whether to probe first or to show ads at all.
 */
package com.ixletro.app;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.data.utils.RemoteConfig;
import com.ixletro.app.vpn.utils.NetworkLatency;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.functions.Action0;
import rx.android.schedulers.AndroidSchedulers;

public class AdsHelper {



    public static void initialize(Context context){
        // The key comes from RemoteConfig, which receives the ads_key string resource as its
        // argument.
        MobileAds.O000000o(context, RemoteConfig.Companion.getInstance().getAdsKey(context.getString(R.string.ads_key)));

        float volume = 0.2F;
        // The SDK scale runs from 0 (muted) to 1 (full volume), so ads play at a fifth of the
        // app's media volume.
        MobileAds.setAppVolume(volume);
    }

    public static void preload(final Context context) {
    }

    public static void loadAd(Action0 callback) {
        loadAd(callback, false);
    }

    public static void loadAd(Action0 callback, boolean checkNetwork) {
        // The delay is read from RemoteConfig once, when loadAd is called. With checkNetwork
        // false, nothing checks callback for null, unlike loadAdWithNetworkCheck, so callers must
        // pass a non-null callback.
        Observable.timer(RemoteConfig.Companion.getInstance().getAdsConnectedInterval(), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    runAdCallback(checkNetwork, callback, res);
                });
    }

    private static void runAdCallback(boolean checkNetwork, Action0 callback, Long res) {
        if (checkNetwork) {
            NetworkLatency.checkExternalNetwork(callback);
            return;
        }
        callback.call();
    }

    /**
     * 根据网络状态加载广告
     * 如果未连接且配置要求外网可达，先检测外网是否可达，可达后再加载广告
     * 否则直接加载广告
     * 
     * @param callback 加载广告的回调
     */
    public static void loadAdWithNetworkCheck(Action0 callback) {
        if (!ConnectManager.INSTANCE.isConnected()
                && RemoteConfig.Companion.getInstance().isAdsLoadedOnlyExternal()) {
            // 检测外网是否可达
            NetworkLatency.checkExternalNetwork(() -> {
                    onNetworkReachable(callback);
            });
            return;
        }

        // 直接加载广告
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * 网络可达后的处理
     *
     * @param callback 广告加载回调
     */
    private static void onNetworkReachable(Action0 callback) {
        Logger.logDebug("外网测试成功，开始加载广告");
        if (callback != null) {
            callback.call();
        }
    }

    /**
     * 判断是否应该显示广告
     *
     * @return true表示应该显示广告，false表示不显示
     */
    public static boolean shouldShowAds() {
        // Example: with the connected-only flag set, this returns false while ConnectManager
        // reports disconnected. With the flag off, it returns true whatever the connection state.
        if (RemoteConfig.Companion.getInstance().isAdsLoadedOnlyConnected()) {
            return ConnectManager.INSTANCE.isConnected();
        }
        return true;
    }
}
