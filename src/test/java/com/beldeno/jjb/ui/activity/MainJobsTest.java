/*
 * Drives MainActivity for each kind of signed-in person and checks what it builds from the stored
 * role: the three bottom labels, which fragment in the main container is visible after each tab
 * tap, and the profile it stores. StaffWorld.signIn resets the seed data and settings before each
 * sign-in, so every pass of the manager loop starts a fresh activity on a fresh state. The staff
 * case also times the two-second double-back exit on the main looper's clock.
 */
package com.beldeno.jjb.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.beldeno.jjb.R;
import com.beldeno.jjb.common.local.IAppLocalConfig;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.StaffWorld;
import com.beldeno.jjb.ui.fragment.NucleicFragment;
import com.beldeno.jjb.ui.fragment.UserCenterFragment;
import com.beldeno.jjb.ui.fragment.datamanage.DataManageFragment;
import com.beldeno.jjb.ui.fragment.datavisitor.DataVisitorFragment;
import com.beldeno.jjb.ui.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J11: the profile is stored, then the tabs are built by role. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Joins the three bottom labels with "/" so one assertion checks both the labels and their
     * left-to-right order.
     */
    private static String tabs(MainActivity a) {
        return ((TextView) a.findViewById(R.id.tv_left)).getText() + "/" + ((TextView) a.findViewById(R.id.tv_center)).getText()
                + "/" + ((TextView) a.findViewById(R.id.tv_right)).getText();
    }

    /** The one tab fragment shown. */
    private static Class<?> shown(MainActivity a) {
        // Stays null when no fragment in the main container is visible; the assertion inside the
        // loop fails as soon as a second visible one turns up, so a tap that shows a tab without
        // hiding the previous one is caught.
        Class<?> shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.mMainLayout && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    /** Staff: profile stored, 首页/核酸点/个人中心, the tabs switch, and two backs within 2 s close the app. */
    @Test
    public void staffTabsSwitchAndDoubleBackExits() {
        IAppLocalConfig config = StaffWorld.signIn("13800000002", 0);
        MainActivity a = StaffWorld.main();
        // These values come from the profile request, which StaffWorld.main has already waited out
        // along with the three tabs.
        assertEquals("李娜", config.getRealName(""));
        assertEquals("33020419880202123X", config.getIDCardNum(""));
        assertEquals("宁波市", config.getCity(""));
        assertEquals("首页/核酸点/个人中心", tabs(a));
        assertEquals(HomeFragment.class, shown(a));
        Clicks.click(a.findViewById(R.id.item_center));
        assertEquals(NucleicFragment.class, shown(a));
        Clicks.click(a.findViewById(R.id.item_right));
        assertEquals(UserCenterFragment.class, shown(a));
        Clicks.click(a.findViewById(R.id.item_left));
        assertEquals(HomeFragment.class, shown(a));

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        // Idling 2100 ms moves the main looper's clock past the 2-second window, so the next back
        // counts as a first press again; the third back falls inside the new window and finishes
        // the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("a second back after 2 s only warns again", a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** Managers (role 1 and 2): 数据管理/访客数据/个人中心, and the tabs switch. */
    @Test
    public void managersGetTheManagerTabs() {
        // Both manager roles must get the same tabs; each pass signs in again, which resets the
        // backend, and starts a new activity.
        for (String[] manager : new String[][]{{"13900000001", "1"}, {"13900000002", "2"}}) {
            StaffWorld.signIn(manager[0], Integer.parseInt(manager[1]));
            MainActivity a = StaffWorld.main();
            assertEquals("数据管理/访客数据/个人中心", tabs(a));
            assertEquals(DataManageFragment.class, shown(a));
            Clicks.click(a.findViewById(R.id.item_center));
            assertEquals(DataVisitorFragment.class, shown(a));
            Clicks.click(a.findViewById(R.id.item_right));
            assertEquals(UserCenterFragment.class, shown(a));
        }
    }

    /** Any other role builds no tab; the stored role is read once, before the profile arrives. */
    @Test
    public void otherRoleGetsNoTabs() {
        IAppLocalConfig config = StaffWorld.signIn("13800000001", 3);
        // Built directly rather than through StaffWorld.main, which would wait for three tabs that
        // this role never gets.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored role becomes staff after creation: if the activity read the role again once
        // the profile arrived, it would build the staff tabs and the count below would not be 0.
        config.setRole(0);
        Backend.await(() -> "张伟".equals(config.getRealName("")), "the profile");
        // Tapping a tab when none was built must not put any fragment into the container.
        Clicks.click(a.findViewById(R.id.item_center));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.mMainLayout)).getChildCount());
    }
}
