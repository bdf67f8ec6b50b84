package com.renlario;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.renlario.utility.SplashScreen;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric against a running shop server stand-in (see README):
 * SplashScreen with the launcher intent, the looper run until the app settles, then the screen
 * reached and its texts. Not a test (the plain test run skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        Activity screen = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        // Settled: five quiet seconds in which no screen is started.
        for (int quiet = 0; quiet < 50; quiet++) {
            AppTestBase.idleFor(100);
            Thread.sleep(100);
            Intent started = shadowOf(screen).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(screen).getNextStartedActivity();
            } else if (started != null) {
                screen = AppTestBase.next(screen);
                quiet = 0;
            }
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + AppTestBase.texts(screen.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + AppTestBase.texts(dialog));
        }
    }
}
