/*
 * Signs in, walks from the user centre to the message list and checks the first rows, then opens a
 * message and checks its title. Because Backend.await polls, the read mark is confirmed from the
 * server's unread count rather than from the screen, and the count badge is checked again after
 * going back to the user centre. The second test swaps the stored token for one the server
 * refuses, so the next page request fails; it then restores the token and taps the last row to ask
 * for that page again. The tall screen qualifier lets more rows lay out at once, and the row
 * checks depend on laid-out children.
 */
package com.beldeno.jjb.ui.activity.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.StaffWorld;
import com.beldeno.jjb.ui.fragment.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J25/J26: my messages from the user centre; opening one shows it and marks it read, so the count drops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageJobsTest {

    @Test
    public void listOpensDetailWhichMarksTheMessageRead() {
        // The returned token is used later to call the server directly, outside the screens.
        String token = UserSteps.login("13900000001", "郑华", 1);
        MainActivity main = UserSteps.openUserCenter();
        MessageSelfActivity list = UserSteps.follow(main, R.id.item_message);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Only the adapter count is awaited here, but getChildAt sees only rows already laid out,
        // so UserSteps.frames runs before any child view is read.
        Backend.await(() -> rv.getAdapter().getItemCount() >= 4, "the message list");
        UserSteps.frames();
        View first = rv.getChildAt(0);
        assertEquals("健康码异常提醒", ((TextView) first.findViewById(R.id.tv_msg_type)).getText().toString());
        assertEquals("3人", ((TextView) first.findViewById(R.id.tv_push_num)).getText().toString());
        assertEquals("核酸即将到期提醒", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_msg_type)).getText().toString());

        MessageDetailActivity detail = UserSteps.follow(list, R.id.item_msg_detail);
        assertEquals("今日有黄码、红码人员，请及时处理", ((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString());
        // The unread count must drop to 1, which shows that opening the detail screen sent the
        // read mark through to the server.
        Backend.await(() -> UserSteps.api(token, "api/app/unreadCount", "{}").get("count").getAsInt() == 1, "message 1 read");

        UserSteps.backToUserCenter();
        TextView count = UserSteps.fragment(main).getView().findViewById(R.id.tv_unread_count);
        // The badge is refreshed only after the user centre shows again, so it is polled rather
        // than asserted straight away.
        Backend.await(() -> "1".contentEquals(count.getText()), "the count after reading");
    }

    /** J25: a later page the server refuses leaves the last row offering a retry, which asks again. */
    @Test
    public void failedLaterPageOffersARetry() {
        String token = UserSteps.login("13900000001", "郑华", 1);
        MessageSelfActivity list = Robolectric.buildActivity(MessageSelfActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        Backend.await(() -> rv.getAdapter().getItemCount() >= 4, "the first page");
        // The final adapter position of the first page, which the test expects to show first the
        // retry state and then the end state.
        int last = rv.getAdapter().getItemCount() - 1;
        // From here on the server refuses requests, so the page asked for by the scroll below
        // fails.
        Backend.config().setToken("expired");
        StaffWorld.scrollToEnd(rv);
        Backend.await(() -> StaffWorld.row(rv, last).findViewById(R.id.loading_err).getVisibility() == View.VISIBLE, "the retry row");
        // The good token is put back before the tap, so the retried request succeeds.
        Backend.config().setToken(token);
        Clicks.click(StaffWorld.row(rv, last));
        StaffWorld.scrollToEnd(rv);
        Backend.await(() -> StaffWorld.row(rv, last).findViewById(R.id.loading_end).getVisibility() == View.VISIBLE, "the end row");
    }
}
