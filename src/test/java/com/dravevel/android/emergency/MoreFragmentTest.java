/*
 * Drives MainActivity under Robolectric against a MockWebServer on the app's port, then checks the
 * More tab's texts, visible rows, started screens and handling of responses. RxJava's IO scheduler
 * is replaced by trampoline, so each request runs on the subscribing thread and only the
 * main-thread delivery is queued; tests drain it with idle. Preferences are written before
 * showMore because a new MainActivity reads them when its fragments are created. Any error sent to
 * RxJava's global handler is kept and fails the test in tearDown.
 */
package com.dravevel.android.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab's jobs from the app's start; requests run on the calling thread. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private Activity activity;
    private Throwable crash;

    @Before
    public void setUp() throws Exception {
        // Schedulers.io() consults this handler each time it is called, so the swap covers every
        // request the app makes later in the test.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        //在 Android 上会使应用崩溃的错误
        RxJavaPlugins.setErrorHandler(e -> crash = e);
        //没有排队的回答时返回 404
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        // The port must match RetrofitHelper.BASE_URL, because the app's client is static and
        // cannot be pointed elsewhere.
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        RxJavaPlugins.reset();
        // Checked last, so a failure here still leaves the server stopped and the plugins reset.
        assertNull(crash);
    }

    private static MockResponse json(String datas) {
        // Wraps the given items in the code 0 envelope; for example, json("") gives an empty datas
        // list.
        return new MockResponse().setBody("{\"code\":0,\"datas\":[" + datas + "]}");
    }

    private static void store(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    private MoreFragment showMore() {
        // Each call builds a new activity, so values stored between two calls are seen by the
        // second one.
        activity = Robolectric.setupActivity(MainActivity.class);
        click(R.id.main_tv_more);
        // Index 1 is MoreFragment because MainActivity.onCreate adds IndexFragment first.
        return (MoreFragment) activity.getFragmentManager().getFragments().get(1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Intent started() {
        // Each call removes the next started Intent, so consecutive calls see the launches in
        // order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String opened() {
        return started().getComponent().getClassName();
    }

    @Test
    public void startLoadsCountsOfStoredRegionAndMoreTabShowsThem() throws Exception {
        store("region", "540000");
        server.enqueue(json("{\"type\":\"scenery\",\"total\":2},{\"type\":\"hotel\",\"total\":1}"));
        MoreFragment more = showMore();
        assertEquals("/resource/count?region=540000", server.takeRequest().getPath());
        assertFalse(more.isHidden());
        assertTrue(activity.getFragmentManager().getFragments().get(0).isHidden());
        // Scenic 2 and hotel 1, with guide absent from the list and shown as 0, give "210".
        assertEquals("210", text(R.id.more_tv_scenic) + text(R.id.more_tv_hotel) + text(R.id.more_tv_guide));
    }

    @Test
    public void headerShowsTitleAndSettingsMenuWithoutBack() {
        showMore();
        ViewGroup head = activity.findViewById(R.id.more_head);
        // Children 0, 1 and 2 are back, title and menu, in the order HeadView adds them.
        assertEquals("更多", ((TextView) head.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, head.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, head.getChildAt(2).getVisibility());
        head.getChildAt(2).performClick();
        assertEquals(SettingActivity.class.getName(), opened());
    }

    @Test
    public void phoneIsMaskedAndLeftAsIsWhenNoneStored() {
        showMore();
        assertEquals("", text(R.id.more_tv_phone));
        store("phone", "13812345678");
        showMore();
        // An 11-digit number keeps its first three and last four digits, with four asterisks
        // between them.
        assertEquals("138****5678", text(R.id.more_tv_phone));
    }

    @Test
    public void regionIsShownAndReadAgainWhenTabIsShownAgain() {
        store("area_selected", "西藏自治区");
        showMore();
        assertEquals("西藏自治区", text(R.id.more_tv_region));
        store("area_selected", "杭州市");
        // Switching away and back makes the tab read the stored area again.
        click(R.id.main_tv_index);
        click(R.id.main_tv_more);
        assertEquals("杭州市", text(R.id.more_tv_region));
    }

    @Test
    public void rowsFollowChannelThenAuth() {
        showMore();
        assertTrue(shown(R.id.more_ll_cgjc) && shown(R.id.more_ll_weather));
        // After a fresh start with no auth value stored, every row listed here must be hidden.
        for (int id : new int[]{R.id.ll_report, R.id.more_ll_zhusu, R.id.more_ll_traffic, R.id.ll_cultural, R.id.ll_xiz,
                R.id.more_ll_team, R.id.line_team, R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel,
                R.id.more_ll_guide, R.id.more_ll_map, R.id.more_ll_statistic}) {
            assertFalse(shown(id));
        }
        store("auth", "app_scenic,app_team");
        showMore();
        assertFalse(shown(R.id.more_ll_weather));
        assertTrue(shown(R.id.more_ll_cgjc));
    }

    @Test
    public void setNumberDataResetsTypesMissingFromTheList() {
        server.enqueue(json("{\"type\":\"scenery\",\"total\":5},{\"type\":\"hotel\",\"total\":4},{\"type\":\"travel\",\"total\":3},"
                + "{\"type\":\"guide\",\"total\":2},{\"type\":\"cultureVenues\",\"total\":1}"));
        MoreFragment more = showMore();
        // Dropping the first item, scenery 5, must reset scenic to 0 while the others keep 4, 3, 2
        // and 1, giving "04321".
        more.resourceList.remove(0);
        more.setNumberData();
        assertEquals("04321", text(R.id.more_tv_scenic) + text(R.id.more_tv_hotel) + text(R.id.more_tv_travel)
                + text(R.id.more_tv_guide) + text(R.id.more_tv_cultural));
    }

    @Test
    public void getResourceDataKeepsPositiveTotalsAndZeroesOnErrorCode() {
        MoreFragment more = showMore();
        // One queued answer is used per loop pass: guide 7 with scenery 0, then an HTTP 500, then
        // code 1 without datas. Guide is expected to read 7, then 7 again because the error keeps
        // the old value, then 0. The size stays 1 because the zero total is left out.
        server.enqueue(json("{\"type\":\"scenery\",\"total\":0},{\"type\":\"guide\",\"total\":7}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":1}"));
        String[] guide = {"7", "7", "0"};
        for (int i = 0; i < 3; i++) {
            more.getResourceData();
            // Delivers the main-thread result before the assertions.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, more.resourceList.size());
            assertEquals(guide[i], text(R.id.more_tv_guide));
        }
    }

    @Test
    public void rowTapsOpenTheirScreens() {
        showMore();
        click(R.id.more_ll_scenic);
        assertEquals(ScenicActivity.class.getName(), opened());
        click(R.id.more_ll_team);
        assertEquals(TeamActivity.class.getName(), opened());
    }

    @Test
    public void webRowsOpenWebPageWithUrlAndTitle() {
        showMore();
        store("region", "540000");
        click(R.id.ll_xiz);
        // The region is read when the row is tapped, because it is stored after the tab is shown.
        assertTrue(started().getStringExtra("url").endsWith("&region=540000"));
        click(R.id.more_ll_cgjc);
        Intent intent = started();
        assertEquals(BaseWebFileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("场馆监测", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url").startsWith("http://widget.example/manage/mobile/preview.html"));
    }

    @Test
    public void webPageShowsTitleAndLoadsUrl() {
        showMore();
        click(R.id.iv_query);
        // Replays the captured Intent into a real BaseWebFileActivity to check that it reads the
        // same extras.
        Activity web = Robolectric.buildActivity(BaseWebFileActivity.class, started()).setup().get();
        assertEquals("应急事件查询", web.getTitle().toString());
        // BaseWebFileActivity sets the WebView as its whole content, so the WebView is the only
        // child of android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://emergency.example/emer/event_query.html", shadowOf(webView).getLastLoadedUrl());
    }
}
