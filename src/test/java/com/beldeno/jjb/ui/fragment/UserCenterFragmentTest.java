/*
 * Checks the 个人中心 tab for two seeded accounts, a manager and a staff member. Each test logs in
 * through UserSteps.login, which resets the backend's seed data, opens MainActivity on the tab and
 * reads views from the fragment's root view. The unread badge is polled until it turns visible
 * before its text is checked. Only the manager test follows the project-permission entry; the
 * staff test checks that the entry is hidden.
 */
package com.beldeno.jjb.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.projectpermission.ProjectPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 个人中心 tab: the stored person, the unread count (J26), and the manager-only entry to project permissions (J24). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Test
    public void managerSeesStoredPersonUnreadCountAndProjectPermissions() {
        // Role 1 is the manager; the expected unread count of 2 relies on the fresh seed data that
        // login loads.
        UserSteps.login("13900000001", "郑华", 1);
        MainActivity main = UserSteps.openUserCenter();
        View root = UserSteps.fragment(main).getView();
        assertEquals("郑华", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13900000001", ((TextView) root.findViewById(R.id.tv_phone)).getText().toString());
        TextView count = root.findViewById(R.id.tv_unread_count);
        // The badge becomes visible only once the count has arrived, so its text is read only
        // after this wait.
        Backend.await(() -> count.getVisibility() == View.VISIBLE, "the unread count");
        assertEquals("2", count.getText().toString());

        // follow clears the app-wide started-activity queue before clicking, so the screen built
        // here is the one this entry started.
        ProjectPermissionActivity permissions = UserSteps.follow(main, R.id.item_project_permission);
        TextView num = permissions.findViewById(R.id.tv_project_num);
        // The project count fills in later; any non-empty text passes.
        Backend.await(() -> num.getText().length() > 0, "the manager's projects");
    }

    @Test
    public void staffHasNoProjectPermissionsEntry() {
        UserSteps.login("13800000001", "张伟", 0);
        MainActivity main = UserSteps.openUserCenter();
        View root = UserSteps.fragment(main).getView();
        // For role 0 the entry is GONE rather than merely disabled.
        assertEquals(View.GONE, root.findViewById(R.id.item_project_permission).getVisibility());
        TextView count = root.findViewById(R.id.tv_unread_count);
        Backend.await(() -> count.getVisibility() == View.VISIBLE, "the unread count");
        assertTrue(count.getText().toString().equals("1"));
    }
}
