/*
 * Checks that the project screen shows each of two managers exactly what api/app/userProject
 * returns for that manager. shown() resets the backend, signs in with a phone and role, builds the
 * activity and waits for the header and at least one card. It then flattens the header text,
 * followed by four texts from each card, into one list. expected() builds the same flat list, in
 * the same order, from the JSON answer, so a single equals compares the two. shown() reads only
 * laid-out children, so any card off the screen would be missing and the comparison would fail;
 * the tall qualifier gives room for all of them.
 */
package com.beldeno.jjb.ui.activity.projectpermission;

import static com.beldeno.jjb.support.ManagerScreens.MANAGER_1;
import static com.beldeno.jjb.support.ManagerScreens.MANAGER_2;
import static com.beldeno.jjb.support.ManagerScreens.api;
import static com.beldeno.jjb.support.ManagerScreens.signIn;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RobolectricTestRunner;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J24: the projects a manager oversees, with their people, teams and team names (started as the user centre does). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProjectPermissionJobsTest {

    private static List<String> shown(String phone, int role) {
        // The reset is done for each call, so the second manager's run does not see the settings
        // or data left by the first.
        Backend.reset();
        signIn(phone, role);
        ProjectPermissionActivity a = Robolectric.buildActivity(ProjectPermissionActivity.class).setup().get();
        TextView count = a.findViewById(R.id.tv_project_num);
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Both conditions are needed: the header can fill in before any card is laid out, and the
        // reverse is also possible.
        Backend.await(() -> count.getText().length() > 0 && list.getChildCount() > 0, "the projects");
        List<String> texts = new ArrayList<>();
        texts.add(count.getText().toString());
        // Per card, the order is name, people, team count and team names, which is the order
        // expected() appends them in.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            for (int id : new int[]{R.id.tv_project_name, R.id.tv_num_total, R.id.tv_num_team, R.id.tv_team_name}) {
                texts.add(((TextView) card.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** What the screen must show for the server's api/app/userProject answer. */
    private static List<String> expected(String phone) {
        JsonArray projects = api(phone, "api/app/userProject", "{}").getAsJsonArray("list");
        List<String> texts = new ArrayList<>();
        // The header wraps the number of projects in full-width parentheses, so three projects
        // give the text asserted for the first manager below.
        texts.add("项目组（" + projects.size() + "）");
        for (JsonElement e : projects) {
            JsonObject p = e.getAsJsonObject();
            StringBuilder teams = new StringBuilder();
            // Every team name gets two spaces after it, the last one too; teams A and B give "A  B
            // ", and an empty teamList gives "".
            for (JsonElement t : p.getAsJsonArray("teamList")) teams.append(t.getAsJsonObject().get("teamName").getAsString()).append("  ");
            // The person count is shown with the 人 suffix and the team count with the 个 suffix;
            // for example, 12 people and 3 teams become "12人" and "3个".
            texts.addAll(Arrays.asList(p.get("projectName").getAsString(), p.get("personCount").getAsInt() + "人",
                    p.get("teamCount").getAsInt() + "个", teams.toString()));
        }
        return texts;
    }

    @Test
    public void eachManagerSeesTheirOwnProjects() {
        List<String> first = shown(MANAGER_1, 1);
        assertEquals(expected(MANAGER_1), first);
        // Fixed counts pin the seed data, so a server answer that changed for both screens alike
        // would still be caught.
        assertEquals("项目组（3）", first.get(0));
        List<String> second = shown(MANAGER_2, 2);
        assertEquals(expected(MANAGER_2), second);
        assertEquals("项目组（2）", second.get(0));
    }
}
