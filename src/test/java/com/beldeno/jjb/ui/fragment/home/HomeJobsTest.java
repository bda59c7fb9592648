/*
 * Exercises a staff member's home tab through StaffWorld, which signs in, sets the location the
 * shadowed geocoder answers with, and builds MainActivity. Backend.await polls until the
 * asynchronous news and figures appear. Backend.config is also used to swap the token so that a
 * page request is refused. The news list counts one row before the articles and one after them, so
 * ten articles give twelve items and the row after the tenth article is index 11. Other tests
 * follow the health-card WebView's links and check the popup, search and article screens.
 */
package com.beldeno.jjb.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.StaffWorld;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.WebViewCommonActivity;
import com.beldeno.jjb.ui.activity.search.InformationDetailActivity;
import com.beldeno.jjb.ui.activity.search.SearchActivity;

import java.net.URI;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J12, J13 and J37: the home tab of a staff member. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StaffWorld.PlaceGeocoder.class)
public class HomeJobsTest {

    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView news(MainActivity a) {
        return a.findViewById(R.id.recyclerview);
    }

    /** J12 + J37: the located city (from the device's fix and address) picks figures, districts and news. */
    @Test
    public void figuresAndNewsOfTheLocatedCity() {
        // Only the phone number changes between tests; which person signs in decides what the home
        // page and health card carry.
        StaffWorld.signIn("13800000002", 0);
        // Latitude, longitude, city and district that the shadowed geocoder hands back for the
        // fix.
        StaffWorld.locate(29.87, 121.55, "宁波市", "海曙区");
        MainActivity a = StaffWorld.main();
        // Six items: one leading row, Ningbo's four articles and one trailing row.
        Backend.await(() -> news(a).getAdapter().getItemCount() == 1 + 4 + 1, "Ningbo's four articles");
        assertEquals("宁波市", text(a, R.id.tv_location));
        assertEquals("12", text(a, R.id.tv_now_confirm));
        assertEquals("230", text(a, R.id.tv_total_confirm));
        RecyclerView areas = a.findViewById(R.id.recyclerview_area);
        assertEquals(4, areas.getAdapter().getItemCount());
        // The located district, 海曙区, is listed first among the four areas.
        assertEquals("海曙区", ((TextView) areas.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
        View first = StaffWorld.row(news(a), 1);
        assertEquals("宁波市发布最新疫情防控提示", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // The relative time text comes from the seed article's publish time, two hours back.
        assertEquals("2小时前", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }

    /** J37 error path: no fix at all, so the code's own city, Hangzhou, is shown; its news page in tens. */
    @Test
    public void failedFixFallsBackToHangzhouAndPagesTheNews() {
        // No locate call here, so there is no fix and the fallback city is used.
        StaffWorld.signIn("13800000001", 0);
        MainActivity a = StaffWorld.main();
        // The first page holds ten articles.
        Backend.await(() -> news(a).getAdapter().getItemCount() == 1 + 10 + 1, "Hangzhou's first page");
        assertEquals("36", text(a, R.id.tv_now_confirm));
        StaffWorld.scrollToEnd(news(a));
        // Twelve articles after the second page means the second page added two; the next scroll
        // finds nothing more and shows the end toast.
        Backend.await(() -> news(a).getAdapter().getItemCount() == 1 + 12 + 1, "the second page");
        StaffWorld.scrollToEnd(news(a));
        Backend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), "the end of the news");
    }

    /** J12: a later page of the news that the server refuses shows a retry on the last row; the retry loads that page. */
    @Test
    public void failedLaterPageOfTheNewsIsRetried() {
        // The real token is kept so it can be put back before the retry.
        String token = StaffWorld.signIn("13800000001", 0).getToken("");
        MainActivity a = StaffWorld.main();
        Backend.await(() -> news(a).getAdapter().getItemCount() == 1 + 10 + 1, "Hangzhou's first page");
        // An invalid token makes the server refuse the next page request.
        Backend.config().setToken("expired");
        StaffWorld.scrollToEnd(news(a));
        Backend.await(() -> "加载失败，请点我重试".equals(StaffWorld.loadMoreText(news(a))), "the retry row");
        // The token is restored before the retry row is clicked, so the retried request succeeds.
        Backend.config().setToken(token);
        // Index 11 is the trailing row after the header and ten articles, which now shows the
        // retry text.
        Clicks.click(StaffWorld.row(news(a), 11));
        StaffWorld.scrollToEnd(news(a));
        Backend.await(() -> news(a).getAdapter().getItemCount() == 1 + 12 + 1, "the second page");
    }

    /**
     * J13: the health-card page on the stand-in carries the stored profile; a home link stays in place,
     * its record link opens in the common web screen a page of that person's reports.
     */
    @Test
    public void healthCardPageAndItsRecordLinks() {
        StaffWorld.signIn("13800000001", 0);
        MainActivity a = StaffWorld.main();
        WebView web = a.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The home URL carries the stored profile's id card, name and phone as query parameters.
        assertEquals(Backend.server().baseUrl() + "app/home?idcard=330106199001010011&name=张伟&phone=13800000001", url);
        String card = Backend.page(url);
        assertTrue(card, card.contains("张伟") && card.contains("今日健康码：绿码"));
        // A link to app/home is loaded in the same WebView rather than opening a new screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Backend.server().baseUrl() + "app/home?idcard=1");
        assertEquals(Backend.server().baseUrl() + "app/home?idcard=1", shadowOf(web).getLastLoadedUrl());
        // An unknown id card still loads a page, which says no person was found.
        assertTrue(Backend.page(shadowOf(web).getLastLoadedUrl()).contains("未找到身份证号为 1 的人员"));

        // Picks the first href in the card page whose link contains hsjc.
        Matcher link = Pattern.compile("href=\"([^\"]*hsjc[^\"]*)\"").matcher(card);
        assertTrue(card, link.find());
        // The href is resolved against the card URL, so a relative link becomes absolute before it
        // is handed to the client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URI.create(url).resolve(link.group(1)).toString());
        // The record link starts WebViewCommonActivity instead of loading in place, and its extras
        // carry the 核酸检测记录 title.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewCommonActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("核酸检测记录"));
        // Builds the started screen from that intent so its WebView's loaded URL can be read.
        WebViewCommonActivity records = Robolectric.buildActivity(WebViewCommonActivity.class, next).setup().get();
        String reports = Backend.page(shadowOf((WebView) records.findViewById(R.id.webview)).getLastLoadedUrl());
        // the seed person's one test: sampled 30 hours ago, reported 20 hours ago
        Matcher times = Pattern.compile("采样时间：([-\\d :]+)，报告时间：([-\\d :]+)<").matcher(reports);
        assertTrue(reports, times.find());
        DateTimeFormatter minute = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        // Reported 20 hours ago and sampled 30 hours ago gives 600 minutes. The delta of 1 absorbs
        // the minute truncation of both times.
        assertEquals(10 * 60, Duration.between(LocalDateTime.parse(times.group(1), minute), LocalDateTime.parse(times.group(2), minute)).toMinutes(), 1);
        // No second match, so the page lists exactly one test.
        assertFalse(reports, times.find());
    }

    /** J12: the data-declaration popup opens and closes; search and an article open their screens. */
    @Test
    public void declarationPopupSearchAndArticle() {
        StaffWorld.signIn("13800000001", 0);
        MainActivity a = StaffWorld.main();
        Backend.await(() -> news(a).getAdapter().getItemCount() > 2, "the news");
        Clicks.click(a.findViewById(R.id.tv_data));
        // The popup is taken from the application shadow as the most recently shown one.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Clicks.click(pop.getContentView().findViewById(R.id.iv_close));
        assertFalse(pop.isShowing());
        Clicks.click(a.findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Clicks.click(StaffWorld.row(news(a), 1).findViewById(R.id.item_root));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first article row opens its detail screen with Id 1 and its title.
        assertEquals(1, next.getIntExtra("Id", 0));
        assertEquals("杭州市调整部分区域核酸检测安排", next.getStringExtra("Title"));
    }
}
