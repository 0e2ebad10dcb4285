/*
 * Drives MainActivity through AppHost by launching the app, opening the main screen and waiting
 * for it to load, then tapping two home tiles and checking which bottom tab ends up selected.
 */
package ixterex.zhanyun.com.ixterex;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixterex.zhanyun.com.ixterex.host.AppHost;

/** MainActivity hosts the tab fragments; the home tiles switch tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private AppHost openMain() throws Exception {
        return new AppHost().launch().openMain().loaded();
    }

    @Test
    public void theHomeTilesSwitchToTheWikiAndCircleTabs() throws Exception {
        AppHost host = openMain();
        host.tap("ll_Ubar");
        assertTrue(host.loaded().find("tab_wiki").isSelected());    // once the wiki's progress dialog is gone
        host.tap("tab_home");
        // The circle tile sits on the home screen, so the test returns to the home tab before
        // tapping it.
        host.tap("ll_circle");
        assertTrue(host.loaded().find("tab_circle").isSelected());
        // The release button only shows on the circle tab.
        assertTrue(host.find("img_release").isShown());
    }
}
