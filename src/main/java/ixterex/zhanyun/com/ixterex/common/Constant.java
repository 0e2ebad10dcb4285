/*
 * Holds build flags. The two decryption switches are fixed at true. isDebug and isDebugService are
 * read from boolean resources through App.getInstance() when buildConfig is first used, so the App
 * instance must exist by then.
 */
package ixterex.zhanyun.com.ixterex.common;

import ixterex.zhanyun.com.ixterex.App;
import ixterex.zhanyun.com.ixterex.R;

public class Constant {

    public interface buildConfig {
        boolean isInputDecryption = true;
        boolean isOutputDecryption = true;
        boolean isDebug = App.getInstance().getApplicationContext().getResources().getBoolean(R.bool.is_debug);
        boolean isDebugService = App.getInstance().getApplicationContext().getResources().getBoolean(R.bool.is_debug_service);
    }

}
