/*
 * Robolectric test that resolves the package's launcher intent, checks that it targets
 * SplashActivity, and drives that activity through create, start, resume and visible. launch()
 * then steps the paused main looper to 1 ms before, and then exactly at, 3000 ms after onCreate.
 * This pins when the splashView overlay is removed and when the agreement dialog appears. Each
 * test then answers that dialog and checks which activity starts and whether the splash is
 * finishing.
 */
package com.welvotia.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.welvotia.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

// Starts the app as the launcher does: the splash overlay, the user agreement, then the game.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry no longer points at SplashActivity.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).create();
        // Taken right after create() so the waits below count from onCreate. Robolectric's clock
        // only moves when the looper is idled, so start and resume add no time.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = controller.start().resume().visible().get();

        RelativeLayout overlay = splash.splashView;
        // The overlay stays for 3000 ms from onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNotNull(overlay.getParent());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The last millisecond reaches 3000 ms. The overlay must then be GONE and detached, and
        // the dialog the tests answer must now exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(overlay.getParent());
        return splash;
    }

    @Test
    public void agreeingStartsTheConfiguredGameActivity() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(splash).getNextStartedActivity();
        // Agreeing must start GameActivity, the class config.json names as gameMainClass, and then
        // finish the splash.
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingFinishesWithoutStartingTheGame() {
        SplashActivity splash = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refusing starts no activity but still finishes the splash, so no game screen follows.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
