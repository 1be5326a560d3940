/*
 * Application base that runs process-wide startup in onCreate. A main-process-only branch sets up
 * the ads helper, analytics, foreground/background tracking and night mode; then the subclass
 * builds its components through initAppComponents, and Firebase and Crashlytics start afterwards.
 * MultiDex is installed in attachBaseContext, which runs before onCreate. The Dagger component is
 * built lazily by getAppComponent and cached in one field. The lifecycle callbacks keep a count of
 * started activities and post running-state changes on RxBus.
 */
package com.ixletro.app.vpn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hwangjr.rxbus.RxBus;
import com.ixletro.app.AdsHelper;
import com.ixletro.app.AdsInitializer;
import com.ixletro.app.AppComponent2;
import com.ixletro.app.AppKeeper;
import com.ixletro.app.AppModule;
import com.ixletro.app.ConfigManager;
import com.ixletro.app.DaggerAppComponent;
import com.ixletro.app.DeviceInfo;
import com.ixletro.app.data.utils.SecretUtils;
import com.ixletro.app.presentation.utils.analytics.AnalyticsTracker;
import com.ixletro.app.vpn.utils.VpnNavigator;

import java.util.Objects;

/**
 * Parent application class which include dagger component.
 */
public abstract class ParentApplications extends Application {
    /**
     * Null until the first getAppComponent call, then reused for the rest of the process.
     */
    private AppComponent2 appComponent ;

    @Override
    public void onCreate() {
        super.onCreate();

        // 全进程 初始化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = DeviceInfo.getProcessName(this);

            // On Android P and later, only the process whose name equals the package name gets a
            // WebView data directory suffix, and that suffix is its own process name.
            if (Objects.equals(processName, getPackageName())) {

                try {
                    // setDataDirectorySuffix throws if a WebView was already used in this process,
                    // so the exception is caught and startup continues.
                    WebView.setDataDirectorySuffix(processName);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // AppKeeper is initialised first because the AdsInitializer call below reads
        // AppKeeper.getInstance().getChannel().
        AppKeeper.init(this);
        SecretUtils.init(this);

        // The flag is true for every channel except "google"; getChannel() must not return null
        // here, or equals throws.
        AdsInitializer.INSTANCE.init(this, !AppKeeper.getInstance().getChannel().equals("google"));

        // 只有主进程中才会触发初始化
        if (DeviceInfo.isMainProcess(this)) {
            AdsHelper.initialize(this);
            AnalyticsTracker.init(this);
            registerRunningStateCallbacks();
            AppCompatDelegate.setDefaultNightMode(ConfigManager.getInstance().getDayNightMode());
        }
        // Runs in every process after the main-process branch, so subclass components can rely on
        // AppKeeper and SecretUtils being initialised.
        initAppComponents();

        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        VpnNavigator.INSTANCE.assertContext(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext is the earliest application hook, so classes from secondary dex files
        // can load before onCreate touches them.
        MultiDex.install(this);
    }

    protected abstract void initAppComponents();

    public AppComponent2 getAppComponent() {
        // The first call builds the component with an AppModule bound to this application, and
        // later calls return that same instance.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .setAppModule(new AppModule(this))
                    .build();
        }
        return appComponent;
    }

    /**
     * Posts "0" on the bus when the last started activity stops (app goes to background)
     * and "1" when an activity starts again afterwards (app returns to foreground).
     */
    private void registerRunningStateCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities between onActivityStarted and onActivityStopped; zero means none
            // is started.
            int startedActivities = 0;
            // Starts false, so the very first activity start after launch posts nothing.
            boolean wasInBackground = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (1), B starts (2), A stops (1), B stops (0) and "0" is posted;
                // when B starts again wasInBackground is true, so "1" is posted and the count
                // returns to 1.
                if (wasInBackground) {
                    RxBus.get().post("application_running_state_changed", "1");
                }
                // Cleared on every start, so further starts while in the foreground post nothing.
                wasInBackground = false;
                startedActivities++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    wasInBackground = true;

                    RxBus.get().post("application_running_state_changed", "0");
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
}
