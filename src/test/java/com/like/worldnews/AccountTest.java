/*
 * Robolectric tests that drive the account screens as a user would. Each builds MainActivity or a
 * screen it starts, clicks views by id and types into fields, then checks view text, toasts,
 * AppPrefs and the records StandInServer keeps. setUp runs before every test so each begins logged
 * out against a reset server. The helpers share one pattern: act, then poll with AppRun.waitUntil,
 * because replies and UI updates arrive later. Started activities are built from their intents by
 * hand, since Robolectric only records them.
 */
package com.like.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.textfield.TextInputLayout;
import com.like.worldnews.net.cache.AppPrefs;
import com.like.worldnews.worldcommon.view.ItemView;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldmy.activitys.WorldCompleteActivity;
import com.like.worldnews.worldmy.activitys.WorldFeedbookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandInServer;

/** Jobs 6-9: log in and register, the My tab, complete profile, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Clears what earlier tests leave behind: open screens, the server's records and the saved
     * login, so MainActivity starts logged out.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.freshScreens();
        StandInServer.ensureStarted();
        StandInServer.reset();
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).clearUserInfo();
    }

    @Test
    public void registerThenLogInShowsNameOnMyTab() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMyTab(main);
        assertEquals("Please Login", text(main, R.id.my_header_name));
        click(main, R.id.ll_my);  // logged out: the My tab leads to "Log in"
        click(main, R.id.rb_register);
        type(main, R.id.til_username_register, "newreader");
        type(main, R.id.til_password_register_et, "secret12");
        type(main, R.id.til_password_register_et1, "secret12");
        Thread.sleep(1100);  // the buttons drop taps within a second of the last one, in any test
        click(main, R.id.bt_signup);
        // Sign-up answers asynchronously, so the wait needs both the server's user record and a
        // visible login button, within 20000 ms.
        assertTrue(AppRun.waitUntil(() -> StandInServer.user("newreader") != null
                && main.findViewById(R.id.bt_login).isShown(), 20000));  // back on the login form

        logIn(main, "newreader", "secret12");
        // The token saved on the device must be exactly the one the server stored for newreader,
        // which shows the login reply was persisted.
        assertEquals(StandInServer.user("newreader").get("token"), AppPrefs.getInstance(main).getToken());
        // The tab is opened again so its header is rebuilt with the logged-in name.
        openMyTab(main);
        assertEquals("newreader", text(main, R.id.my_header_name));
    }

    @Test
    public void loginAndRegisterFormChecks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMyTab(main);
        click(main, R.id.ll_my);
        click(main, R.id.rb_register);
        // Two characters fail the six-character minimum; the error is read from the
        // TextInputLayout, not from a toast.
        type(main, R.id.til_username_register, "ab");
        assertEquals("User name is too short (at least 6 characters)", error(main, R.id.til_username_register));
        type(main, R.id.til_username_register, "reader01");
        type(main, R.id.til_password_register_et, "abc");
        assertEquals("Password is too short (at least 6 characters)", error(main, R.id.til_password_register));
        // Six characters pass the length rule, so the '!' alone is what triggers the
        // letters-and-digits error.
        type(main, R.id.til_password_register_et, "abc12!");
        assertEquals("Password may use letters and digits only", error(main, R.id.til_password_register));
        type(main, R.id.til_password_register_et, "abc123");
        // A confirmation that differs in one digit passes the field checks and is caught when
        // sign-up is tapped.
        type(main, R.id.til_password_register_et1, "abc124");
        Thread.sleep(1100);
        click(main, R.id.bt_signup);
        // This message is searched for across the whole view tree, not through the toast shadow.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView()).contains("Inconsistent you entered twice"), 20000));
        AppRun.freshScreens();  // the next message shows without waiting on this one's queue

        // Matching passwords now make the form valid, so the next tap reaches the server.
        type(main, R.id.til_password_register_et1, "abc123");
        Thread.sleep(1100);
        click(main, R.id.bt_signup);  // a taken name: code 282, rejected with a LOGIN action
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(main.getWindow().getDecorView())
                .contains("this user name is already registered"), 20000));
    }

    @Test
    public void myTabClearsTheCacheAfterConfirming() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A file in the cache dir gives the size label something to show; 4096 bytes is 4 KB,
        // hence the KB suffix checked below.
        File junk = new File(main.getCacheDir(), "pages/page.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[4096]);
        openMyTab(main);
        TextView size = ((ItemView) main.findViewById(R.id.set_cache)).getDescView();
        assertTrue(size.getText().toString().endsWith("KB"));

        click(main, R.id.set_cache);
        // The clear-cache prompt is a platform android.app.AlertDialog, unlike the androidx
        // dialogs cast elsewhere in these tests.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is awaited for up to 2000 ms, since it may finish after the click returns.
        assertTrue(AppRun.waitUntil(() -> !junk.exists(), 2000));
        // The same label view read before now shows zero bytes.
        assertEquals("0 B", size.getText().toString());
    }

    @Test
    public void profileSavedAndReadBack() throws Exception {
        WorldCompleteActivity profile = openProfile();
        assertTrue(((RadioButton) profile.findViewById(R.id.rb_male)).isChecked());  // the gender a new profile saves
        click(profile, R.id.bt_save);
        // Saving before the birthday, address, education and interests are set is refused with a
        // toast.
        assertEquals("Please complete all fields", ShadowToast.getTextOfLatestToast());

        click(profile, R.id.rb_female);
        // The birthday dialog is confirmed with its preset date, so today's date as yyyy-MM-dd is
        // what the server should store.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        click(profile, R.id.ll_birthday);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select).performClick();
        // Index 3 of the states list and index 3 of the education list end up saved as Delhi and
        // Diploma.
        pick(profile, R.id.ll_address, 3);
        pick(profile, R.id.ll_educational, 3);
        click(profile, R.id.ll_interest);
        // The wait's result is not asserted; the next line simply takes whichever popup is latest.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 2000);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.all_interest_list);
        // Each pass taps confirm before picking, so confirm is tried with 0, 1 and then 2
        // interests picked and is refused each time. Items 1, 3 and 5 are saved as Cricket,
        // Technology and Health.
        for (int i : new int[]{1, 3, 5}) {
            popup.getContentView().findViewById(R.id.confirm_interest).performClick();  // fewer than 3: refused
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
        assertEquals("Please pick at least 3 interests", ShadowToast.getTextOfLatestToast());
        popup.getContentView().findViewById(R.id.confirm_interest).performClick();
        // With three picked, confirm closes the popup.
        assertFalse(popup.isShowing());
        Thread.sleep(1100);
        click(profile, R.id.bt_save);
        assertTrue(AppRun.waitUntil(() -> "Profile saved".equals(ShadowToast.getTextOfLatestToast()), 20000));

        // The server record is flattened into one slash-joined string, so a mismatch shows every
        // field at once.
        Map<String, String> saved = StandInServer.user("reader01");
        assertEquals("Female/" + today + "/Delhi/Diploma/Cricket,Technology,Health", saved.get("gender") + "/"
                + saved.get("birthday") + "/" + saved.get("location") + "/" + saved.get("education") + "/" + saved.get("interests"));
        // A second, fresh profile screen has to read the saved values back from the server.
        WorldCompleteActivity again = Robolectric.buildActivity(WorldCompleteActivity.class).setup().get();
        assertTrue(AppRun.waitUntil(() -> "Cricket,Technology,Health".equals(text(again, R.id.tv_interest)), 20000));
        assertEquals("Delhi", text(again, R.id.address));
        assertEquals("Diploma", text(again, R.id.educational));
        // A picker row reused for another interest shows that interest's state (Cricket picked, the first not).
        click(again, R.id.ll_interest);
        // Waiting for a popup other than the first makes the checks below use the new screen's
        // picker.
        assertTrue(AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup, 2000));
        GridView picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.all_interest_list);
        TextView fresh = picker.getAdapter().getView(0, null, picker).findViewById(R.id.label);
        // Row 1 is built, then passed as convertView for row 0, so the adapter must reset the
        // colour it set for row 1; the freshly built row 0 is the reference.
        View reused = picker.getAdapter().getView(0, picker.getAdapter().getView(1, null, picker), picker);
        assertEquals(fresh.getCurrentTextColor(), ((TextView) reused.findViewById(R.id.label)).getCurrentTextColor());
    }

    @Test
    public void logOutFromProfileClearsTheUser() throws Exception {
        WorldCompleteActivity profile = openProfile();
        click(profile, R.id.ll_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout finishes the screen and leaves the saved token empty.
        assertTrue(AppRun.waitUntil(profile::isFinishing, 2000));
        assertEquals("", AppPrefs.getInstance(profile).getToken());
    }

    @Test
    public void feedbackWithFourPhotosReachesTheServer() throws Exception {
        WorldFeedbookActivity feedback = openFeedback();
        // A real 64 by 48 PNG, so the picked image decodes and uploads.
        File photo = new File(feedback.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery").path = photo.getPath();
        GridView grid = feedback.findViewById(R.id.img_gv);
        for (int i = 0; i < 4; i++) {
            // With i photos already added, the add tile sits at position i: after two photos,
            // positions 0 and 1 are photos and 2 is the tile.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.photo).performClick();  // the add tile, last
            // Robolectric records the pick intent instead of opening a gallery, and the result is
            // delivered by hand.
            Intent pick = shadowOf(feedback).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/" + i)));
        }
        // The four photos and the add tile, the tile on a second row that the grid shows too.
        assertEquals(5, grid.getAdapter().getCount());
        // Layout can lag behind the adapter, so the child count is polled until the second row is
        // laid out.
        assertTrue(AppRun.waitUntil(() -> grid.getChildCount() == 5, 2000));

        type(feedback, R.id.content_et, "The video page does not load");
        type(feedback, R.id.contact_et, "9876543210");
        click(feedback, R.id.send_tv);
        // A successful send finishes the screen; the 20000 ms covers the four uploads and the
        // feedback post.
        assertTrue(AppRun.waitUntil(feedback::isFinishing, 20000));
        List<Map<String, String>> received = StandInServer.feedbacks();
        assertEquals(1, received.size());
        assertEquals(4, StandInServer.uploadUrls().size());
        // The feedback's images field carries the uploaded URLs, comma-joined in the order the
        // server received them.
        assertEquals(String.join(",", StandInServer.uploadUrls()), received.get(0).get("images"));
        assertEquals("3/1/9876543210", received.get(0).get("contact_type") + "/" + received.get(0).get("fb_type")
                + "/" + received.get(0).get("contact_acount"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // an empty photo file decodes to no bitmap, as on a device
    public void feedbackContactChecks() throws Exception {
        WorldFeedbookActivity feedback = openFeedback();
        RadioGroup contact = feedback.findViewById(R.id.contact_box);
        // Each row holds the content text, the index of the contact radio button, the contact text
        // and the expected toast. The first row has empty content, and each of the others fails
        // one contact format.
        String[][] cases = {{"", "2", "x@y.com", "Can not be empty"}, {"text", "0", "12345", "Please enter a valid WhatsApp"},
                {"text", "1", "me@mail.org", "Please enter a valid email address"}, {"text", "2", "0000000000", "Please enter a valid phone number"}};
        for (String[] c : cases) {
            type(feedback, R.id.content_et, c[0]);
            contact.getChildAt(Integer.parseInt(c[1])).performClick();
            type(feedback, R.id.contact_et, c[2]);
            Thread.sleep(600);
            click(feedback, R.id.send_tv);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A photo that the server refuses (an empty file): the send stops with its message and the spinner goes.
        File empty = new File(feedback.getFilesDir(), "empty.png");
        // createNewFile returns true only when the file did not exist, so the photo is a fresh
        // zero-byte file.
        assertTrue(empty.createNewFile());
        Robolectric.setupContentProvider(Gallery.class, "gallery").path = empty.getPath();
        GridView grid = feedback.findViewById(R.id.img_gv);
        // No photo has been added yet, so position 0 is the add tile.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/0")));
        type(feedback, R.id.content_et, "text");
        type(feedback, R.id.contact_et, "9876543210");
        Thread.sleep(600);
        click(feedback, R.id.send_tv);
        // The wait's result is ignored; if the toast never matched, the assertEquals that follows
        // reports the toast actually shown.
        AppRun.waitUntil(() -> "empty file".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals("empty file", ShadowToast.getTextOfLatestToast());
        // After the failure the loading view is GONE, not merely invisible.
        assertEquals(View.GONE, feedback.findViewById(R.id.loading).getVisibility());
        // The failed upload stops the send before any feedback is posted.
        assertTrue(StandInServer.feedbacks().isEmpty());
    }

    /** Stands in for the gallery: answers the picked image's MediaStore DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Package-private so a test can set it on the instance that setupContentProvider returns;
         * it stays null until set.
         */
        String path;

        /**
         * Ignores the URI, projection and selection: every query returns one row holding path
         * under the DATA column.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * onCreate reports success so the provider can be used; insert, update, delete and getType
         * do nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Logs in as reader01, an account the server must already hold, then follows the My tab's
     * profile entry.
     */
    private static WorldCompleteActivity openProfile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openMyTab(main);
        click(main, R.id.ll_my);
        logIn(main, "reader01", "reader123");
        openMyTab(main);
        click(main, R.id.complete_material);
        // The intent taken from the shadow is used to build the profile screen, so any extras it
        // carries reach that screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        WorldCompleteActivity profile = Robolectric.buildActivity(WorldCompleteActivity.class, next).setup().get();
        // The username label fills in once the profile reply arrives.
        assertTrue(AppRun.waitUntil(() -> "reader01".equals(text(profile, R.id.tv_username)), 20000));
        // A condition that never holds turns this into a fixed 500 ms wait.
        AppRun.waitUntil(() -> false, 500);  // the states, interests and education lists arrive
        return profile;
    }

    private static WorldFeedbookActivity openFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AppPrefs.getInstance(main).setToken("t");  // logged in, as the My tab asks
        openMyTab(main);
        click(main, R.id.my_item_feed_back);
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WorldFeedbookActivity.class, next).setup().get();
    }

    private static void logIn(MainActivity main, String name, String password) throws Exception {
        Thread.sleep(1100);  // the buttons drop taps within a second of each other
        type(main, R.id.til_username_register_login, name);
        type(main, R.id.til_password_login_et, password);
        click(main, R.id.bt_login);
        // Login counts as done when the fragment tagged WorldNews is present and visible again.
        assertTrue(AppRun.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("WorldNews") != null
                && main.getSupportFragmentManager().findFragmentByTag("WorldNews").isVisible(), 20000));  // back on the feed
    }

    private static void openMyTab(MainActivity main) {
        BottomNavigationBar bar = main.findViewById(R.id.main_bottom_bar);
        // main.loggedIn picks the index: tab 1 when logged out, tab 2 when logged in.
        bar.selectTab(main.loggedIn ? 2 : 1);  // News(, Event), Profile
        // Waits up to 3000 ms for the tab's header view; the result is not checked.
        AppRun.waitUntil(() -> main.findViewById(R.id.my_header_name) != null, 3000);
    }

    /**
     * Opens a row's choice dialog and taps the item at the given index in its list.
     */
    private static void pick(Activity activity, int row, int item) {
        click(activity, row);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // A zero-timeout wait on a condition that is already true, used after every click as one
        // pass of AppRun.waitUntil.
        AppRun.waitUntil(() -> true, 0);
    }

    private static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // Accepts either an EditText id or a TextInputLayout id; any other view type throws
        // ClassCastException.
        EditText edit = view instanceof EditText ? (EditText) view : ((TextInputLayout) view).getEditText();
        edit.setText(text);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        // Null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
