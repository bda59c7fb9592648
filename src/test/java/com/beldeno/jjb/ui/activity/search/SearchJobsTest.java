/*
 * Exercises news search and the article screen with Robolectric. search() signs a staff account in
 * and builds SearchActivity. The tests then type, click, scroll to the end, and use Backend.await
 * to poll for the drop-down popup, adapter counts, toasts and WebView content. The result list's
 * adapter count includes one trailing load-more row, which is why every expected count is written
 * as "+ 1". Paging over all news gives 10 items on the first page and 16 after the second; the
 * retry test swaps the stored token so that exactly one page request fails.
 */
package com.beldeno.jjb.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.StaffWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J14 and J15: reading an article, searching the news. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static SearchActivity search() {
        // Role 0 signs in before the activity is built, so anything the screen reads from settings
        // at creation already holds the session.
        StaffWorld.signIn("13800000001", 0);
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    /** J15: typed text, after the pause, drops down the matching titles with the word marked; a tap opens it. */
    @Test
    public void typingDropsDownMatchingTitles() {
        SearchActivity a = search();
        ((EditText) a.findViewById(R.id.et_search)).setText("核酸");
        // The main looper clock is moved on by 300 ms so the pause after typing runs out and the
        // drop-down query is sent; without this, no popup would appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Backend.await(() -> shadowOf(a.getApplication()).getLatestPopupWindow() != null, "the drop-down");
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        RecyclerView rows = pop.getContentView().findViewById(R.id.pop_recycleview);
        // Five titles match the typed word.
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = StaffWorld.row(rows, 0);
        assertEquals("杭州市调整部分区域核酸检测安排", title(first));
        Spanned marked = (Spanned) ((TextView) first.findViewById(R.id.tv_title)).getText();
        // Only the first foreground span is checked, and its range must cover exactly the typed
        // word, not the whole title.
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals("核酸", marked.subSequence(marked.getSpanStart(span), marked.getSpanEnd(span)).toString());
        Clicks.click(first.findViewById(R.id.tv_title));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped title passes its article id in the "Id" extra; the first match is article 1,
        // and 0 here would mean the extra was missing.
        assertEquals(1, next.getIntExtra("Id", 0));
    }

    /** J15: the search button fills the result list (page 0) for the word; a word matching nothing says so. */
    @Test
    public void searchButtonListsResultsAndNoMatchSaysSo() {
        SearchActivity a = search();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        ((EditText) a.findViewById(R.id.et_search)).setText("疫苗");
        Clicks.click(a.findViewById(R.id.tv_search));
        // One matching article plus the load-more row makes 2.
        Backend.await(() -> list.getAdapter().getItemCount() == 1 + 1, "the one result");
        assertEquals("第三针疫苗接种点位公布", title(StaffWorld.row(list, 0)));
        Clicks.click(StaffWorld.row(list, 0).findViewById(R.id.item_root));
        // The row tap opens the result's article with id 4; getNextStartedActivity consumes the
        // intent it returns.
        assertEquals(4, shadowOf(a).getNextStartedActivity().getIntExtra("Id", 0));
        ((EditText) a.findViewById(R.id.et_search)).setText("火星");
        Clicks.click(a.findViewById(R.id.tv_search));
        // The request is asynchronous, so the no-match toast is polled for.
        Backend.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()), "the no-match toast");
    }

    /** J15's check: an empty search asks for a word and drops nothing down; the list pages through all news. */
    @Test
    public void emptySearchAsksForAWordAndListPagesThroughAll() {
        SearchActivity a = search();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Clicks.click(a.findViewById(R.id.tv_search));
        // This toast is shown at once, before any request, so it is asserted without waiting; the
        // list still loads all news.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Backend.await(() -> list.getAdapter().getItemCount() == 10 + 1, "the first page");
        // Empty text must not open the drop-down.
        assertNull(shadowOf(a.getApplication()).getLatestPopupWindow());
        StaffWorld.scrollToEnd(list);
        // The second page adds 6 items, giving 16 in all.
        Backend.await(() -> list.getAdapter().getItemCount() == 16 + 1, "the second page");
        StaffWorld.scrollToEnd(list);
        // A third scroll finds no more items and says so with a toast instead of adding rows.
        Backend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), "the end");
    }

    /** J15: a later page the server refuses shows a retry on the last row; the retry loads that same page. */
    @Test
    public void failedLaterPageIsRetried() {
        SearchActivity a = search();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Clicks.click(a.findViewById(R.id.tv_search));
        Backend.await(() -> list.getAdapter().getItemCount() == 10 + 1, "the first page");
        // The good token is saved so it can be put back after the failure.
        String token = Backend.config().getToken("");
        Backend.config().setToken("expired");
        StaffWorld.scrollToEnd(list);
        Backend.await(() -> "加载失败，请点我重试".equals(StaffWorld.loadMoreText(list)), "the retry row");
        Backend.config().setToken(token);
        // After 10 items, position 10 is the load-more row; tapping it asks again for the page
        // that failed.
        Clicks.click(StaffWorld.row(list, 10));
        StaffWorld.scrollToEnd(list);
        // Reaching 16 shows that the retry loaded the same second page rather than skipping it.
        Backend.await(() -> list.getAdapter().getItemCount() == 16 + 1, "the second page");
    }

    /** J14: an article's html body is shown under its title, for two articles. */
    @Test
    public void articleShowsItsBody() {
        StaffWorld.signIn("13800000001", 0);
        // For each of the two articles, a district name from its own body proves the right body
        // was loaded.
        for (int id : new int[]{1, 24}) {
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), InformationDetailActivity.class)
                    .putExtra("Id", id).putExtra("Title", "T" + id);
            InformationDetailActivity a = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
            WebView web = a.findViewById(R.id.webview);
            // This stays null until the screen hands the body to the WebView.
            Backend.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, "the body");
            String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.startsWith("<h3>") && html.contains(id == 1 ? "西湖区" : "鄞州区"));
            assertEquals("T" + id, ((TextView) a.findViewById(R.id.tv_title_center)).getText().toString());
        }
    }
}
