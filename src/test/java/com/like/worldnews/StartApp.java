/*
 * Runs the launch path in order: resolve the launcher intent, build SplashActivity, accept its
 * privacy dialog, and answer the storage request as granted. It then builds the MainActivity that
 * the splash starts and waits for the feed. StandInServer must be up first, because the feed loads
 * over HTTP. Both waits are bounded, and their results are not checked.
 */
package com.like.worldnews;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldhome.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.StandInServer;

/**
 * The README's start: the app in its host from the launcher to the home feed, as a first-time user
 * meets it. It prints the texts on screen and saves a screenshot under target/. It asserts nothing,
 * and the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest and printed; SplashActivity is then
        // built with it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The privacy dialog must be an AppCompat AlertDialog shown during setup, or this cast
        // fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        System.out.println("privacy dialog: " + message.getText());
        System.out.println("buttons: " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                + " / " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The storage request, answered as a user who allows it.
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Granting on the shadow makes later permission checks agree with the result, which is
        // delivered straight to the activity below.
        shadowOf(app).grantPermissions(storage);
        splash.onRequestPermissionsResult(1, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent[] next = new Intent[1];
        // The splash starts the next screen later, so this polls for up to 10 seconds; on timeout
        // next[0] stays null and the next line throws.
        AppRun.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 10000);
        System.out.println("opened: " + next[0].getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Waits up to 15 seconds for a list with more than one item, then goes on either way.
        AppRun.waitUntil(() -> {
            RecyclerView list = AppRun.find(main.getWindow().getDecorView(), RecyclerView.class);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        }, 15000);
        for (String text : AppRun.texts(main.getWindow().getDecorView())) {
            System.out.println("screen: " + text);
        }
        File shot = AppRun.screenshot(main, new File("target/start-screenshot.png"));
        System.out.println("screenshot: " + shot.getAbsolutePath());
    }
}
