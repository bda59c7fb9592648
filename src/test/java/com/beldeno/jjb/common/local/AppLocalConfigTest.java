/*
 * Checks that values written through one config proxy are read back by a new proxy over the same
 * SharedPreferences file "AppConfig". Unset getters return the given default, 0 or false. A remove
 * or clear made through one proxy is seen through the other.
 */
package com.beldeno.jjb.common.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.common.lib_base.common.local.AppLocalConfigHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IAppLocalConfig through AppLocalConfigHandler: the store every screen reads the session from. */
@RunWith(RobolectricTestRunner.class)
public class AppLocalConfigTest {

    @Test
    public void valuesOutliveTheProxyAndGettersFallBackToDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        IAppLocalConfig fresh = AppLocalConfigHandler.create(context, IAppLocalConfig.class);
        // With no stored token, the getter returns the default it was passed.
        assertEquals("none", fresh.getToken("none"));
        assertEquals(0, fresh.getRole());
        assertFalse(fresh.isNotFirstOpen());

        fresh.setToken("t-1");
        fresh.setRole(2);
        fresh.setNotFirstOpen(true);
        fresh.setIDCardNum("110101199001011234");

        IAppLocalConfig again = AppLocalConfigHandler.create(context, IAppLocalConfig.class);
        assertEquals("t-1", again.getToken(""));
        assertEquals(2, again.getRole());
        assertTrue(again.isNotFirstOpen());
        assertEquals("110101199001011234", again.getIDCardNum(""));
        // This ties the proxy to real storage: the value sits under key "token" in the "AppConfig"
        // file.
        assertEquals("the file @LocalConfig names", "t-1",
                context.getSharedPreferences("AppConfig", Context.MODE_PRIVATE).getString("token", null));

        again.remove("token");
        // The removal made through the other proxy shows here, so reads go to storage and are not
        // held by a proxy.
        assertEquals("", fresh.getToken(""));
        // remove drops only the named key, so the role is still 2 until clear.
        assertEquals(2, fresh.getRole());
        again.clear();
        assertEquals(0, fresh.getRole());
        assertEquals("", fresh.getIDCardNum(""));
    }
}
