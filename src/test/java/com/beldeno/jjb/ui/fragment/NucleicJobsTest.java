package com.beldeno.jjb.ui.fragment;

import static com.beldeno.jjb.ui.fragment.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.support.ManagerScreens;
import com.beldeno.jjb.support.StaffWorld;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.nucleicacid.NucleicAcidSamplingSiteActivity;
import com.beldeno.jjb.ui.activity.nucleicacid.adapter.SamplingSiteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** J16, J17 (and J37 for this tab): sampling sites near me, their filters, paging, call and navigate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StaffWorld.PlaceGeocoder.class)
public class NucleicJobsTest {

    /** The staff member's MainActivity on the 核酸点 tab, its drop-downs built. */
    private static MainActivity sitesTab(double lat, double lng) {
        StaffWorld.signIn("13800000001", 0);
        StaffWorld.locate(lat, lng, "杭州市", "西湖区");
        MainActivity a = StaffWorld.main();
        Clicks.click(a.findViewById(R.id.item_center));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    private static RecyclerView sites(Activity a) {
        return a.findViewById(R.id.rv);
    }

    /** Waits until the list holds exactly these sites, in this order, and checks their rows show them. */
    private static void expect(Activity a, String... names) {
        RecyclerView rv = sites(a);
        SamplingSiteAdapter adapter = (SamplingSiteAdapter) rv.getAdapter();
        List<String> want = List.of(names);
        Backend.await(() -> want.equals(adapter.getData().stream().map(x -> x.getOrgName()).collect(Collectors.toList())), "sites " + want);
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(StaffWorld.row(rv, i), R.id.tv_sampling_site));
        // a short page shows the load-more row, which asks for the next page: let that answer come first
        Backend.await(() -> !adapter.isLoading(), "the next page");
    }

    /** Waits until the list holds n sites. */
    private static void expect(Activity a, int n) {
        Backend.await(() -> ((SamplingSiteAdapter) sites(a).getAdapter()).getData().size() == n, n + " sites");
    }

    /** Picks the drop-down entry with this text after opening the filter tab. */
    private static void pick(Activity a, int tab, String entry) {
        Clicks.click(a.findViewById(tab));
        PopupWindow pop = ManagerScreens.latestPopup();
        RecyclerView rv = pop.getContentView().findViewById(R.id.popwin_supplier_list_lv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = StaffWorld.row(rv, i);
            if (entry.equals(text(row, R.id.listview_popwind_tv))) {
                Clicks.click(row);
                assertFalse(pop.isShowing());
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Taps the entry of the action sheet now showing. */
    private static void sheet(String entry) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        Clicks.click(ManagerScreens.text(d.getWindow().getDecorView(), entry));
    }

    private static final String[] HANGZHOU_FROM_ZHIJIANG = {"之江第三方检测采样点", "长河社区卫生服务中心", "物联网街企业采样点",
            "望江街道社区采样点", "西湖区人民医院核酸采样点", "萧山区政府便民采样点", "杭州东站便民采样点", "运河社区采样点", "未来科技城采样点"};
    private static final String[] NINGBO_FROM_ZHIJIANG = {"洪塘社区采样点", "宁波市第一医院采样点", "东部新城社区采样点", "北仑港区采样点"};

    /** J16 + J37: the located point orders the city's sites by distance, for two points. */
    @Test
    public void sitesNearestTheLocatedPointComeFirst() {
        MainActivity a = sitesTab(30.18, 120.152);
        expect(a, HANGZHOU_FROM_ZHIJIANG);
        View first = StaffWorld.row(sites(a), 0);
        assertEquals("畅通", text(first, R.id.tv_time_tag));
        assertEquals("第三方检测机构", text(first, R.id.tv_organ));
        assertEquals("地址：杭州市西湖区之江路1号", text(first, R.id.tv_address));
        assertEquals("0m", text(first, R.id.tv_distance));

        MainActivity b = sitesTab(30.319, 120.142);
        expect(b, "运河社区采样点", "西湖区人民医院核酸采样点", "杭州东站便民采样点", "望江街道社区采样点", "未来科技城采样点",
                "物联网街企业采样点", "长河社区卫生服务中心", "之江第三方检测采样点", "萧山区政府便民采样点");
    }

    /** J16 filters: status chip, city, district, organisation type and the keyword, each narrowing the list. */
    @Test
    public void filtersNarrowTheSites() {
        MainActivity a = sitesTab(30.18, 120.152);
        expect(a, HANGZHOU_FROM_ZHIJIANG);
        Clicks.click(a.findViewById(R.id.item_busy));
        expect(a, "长河社区卫生服务中心", "杭州东站便民采样点", "未来科技城采样点");
        pick(a, R.id.ll_list_default, "宁波市");
        assertEquals("宁波市", text(a.findViewById(R.id.appbar), R.id.ll_list_default_txt));
        expect(a, "北仑港区采样点");
        Clicks.click(a.findViewById(R.id.item_unblocked));
        expect(a, "洪塘社区采样点", "宁波市第一医院采样点");
        pick(a, R.id.ll_list_brand, "江北区");
        expect(a, "洪塘社区采样点");
        pick(a, R.id.ll_list_brand, "全部");
        pick(a, R.id.list_list_type, "二级以上医院");
        expect(a, "宁波市第一医院采样点");
        pick(a, R.id.list_list_type, "全部");
        EditText key = ManagerScreens.fragment(a, NucleicFragment.class).requireView().findViewById(R.id.et_search);
        key.setText("社区");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        expect(a, "洪塘社区采样点", "东部新城社区采样点");
    }

    /** J16 filters: another city drops the district picked in the last one, on the tab and on the twin screen. */
    @Test
    public void anotherCityDropsTheDistrict() {
        MainActivity tab = sitesTab(30.18, 120.152);
        NucleicAcidSamplingSiteActivity twin = Robolectric.buildActivity(NucleicAcidSamplingSiteActivity.class).setup().get();
        for (Activity a : new Activity[]{tab, twin}) {
            expect(a, HANGZHOU_FROM_ZHIJIANG);
            pick(a, R.id.ll_list_default, "杭州市");
            pick(a, R.id.ll_list_brand, "西湖区");
            expect(a, "之江第三方检测采样点", "西湖区人民医院核酸采样点");
            pick(a, R.id.ll_list_default, "宁波市");
            assertEquals("区县", text(a.findViewById(R.id.appbar), R.id.list_brand_txt));
            expect(a, NINGBO_FROM_ZHIJIANG);
        }
    }

    /** A filter tab tapped before its drop-down is built does nothing; once built it opens. */
    @Test
    public void filterTabTappedAtOnceWaitsForItsDropDown() {
        StaffWorld.signIn("13800000001", 0);
        StaffWorld.locate(30.18, 120.152, "杭州市", "西湖区");
        MainActivity a = StaffWorld.main();
        Clicks.click(a.findViewById(R.id.item_center));
        Clicks.click(a.findViewById(R.id.ll_list_default));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        pick(a, R.id.ll_list_default, "宁波市");
        expect(a, NINGBO_FROM_ZHIJIANG);
    }

    /** J16 paging: all cities give ten sites, then the other three, then the end. */
    @Test
    public void allCitiesPageInTens() {
        MainActivity a = sitesTab(30.18, 120.152);
        expect(a, HANGZHOU_FROM_ZHIJIANG);
        pick(a, R.id.ll_list_default, "全部");
        expect(a, 10);
        StaffWorld.scrollToEnd(sites(a));
        expect(a, 13);
        assertEquals("北仑港区采样点", text(StaffWorld.row(sites(a), 12), R.id.tv_sampling_site));
        StaffWorld.scrollToEnd(sites(a));
        Backend.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), "the end");
    }

    /** J16 paging offline: the page that failed comes with the footer's retry, on the tab and on the twin screen. */
    @Test
    public void aFailedPageComesWithTheRetry() {
        MainActivity tab = sitesTab(30.18, 120.152);
        NucleicAcidSamplingSiteActivity twin = Robolectric.buildActivity(NucleicAcidSamplingSiteActivity.class).setup().get();
        for (Activity a : new Activity[]{tab, twin}) {
            pick(a, R.id.ll_list_default, "全部");
            expect(a, 10);
            SamplingSiteAdapter adapter = (SamplingSiteAdapter) sites(a).getAdapter();
            Backend.offline(() -> {
                StaffWorld.scrollToEnd(sites(a));
                Backend.await(() -> !adapter.isLoading(), "the failed page");
            });
            Clicks.click(StaffWorld.row(sites(a), adapter.getItemCount() - 1));
            StaffWorld.scrollToEnd(sites(a));
            expect(a, 13);
        }
    }

    /** J17: call a site (its first number, or "none" when it has none) and navigate by the installed map app. */
    @Test
    public void callAndNavigateToASite() {
        MainActivity a = sitesTab(30.18, 120.152);
        expect(a, HANGZHOU_FROM_ZHIJIANG);
        Clicks.click(StaffWorld.row(sites(a), 1).findViewById(R.id.tv_phone));
        sheet("0571-87000002");
        Intent dial = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-87000002", dial.getDataString());
        Clicks.click(a.findViewById(R.id.item_busy));
        expect(a, "长河社区卫生服务中心", "杭州东站便民采样点", "未来科技城采样点");
        Clicks.click(StaffWorld.row(sites(a), 1).findViewById(R.id.tv_phone));
        assertEquals("暂无电话号码", ShadowToast.getTextOfLatestToast());

        Clicks.click(StaffWorld.row(sites(a), 0).findViewById(R.id.tv_go));
        sheet("百度地图");
        assertEquals("请先下载百度地图APP", ShadowToast.getTextOfLatestToast());
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(a.getPackageManager()).installPackage(amap);
        Clicks.click(StaffWorld.row(sites(a), 0).findViewById(R.id.tv_go));
        sheet("高德地图");
        Intent navi = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().contains("lat=30.185&lon=120.16"));
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(a.getPackageManager()).installPackage(baidu);
        Clicks.click(StaffWorld.row(sites(a), 0).findViewById(R.id.tv_go));
        sheet("百度地图");
        Uri route = shadowOf(a.getApplication()).getNextStartedActivity().getData();
        assertEquals("我的位置", route.getQueryParameter("origin"));
        assertEquals("latlng:30.185,120.16|name:长河社区卫生服务中心", route.getQueryParameter("destination"));
    }

    /** The twin screen: fixed point, same list and city filter; the back arrow closes it. */
    @Test
    public void standaloneSitesScreen() {
        StaffWorld.signIn("13800000001", 0);
        NucleicAcidSamplingSiteActivity a = Robolectric.buildActivity(NucleicAcidSamplingSiteActivity.class).setup().get();
        expect(a, HANGZHOU_FROM_ZHIJIANG);
        pick(a, R.id.ll_list_default, "宁波市");
        expect(a, "洪塘社区采样点", "宁波市第一医院采样点", "东部新城社区采样点", "北仑港区采样点");
        Clicks.click(a.findViewById(R.id.iv_title_left));
        assertTrue(a.isFinishing());
    }
}
