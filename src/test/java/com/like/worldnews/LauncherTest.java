package com.like.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.FacebookSdk;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldbase.WorldApplication;
import com.like.worldnews.worldhome.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Issue 2, item 7: the application starts and the launcher's splash shows the privacy notice. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsPrivacyNoticeAndDisagreeCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // onCreate ran to its end: the context it publishes midway and the SDK it starts near the end.
        assertSame(app, WorldApplication.getAppInstance());
        assertTrue(FacebookSdk.isInitialized());

        AppPrefs.getInstance(app).setPrivacy(false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        String notice = new String(Files.readAllBytes(Paths.get("src/main/assets/for.txt")), StandardCharsets.UTF_8);
        assertEquals(notice.trim(), message.getText().toString().trim());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppRun.waitUntil(splash::isFinishing, 2000));
    }
}
