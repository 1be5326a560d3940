package com.ixletro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixletro.app.connect.ConnectManager;
import com.ixletro.app.data.entity.user.UserEntity;
import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.base.MainConnectFragment2;
import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/** Shared steps of the connection tests (ConnectTest, TileTest, LineListTest, SiteTestTest). */
final class ConnectTestSupport {
    private ConnectTestSupport() {
    }

    /** Makes the stand-in's lines Shadowsocks lines (type 3), the engine that builds a profile. */
    @SuppressWarnings("unchecked")
    static void useShadowsocksLines(BackendStandIn server) throws ReflectiveOperationException {
        Field field = BackendStandIn.class.getDeclaredField("lines");
        field.setAccessible(true);
        for (JSONObject line : (List<JSONObject>) field.get(server)) {
            line.put("type", 3);
        }
    }

    /** The password of the stand-in's secret for that line. */
    @SuppressWarnings("unchecked")
    static String linePassword(BackendStandIn server, int lineId) throws ReflectiveOperationException {
        Field field = BackendStandIn.class.getDeclaredField("lineSecrets");
        field.setAccessible(true);
        return ((Map<Integer, JSONObject>) field.get(server)).get(lineId).getString("password");
    }

    static ActivityController<MainFreeActivity> mainScreen;

    /** Closes the main screen the test opened, so it leaves the event bus before the next test. */
    static void closeMainScreen() {
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** After a connection test: stops the tunnel, closes the main screen and stops the backend. */
    static void tearDown(BackendStandIn server) {
        ConnectManager.INSTANCE.stopVpn();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVpnService.reset();
        closeMainScreen();
        if (server != null) {
            server.stop();
        }
    }

    /** The launcher's main screen, signed in as a guest, once its connect tab shows the user's line. */
    static MainFreeActivity mainScreenWithLine(BackendStandIn server) throws InterruptedException {
        // no interstitial wait and one animation loop after connecting (remote config)
        server.putConfig("adsClickRewardConfig", "0,30,5");
        server.putConfig("trafficUpdateRate", "1");
        mainScreen = Robolectric.buildActivity(MainFreeActivity.class).setup();
        MainFreeActivity main = mainScreen.get();
        MainConnectFragment2 tab = (MainConnectFragment2) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // the guest sign-in answered (a secret asked for before it goes without the token), and
        // the line asked for again on it
        if (!AppTest.idleFor(() -> server.log().contains("POST /users/signIn")
                && !text(main, R.id.textLine).equals(main.getString(R.string.connect_line_loading))
                && finished(main.guestPresenter) && finished(tab.mLinePresenter), 10_000)) {
            throw new AssertionError("no line: " + text(main, R.id.textLine) + " " + server.log());
        }
        return main;
    }

    /** Taps the connect button, answers the VPN consent with OK and waits until the tunnel runs. */
    static void connect(MainFreeActivity main) throws InterruptedException {
        ShadowVpnService.setPrepareResult(new Intent("consent"));
        main.findViewById(R.id.imageAnimator).performClick();
        ShadowActivity shadow = shadowOf(main);
        AppTest.idleUntil(() -> shadow.peekNextStartedActivityForResult() != null, 10_000);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        ShadowVpnService.setPrepareResult(null);
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, null);
        AppTest.idleUntil(() -> ConnectManager.INSTANCE.isConnected(), 10_000);
    }

    /** Whether the presenter's last request has been answered (or failed). */
    private static boolean finished(RequestPresenter<?, ?, ?, ?, ?> presenter) {
        try {
            Field field = RequestPresenter.class.getDeclaredField("finished");
            field.setAccessible(true);
            return field.getBoolean(presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started activity of that class (skipping others), created as Android would. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent intent = AppTest.nextStartedActivity(5_000);
            if (intent == null) {
                break;
            }
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return AppTest.follow(intent);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " started");
    }

    /** The shown row of the first list under root whose view `id` has the text, laid out; null if none. */
    static View row(View root, int id, String text) {
        RecyclerView list = recycler(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            View label = child.findViewById(id);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A user who signed up, bought the SVIP plan (the test confirms the payment as the payment
     * service would) and signed in: the app keeps the stand-in's answer, as a sign-in does.
     */
    static void signInSilverUser(BackendStandIn server) throws Exception {
        call(server, "/users/signUp", null, "username", "silver@example.com", "password", "secret1");
        String token = call(server, "/users/signIn", null, "username", "silver@example.com", "password", "secret1",
                "type", "2").getString("token");
        JSONObject order = call(server, "/users/order", token, "planId", "3201", "type", "1", "payType", "301");
        if (!server.markPaid(order.getString("no"))) {
            throw new AssertionError("order not paid: " + order);
        }
        JSONObject user = call(server, "/users/signIn", null, "username", "silver@example.com", "password", "secret1",
                "type", "2");
        UserManager.obtainInstance().saveUser(JSON.toJavaObject(user, UserEntity.class));
    }

    private static JSONObject call(BackendStandIn server, String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod("POST");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        return JSON.parseObject(buf.toString("UTF-8"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The title of the app's ongoing VPN notification (id 10023), or null. */
    static String notificationTitle() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(10023);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }
}
