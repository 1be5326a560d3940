package com.ixletro.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixletro.app.vpn.ui.base.SplashActivity;
import com.ixletro.backend.BackendStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README, "Start the program"): plays the host's part. It starts the backend
 * stand-in on this machine, lets Robolectric create the Application named in the manifest, launches
 * the launcher activity, follows every activity the app starts, and for each screen prints its
 * activity and visible texts and saves a picture (target/screens). Not a test: nothing is asserted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = AppTest.startBackend();
        System.out.println("backend stand-in at " + backend.baseUrl());
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            int count = 1;
            show(screen, count);
            Intent next;
            while ((next = AppTest.nextStartedActivity(10_000)) != null) {
                screen = AppTest.follow(next);
                AppTest.idleFor(() -> false, 2_000);
                show(screen, ++count);
            }
            System.out.println("backend stand-in saw: " + backend.log());
        } finally {
            backend.stop();
        }
    }

    private static void show(Activity activity, int count) throws Exception {
        System.out.println("== screen " + count + ": " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", count + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   picture: " + out.getPath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
