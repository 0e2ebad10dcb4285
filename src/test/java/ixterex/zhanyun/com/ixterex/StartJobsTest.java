/*
 * Launches the app through AppHost and checks the start screen. One test covers the device id
 * being registered and saved under preferences_deviceid, and one covers a saved id being reused
 * without a backend call. The others cover the advert image opening its page, the skip button, and
 * the splash moving to MainActivity on its own. Each test starts from a fresh launch and judges
 * the outcome from the top activity, the preferences and the backend store.
 */
package ixterex.zhanyun.com.ixterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixterex.zhanyun.com.ixterex.activity.MainActivity;
import ixterex.zhanyun.com.ixterex.activity.StartActivity;
import ixterex.zhanyun.com.ixterex.activity.WebView;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;

/** The start chain: device registration, the advert, and the way on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private String storedDeviceId() {
        // The "" default means an empty result stands for "no id saved yet".
        return PreferencesUtils.getString2(app, app.getString(R.string.preferences_deviceid), "");
    }

    @Test
    public void firstStartRegistersTheDeviceAndKeepsItsId() throws Exception {
        AppHost host = new AppHost().launch();
        // Registration runs after launch, so the test polls for up to 10 seconds until an id is
        // saved.
        assertTrue(host.waitFor(10, () -> !storedDeviceId().isEmpty()));
        assertEquals(storedDeviceId(), App.getDeviceid());
        // The saved id is also the one the backend store recorded.
        assertTrue(AppHost.store().hasDevice(storedDeviceId()));
    }

    @Test
    public void aStoredDeviceIdIsUsedWithoutRegistering() throws Exception {
        // The id is written before launch so that the start chain finds it.
        PreferencesUtils.putString(app, app.getString(R.string.preferences_deviceid), "known-device");
        AppHost host = new AppHost().launch();
        host.waitSeconds(1);
        assertEquals("known-device", App.getDeviceid());
        // A device count of zero after one second shows that no registration reached the backend.
        assertEquals(0, AppHost.store().deviceCount());
    }

    @Test
    public void tappingTheAdvertOpensItsPage() throws Exception {
        AppHost host = new AppHost().launch();
        // The image gets its click listener only after a while, so the tap waits for it.
        assertTrue(host.waitFor(10, () -> host.find("img_start").hasOnClickListeners()));
        host.tap("img_start");
        assertTrue(host.top() instanceof WebView);
        assertEquals("http://www.travel-api.example/advert.html", host.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void skipOpensMainAtOnce() throws Exception {
        AppHost host = new AppHost().launch();
        assertTrue(host.top() instanceof StartActivity);
        host.tap("tv_start");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void theSplashTimesOutToMain() throws Exception {
        AppHost host = new AppHost().launch();
        // At 4 seconds the splash is still showing, and by 6 seconds MainActivity is on top, so
        // the timeout falls between the two.
        host.waitSeconds(4);
        assertTrue(host.top() instanceof StartActivity);
        host.waitSeconds(2);
        assertNotNull(host.top());
        assertTrue(host.top() instanceof MainActivity);
    }
}
