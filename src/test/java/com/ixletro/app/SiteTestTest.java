/*
 * Robolectric test of the connection's site test. It connects through shadowsocks lines and opens
 * ConnectTestActivity from the main screen's Test button. It then checks that the target list
 * comes from the backend, that a reachable target is timed as "Nms" and that a closed port shows
 * "Error". Finally it stops the backend and checks that the list then falls back to the bundled
 * asset. The state helper reads a row's status text.
 */
package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixletro.app.vpn.ui.base.MainFreeActivity;
import com.ixletro.app.vpn.ui.connect.ConnectTestActivity;
import com.ixletro.backend.BackendStandIn;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** While connected, test reaching sites through the connection. */
@RunWith(RobolectricTestRunner.class)
public class SiteTestTest {
    /**
     * Set to null once the test stops the backend, and ConnectTestSupport.tearDown receives it
     * either way.
     */
    private BackendStandIn server;

    @After
    public void tearDown() {
        ConnectTestSupport.tearDown(server);
    }

    @Test
    public void connectedTestButtonListsTargetsAndTimesEach() throws Exception {
        server = AppTest.startBackend();
        ConnectTestSupport.useShadowsocksLines(server);
        int closedPort;
        // Port 0 asks the system for a free port. try-with-resources closes the socket right away,
        // so nothing listens on it and a request to it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        server.addTestTarget("closed port", "http://127.0.0.1:" + closedPort + "/");
        MainFreeActivity main = ConnectTestSupport.mainScreenWithLine(server);
        ConnectTestSupport.connect(main);
        // The Test button only becomes visible once the connection is up, which may take up to 30
        // s.
        AppTest.idleUntil(() -> main.findViewById(R.id.btnTest).getVisibility() == View.VISIBLE, 30_000);

        main.findViewById(R.id.btnTest).performClick();
        ConnectTestActivity screen = ConnectTestSupport.next(ConnectTestActivity.class);
        View content = screen.findViewById(android.R.id.content);
        // Waits for both rows: "backend" and the "closed port" target added above.
        AppTest.idleUntil(() -> ConnectTestSupport.row(content, R.id.textTitle, "backend") != null
                && ConnectTestSupport.row(content, R.id.textTitle, "closed port") != null, 10_000);
        assertTrue(server.log().contains("GET /connect/test"));

        // Cleared so the "GET /" checked below comes from this row's test and not from earlier
        // traffic.
        server.clearLog();
        ConnectTestSupport.row(content, R.id.textTitle, "backend").findViewById(R.id.btnTest).performClick();
        // The regex accepts only digits followed by "ms", for example "42ms".
        AppTest.idleUntil(() -> state(content, "backend").matches("\\d+ms"), 10_000);
        assertTrue(server.log().toString(), server.log().contains("GET /"));

        ConnectTestSupport.row(content, R.id.textTitle, "closed port").findViewById(R.id.btnTest).performClick();
        AppTest.idleUntil(() -> "Error".equals(state(content, "closed port")), 10_000);

        // with the server refusing, the list comes from the bundled asset
        screen.finish();
        server.stop();
        // Set to null because the backend is already stopped.
        server = null;
        main.findViewById(R.id.btnTest).performClick();
        View again = ConnectTestSupport.next(ConnectTestActivity.class).findViewById(android.R.id.content);
        // With the backend down, the list must contain the asset's "Google" row and must not
        // contain the backend's own "backend" row.
        AppTest.idleUntil(() -> ConnectTestSupport.row(again, R.id.textTitle, "Google") != null
                && ConnectTestSupport.row(again, R.id.textTitle, "backend") == null, 15_000);
    }

    /**
     * Asserts that the row exists, so a missing row fails with a clear assertion instead of a
     * NullPointerException.
     */
    private static String state(View content, String title) {
        View row = ConnectTestSupport.row(content, R.id.textTitle, title);
        assertNotNull(row);
        return ((TextView) row.findViewById(R.id.textState)).getText().toString();
    }
}
