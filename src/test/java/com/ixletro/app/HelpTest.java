package com.ixletro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.ixletro.app.data.utils.UserManager;
import com.ixletro.app.vpn.ui.user.CustomerServiceActivity;
import com.ixletro.backend.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Help: the drawer's Help opens the Support page (FeedbackTest follows it to feedback);
 * the customer-service page, which no entry of the code opens, loads the backend's page for this
 * guest's device.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private BackendStandIn server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theCustomerServicePageLoadsTheBackendsPageForThisDevice() throws Exception {
        server = AppTest.startBackend();
        SupportTestSupport.startAsGuest(server);
        CustomerServiceActivity page = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        assertEquals(server.baseUrl() + "cs?deviceId=" + UserManager.obtainInstance().getClientId(),
                shadowOf((WebView) page.findViewById(R.id.plus_content_view)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.toolbarCustom).getVisibility());
    }
}
