/*
 * Walks the user-centre links to the help list, the feedback form and the about screen, and checks
 * what each does with the server: help items expand on tap, feedback is validated and sent with
 * two album photos, and a newer server version leads through the download service and the
 * download-complete broadcast to an install intent. Robolectric neither runs started services nor
 * the platform download manager, so the tests create DownloadService themselves on a faked Wi-Fi
 * network and copy the package to the requested destination by hand.
 * DownloadService.compareVersion is also checked on its own.
 */
package com.beldeno.jjb.ui.activity.about;

import static com.beldeno.jjb.ui.fragment.UserSteps.follow;
import static com.beldeno.jjb.ui.fragment.UserSteps.text;
import static com.beldeno.jjb.ui.fragment.UserSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;
import com.beldeno.jjb.service.DownloadService;
import com.beldeno.jjb.support.Backend;
import com.beldeno.jjb.support.Clicks;
import com.beldeno.jjb.ui.activity.MainActivity;
import com.beldeno.jjb.ui.activity.about.feeback.FeedbackActivity;
import com.beldeno.jjb.ui.activity.about.update.AboutAction;
import com.beldeno.jjb.ui.activity.about.update.UpdateActivity;
import com.beldeno.jjb.ui.fragment.UserSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Help (J32), feedback with photos (J33) and about / update (J34), each opened from the user centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AboutJobsTest {

    /**
     * Logs in a staff member (role 0) and returns the main activity with the user-centre tab open,
     * the starting point for every screen here.
     */
    private MainActivity userCenter() {
        UserSteps.login("13800000001", "张伟", 0);
        return UserSteps.openUserCenter();
    }

    @Test
    public void helpListShowsTheItemsAndOpensOne() {
        HelpListActivity help = follow(userCenter(), R.id.item_help);
        RecyclerView rv = help.findViewById(R.id.recyclerview);
        Backend.await(() -> rv.getAdapter().getItemCount() == 4, "the help list");
        // The await only proves the adapter holds four items; the rows must also be laid out
        // before child 1, the second item, can be read.
        UserSteps.frames();
        View second = rv.getChildAt(1);
        assertEquals("收不到短信验证码怎么办？", UserSteps.text(second, R.id.tv_title));
        // Each item's content starts collapsed and a tap on its title makes it visible.
        assertEquals(View.GONE, second.findViewById(R.id.tv_content).getVisibility());
        Clicks.click(second.findViewById(R.id.tv_title));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_content).getVisibility());
        assertTrue(UserSteps.text(second, R.id.tv_content).startsWith("请确认手机号填写正确"));
    }

    @Test
    public void feedbackChecksTextAndPhoneThenSendsTwoPhotos() throws Exception {
        FeedbackActivity feedback = follow(userCenter(), R.id.item_feedback);
        EditText content = feedback.findViewById(R.id.et_feedback);
        EditText phone = feedback.findViewById(R.id.et_phone);
        // Validation order: an empty content is refused first, then a phone that is not 11 digits
        // (the one set below has 10).
        Clicks.click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请填写内容", toast());
        content.setText("扫码页面打不开");
        // The counter shows the characters typed over the 240 limit; the text just set has 7
        // characters.
        assertEquals("7/240", text(feedback, R.id.tv_text_count));
        phone.setText("1381234567");
        Clicks.click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入11位手机号", toast());
        phone.setText("13812345678");
        // Picks the feedback type; the stored JSON is later expected to carry "type":1.
        Clicks.click(feedback.findViewById(R.id.tv_product));

        // first photo: the storage note, then the permission, then the album from the bottom sheet
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The camera cell first shows a note dialog; its right button goes on to the photo bottom
        // sheet, with the storage permission already granted above.
        Clicks.click(feedback.findViewById(R.id.item_camera));
        Clicks.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        // The bottom sheet is a private PopupWindow field, read by reflection so that its album
        // entry can be tapped.
        java.lang.reflect.Field popField = FeedbackActivity.class.getDeclaredField("pop");
        popField.setAccessible(true);
        PopupWindow pop = (PopupWindow) popField.get(feedback);
        // Clears earlier recorded starts so that getNextStartedActivity returns the picker this
        // tap starts.
        UserSteps.clearStarted();
        Clicks.click(pop.getContentView().findViewById(R.id.tv_album));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        // The result carries two picked files in its clip data, as a multi-select returns them.
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(photo("a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(photo("b.jpg"))));
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(picker, android.app.Activity.RESULT_OK, picked);
        // The upload grid holds one cell per photo plus the trailing add cell: 2 + 1 = 3.
        assertEquals("two photos and the add cell", 3, ((RecyclerView) feedback.findViewById(R.id.recycler_upload)).getAdapter().getItemCount());

        Clicks.click(feedback.findViewById(R.id.tv_submit));
        // Sending involves uploads and then the submit, so each poll advances the main looper by
        // 50 ms until the activity finishes.
        Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return feedback.isFinishing();
        }, "the feedback sent and the screen closed");
        assertEquals("提交成功", toast());
        String stored = Backend.server().feedbackJson();
        assertTrue(stored, stored.contains("扫码页面打不开") && stored.contains("\"type\":1") && stored.contains("13812345678"));
        // Counts the upload URLs in the stored feedback: a string split on a separator that occurs
        // n times, not at its very end, gives n + 1 pieces, so two photo URLs give 3 pieces and 3
        // - 1 = 2.
        assertEquals(stored, 2, stored.split(Backend.server().baseUrl() + "files/upload-").length - 1);
    }

    /**
     * Writes a tiny file with this name into the app's cache directory, overwriting any earlier
     * one, and returns it for use as a picked photo.
     */
    private static File photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        return f;
    }

    @Test
    public void aboutWithANewerVersionDownloadsAndOffersTheInstall() throws Exception {
        MainActivity main = userCenter();
        // The server now reports a version above the installed 1.0.1, so the about screen shows
        // its newer-version mark once the answer arrives.
        Backend.server().setAppVersion("v1.0.2");
        AboutActivity about = follow(main, R.id.item_about);
        assertEquals("版本号：1.0.1", text(about, R.id.tv_version));
        Backend.await(() -> about.findViewById(R.id.tv_version_new).getVisibility() == View.VISIBLE, "the newer-version mark");

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        Clicks.click(about.findViewById(R.id.item_update));
        // Confirming the update dialog starts DownloadService; Robolectric only records that
        // start, so the service is created explicitly below.
        Clicks.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        assertEquals(DownloadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        startDownloadServiceOnWifi();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Backend.await(() -> shadowOf(dm).getRequestCount() == 1, "the apk download queued");
        // The request is looked up by the ID the service keeps in its static field, the same ID
        // the completion broadcast must carry.
        DownloadManager.Request request = shadowOf(dm).getRequest(DownloadService._dwonloadID);
        assertEquals(Backend.server().baseUrl() + "android_apk/app/app-release.apk", shadowOf(request).getUri().toString());

        // what the download manager does: fetch the file to the destination, then tell the app
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "JJBv1.0.2.apk");
        // The destination name joins the prefix JJB with the server's version, so a v1.0.2 answer
        // is saved as JJBv1.0.2.apk in the external downloads directory.
        assertEquals(Uri.fromFile(apk), shadowOf(request).getDestination());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream(); FileOutputStream out = new FileOutputStream(apk)) {
            in.transferTo(out);
        }
        // Clears recorded starts so the next one read is the activity the completion broadcast
        // leads to.
        UserSteps.clearStarted();
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DownloadService._dwonloadID));
        // The broadcast is delivered on the main looper, so it is idled before reading what was
        // started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent update = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("v1.0.2", update.getStringExtra("versionName"));

        ActivityController<UpdateActivity> controller = Robolectric.buildActivity(UpdateActivity.class, update).setup();
        // The update screen shows its install dialog once its window gains focus, which
        // Robolectric only reports when told.
        controller.windowFocusChanged(true);
        Clicks.click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is shared through the app's FileProvider authority rather than through a raw
        // file URI.
        assertEquals("com.beldeno.jjb.fileprovider", install.getData().getAuthority());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void theDownloadServiceDoesNotFetchAPackageAlreadyDownloaded() throws Exception {
        // No user centre is opened here, so the backend is reset directly; the package written
        // next is what the service must find on disk.
        Backend.reset();
        Backend.server().setAppVersion("v1.0.2");
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "JJBv1.0.2.apk");
        try (InputStream in = new URL(Backend.server().baseUrl() + "android_apk/app/app-release.apk").openStream(); FileOutputStream out = new FileOutputStream(apk)) {
            in.transferTo(out);
        }
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadService service = startDownloadServiceOnWifi();
        // Waits for either outcome, stopping itself or queueing a request, so the assertion below
        // cannot pass merely because the service has not decided yet.
        Backend.await(() -> shadowOf(service).isStoppedBySelf() || shadowOf(dm).getRequestCount() > 0, "the service's decision");
        assertEquals("the package on hand is not fetched again", 0, shadowOf(dm).getRequestCount());
    }

    /**
     * Marks Wi-Fi as the connected active network and creates the service; only onCreate runs, and
     * no start command is delivered.
     */
    private static DownloadService startDownloadServiceOnWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return Robolectric.buildService(DownloadService.class).create().get();
    }

    @Test
    public void theUpdateRowAsksAgainAfterTheUpdateDialogIsCancelled() {
        MainActivity main = userCenter();
        AboutActivity about = follow(main, R.id.item_about);
        RelativeLayout row = about.findViewById(R.id.item_update);
        // Replaces the row's listener with an AboutAction built with installed 1.0.1 and server
        // v1.0.2, so the tap offers the update without waiting for the server.
        row.setOnClickListener(new AboutAction(about, row, "1.0.1", true, "v1.0.2", null));
        Clicks.click(row);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // A non-null window token shows the dialog is attached to the About activity's window.
        assertNotNull("shown in the About screen's window", first.getWindow().getAttributes().token);
        Clicks.click(first.findViewById(R.id.left_btn));
        Clicks.click(row);
        // After the dialog is cancelled with its left button, a second tap must build and show a
        // new dialog rather than reuse the dismissed one.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutWithTheSameVersionSaysItIsTheLatest() {
        MainActivity main = userCenter();
        Backend.server().setAppVersion("v1.0.1");
        AboutActivity about = follow(main, R.id.item_about);
        // versionName is set from the server's answer; until then the mark being GONE would prove
        // nothing.
        Backend.await(() -> about.versionName != null, "the server's version");
        assertEquals(View.GONE, about.findViewById(R.id.tv_version_new).getVisibility());
        Clicks.click(about.findViewById(R.id.item_update));
        assertEquals("已是最新版本", toast());

        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // With the installed version equal to the server's, the service must stop without queueing
        // a download.
        DownloadService service = startDownloadServiceOnWifi();
        Backend.await(() -> shadowOf(service).isStoppedBySelf() || shadowOf(dm).getRequestCount() > 0, "the service's decision");
        assertEquals("no download of the version installed", 0, shadowOf(dm).getRequestCount());
    }

    @Test
    public void compareVersionDropsTheLeadingLetterAndComparesPartByPart() {
        // The first argument may carry a leading v; parts compare as numbers, so 1.1.0 beats 1.0.9
        // on its second part before the third is reached.
        assertTrue(DownloadService.compareVersion("v1.0.2", "1.0.1", false));
        assertTrue(DownloadService.compareVersion("v1.1.0", "1.0.9", false));
        assertTrue(DownloadService.compareVersion("v2.0.0", "1.9.9", false));
        assertFalse(DownloadService.compareVersion("v1.0.1", "1.0.1", false));
        assertFalse(DownloadService.compareVersion("v1.0.0", "1.0.1", false));
        assertFalse(DownloadService.compareVersion("v0.9.9", "1.0.0", false));
        // A null server version counts as newer, so an unknown answer still leads to the update.
        assertTrue("an unknown version counts as newer", DownloadService.compareVersion(null, "1.0.1", false));
    }
}
