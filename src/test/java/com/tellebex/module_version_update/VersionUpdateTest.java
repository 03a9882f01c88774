/*
 * Runs the update module against a local ShopApiServer and a real Activity under Robolectric.
 * setUp starts the server once, points the API base URL setting at it and gives ARouter's internal
 * launcher the application context, so the update provider can be looked up by route. Each test
 * calls checkUpdate and then polls with waitFor, because the network request and the UI it
 * triggers finish later on other threads and on the main looper. The first test follows the flow
 * from the offer dialog to the progress dialog to the install intent and the downloaded file. The
 * second sets the app's version to the one the server offers and expects no dialog at all.
 */
package com.tellebex.module_version_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.tellebex.common_api.BaseApi;
import com.tellebex.common_module.helper.FileHelper;
import com.tellebex.common_module.utils.AppUtils;
import com.tellebex.common_service.providers.IUpdateProvider;
import com.tellebex.common_service.utils.RouteServiceManager;
import com.tellebex.module_version_update.dialog.VersionUpdateDialog;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import shopapi.ShopApiServer;

/** The update provider by its route offers the stand-in's newer version, downloads its APK and hands it to the installer; no offer for a version that is not newer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * Path of the version check request. The second test counts hits on it to know when the check
     * has reached the server.
     */
    private static final String CHECK = "/bee-security/api/user/version/check";
    /**
     * Static, because JUnit builds a new test instance for each test and the server is started
     * only once.
     */
    private static ShopApiServer server;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The server is started and the URL property is set on the first setUp only. Later tests
        // reuse both.
        if (server == null) {
            server = ShopApiServer.start();
            System.setProperty(BaseApi.API_URL_SETTING, server.baseUrl());
        }
        // Sets the static mContext field of ARouter's internal class by reflection. Robolectric
        // gives each test a new application, so this runs before every test rather than only once.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        IUpdateProvider update = RouteServiceManager.provide("/p_update_version/update_apk");
        update.checkUpdate(host, false);
        // checkUpdate returns before the answer arrives, so the test waits until the newest dialog
        // is the offer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.2.0", ((TextView) offer.findViewById(R.id.update_version)).getText().toString());
        assertTrue(((TextView) offer.findViewById(R.id.update_remark)).getText().toString().startsWith("1. 消息中心支持全部已读"));
        // The assertions right after this click need no waiting. The click must dismiss the offer
        // and show a ProgressDialog within the same call.
        offer.findViewById(R.id.update_btn).performClick();
        assertFalse(offer.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // A one-element array lets the lambda below keep the intent, since a lambda can only
        // capture effectively final locals.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent from the queue as it returns it. The
        // short-circuit keeps the first one found instead of polling again and losing it.
        waitFor(() -> install[0] != null || (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The last path segment of the intent's URI is the name of the downloaded file in the temp
        // directory.
        String name = install[0].getData().getLastPathSegment();
        byte[] apk = Files.readAllBytes(new File(FileHelper.getInstance().getTempDir(), name).toPath());
        // The file must match what the server serves: 65536 bytes that start with the offered
        // version line.
        assertEquals(65536, apk.length);
        assertTrue(new String(apk, 0, 12).startsWith("youmi 1.2.0\n"));
        // After the download, the progress dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(DaysProfile.getInstance().showUserUpdate());
    }

    @Test
    public void aVersionThatIsNotNewerIsNotOffered() throws Exception {
        // The app version is a static field, set by reflection to the version the server offers,
        // so the check finds nothing newer. The finally block puts null back so later tests do not
        // see this value.
        Field version = AppUtils.class.getDeclaredField("appVersionName");
        version.setAccessible(true);
        version.set(null, "1.2.0");
        try {
            // The server is shared with the other test, so the test records the count before its
            // own request.
            int checks = server.hits(CHECK);
            IUpdateProvider update = RouteServiceManager.provide("/p_update_version/update_apk");
            update.checkUpdate(host, true);
            // A hit on the server only shows the request arrived, not that the answer has been
            // handled.
            waitFor(() -> server.hits(CHECK) == checks + 1);
            // Pumps the looper for 2 more seconds so a wrongly shown dialog would have time to
            // appear. The condition always ends true, so this wait cannot fail.
            long settled = System.currentTimeMillis() + 2_000;
            waitFor(() -> System.currentTimeMillis() > settled);
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            version.set(null, null);
        }
    }

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so posted callbacks run, then
     * sleeps 10 ms so background threads can progress. The final assertion fails the test on
     * timeout, and an interrupt is turned into an AssertionError.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertTrue(done.getAsBoolean());
    }
}
