/*
 * Drives a menu screen of resource counts and shortcuts. When the view is built, it masks the
 * stored phone number and shows or hides each row, first by fixed string comparisons and then by
 * the stored permission string. It then fills in the counts, which come either from a network
 * request keyed by the stored region or from the list IndexFragment already holds; setNumberData
 * writes them to five labels. The counts are reloaded each time the fragment is shown again after
 * being hidden. Taps on rows and report icons build an Intent, to a native screen or to a web-page
 * screen given a url and title, and start it.
 */
package com.dravevel.android.emergency.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.more.cultural.CulturalActivity;
import com.dravevel.android.emergency.more.guide.GuideActivity;
import com.dravevel.android.emergency.more.hotel.HotelActivity;
import com.dravevel.android.emergency.more.map.ElectronicMapActivity;
import com.dravevel.android.emergency.more.scenic.ScenicActivity;
import com.dravevel.android.emergency.more.setting.SettingActivity;
import com.dravevel.android.emergency.more.team.TeamActivity;
import com.dravevel.android.emergency.more.team.WSTeamActivity;
import com.dravevel.android.emergency.more.travel.TravelActivity;
import com.dravevel.android.emergency.more.weather.WeatherActivity;
import com.dravevel.android.emergency.view.webview.BaseWebFileActivity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.ActivityUtils;
import com.example.tomasyb.baselib.util.LogUtils;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.HeadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * initView reads every bound field, so it relies on view binding being finished before it runs.
 */
public class MoreFragment extends BaseFragment {

    @BindView(R.id.more_head)
    HeadView moreHead;
    @BindView(R.id.more_tv_phone)
    TextView moreTvPhone;
    @BindView(R.id.more_tv_region)
    TextView moreTvRegion;
    @BindView(R.id.more_ll_scenic)
    LinearLayout moreLlScenic;
    @BindView(R.id.more_tv_scenic)
    TextView moreTvScenic;
    @BindView(R.id.more_ll_hotel)
    LinearLayout moreLlHotel;
    @BindView(R.id.more_tv_hotel)
    TextView moreTvHotel;
    @BindView(R.id.more_ll_travel)
    LinearLayout moreLlTravel;
    @BindView(R.id.more_tv_travel)
    TextView moreTvTravel;
    @BindView(R.id.more_ll_guide)
    LinearLayout moreLlGuide;
    @BindView(R.id.more_tv_guide)
    TextView moreTvGuide;
    @BindView(R.id.more_tv_cultural)
    TextView moreTvCultural;
    @BindView(R.id.more_ll_weather)
    LinearLayout moreLlWeather;
    @BindView(R.id.more_ll_map)
    LinearLayout morellMap;
    @BindView(R.id.more_ll_team)
    LinearLayout moreLlTeam;
    @BindView(R.id.more_ll_statistic)
    LinearLayout moreLlStatistic;
    Unbinder unbinder;
    @BindView(R.id.line_team)
    TextView lineTeam;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.more_ll_zhusu)
    LinearLayout morellZhusu;
    @BindView(R.id.more_ll_traffic)
    LinearLayout morellTraffic;
    @BindView(R.id.ll_cultural)
    LinearLayout llCultural;
    @BindView(R.id.more_ll_cgjc)
    LinearLayout morellCgjc;
    @BindView(R.id.ll_xiz)
    LinearLayout llXiz;
    /**
     * Shared by all tap cases: every id handled by onViewClicked assigns it before the start call,
     * so a value from an earlier tap is never reused.
     */
    private Intent intent = null;
    /**
     * Either made to refer to the very list object IndexFragment holds (initData), or cleared and
     * refilled in place from a response (getResourceData).
     */
    public List<ResourceCountEntity> resourceList = new ArrayList<>();//资源数据

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_more;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        moreHead.setTitle("更多");
        moreHead.setMenuHidden(true);
        moreHead.setMenuTextDrawableLeft(R.mipmap.more_icon_manage_normal);
        moreHead.setBackHidden(false);

        moreHead.setMenuListener(new HeadView.OnMenuListener() {
            @Override
            public void onClickMenu(View view) {
                // The header menu action opens the settings screen.
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
            }
        });

        //显示隐藏中间四位的手机号
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("phone"))) {
            // An 11-character value such as 13812345678 keeps characters 0 to 2, replaces 3 to 6
            // with four asterisks and keeps 7 onward, giving 138****5678. The empty check above
            // covers only null or empty; the value needs at least 7 characters or substring
            // throws.
            moreTvPhone.setText(SPUtils.getInstance().getString("phone").substring(0, 3) + "****" + SPUtils.getInstance().getString("phone").substring(7, SPUtils.getInstance().getString("phone").length()));
        }

        //按渠道编号控制各模块的显示与隐藏
        if ("27665".equals("99494") ||
                "27665".equals("74495") ||
                "27665".equals("27665") ||
                "27665".equals("85383") ||
                "27665".equals("14521")) {
            // As written, the third comparison in the condition matches, so this branch runs and
            // the report and query icons are hidden. The else-if branch, which would show them and
            // swap in the alternate icons, is skipped.
            llReport.setVisibility(View.GONE);
        } else if (ObjectUtils.isNotEmpty("http://emergency.example")) {
            llReport.setVisibility(View.VISIBLE);
            boolean isHZ = "93529".equals("27665") || "34495".equals("27665") || "97857".equals("27665");
            if (isHZ) {
                ivReport.setImageResource(R.mipmap.more_report_new);
                ivQuery.setImageResource(R.mipmap.more_inquire_new);
            }
        }
        if (ObjectUtils.isNotEmpty("")) {
            moreLlStatistic.setVisibility(View.VISIBLE);
        }

        //住宿
        if ("27665".equals("23939")) {
            // Runs only when the comparison matches, which it does not as written. When it runs,
            // it also hides the report row, overriding the choice made by the block above.
            morellZhusu.setVisibility(View.VISIBLE);
            morellTraffic.setVisibility(View.VISIBLE);
            llReport.setVisibility(View.GONE);
        } else {
            // This branch runs as written, so the accommodation and traffic analysis rows are
            // hidden.
            morellZhusu.setVisibility(View.GONE);
            morellTraffic.setVisibility(View.GONE);
        }

        if ("27665".equals("93641") ||
                "27665".equals("82726")) {
            llCultural.setVisibility(View.VISIBLE);
        } else {
            // Runs as written because neither comparison matches. The permission filter further
            // down can only hide this row, never show it.
            llCultural.setVisibility(View.GONE);
        }

        //西藏
        if ("27665".equals("68315")) {
            llXiz.setVisibility(View.VISIBLE);
        } else {
            // Runs as written, so the Xizang row is hidden.
            llXiz.setVisibility(View.GONE);
        }

        if ("27665".equals("29397")) {
            moreLlTeam.setVisibility(View.GONE);
        }
        // This comparison always matches, so the venue-monitoring row is shown and the team,
        // scenic, hotel, travel and guide rows are hidden. Because it comes after the team check
        // above, it decides the team row regardless of that check.
        if ("27665".equals("27665")) {
            morellCgjc.setVisibility(View.VISIBLE);
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
            moreLlScenic.setVisibility(View.GONE);
            moreLlHotel.setVisibility(View.GONE);
            moreLlTravel.setVisibility(View.GONE);
            moreLlGuide.setVisibility(View.GONE);
        } else {
            morellCgjc.setVisibility(View.GONE);
            moreLlTeam.setVisibility(View.VISIBLE);
            lineTeam.setVisibility(View.VISIBLE);
        }
        // Does not match as written. Placed after the block above so that, if it matched, it would
        // hide the team row and its divider whatever that block chose.
        if ("27665".equals("85383")) {
            moreLlTeam.setVisibility(View.GONE);
            lineTeam.setVisibility(View.GONE);
        }

        if ("27665".equals("44166")) {
            moreLlWeather.setVisibility(View.GONE);
        }
        // None of these comparisons match as written, so the map row keeps the visibility set by
        // the layout.
        if ("93529".equals("27665") || "34495".equals("27665")
                || "97857".equals("27665")) {
            morellMap.setVisibility(View.VISIBLE);
        }

        //根据权限配置控制显示与隐藏
        if (!SPUtils.getInstance().getString("auth").isEmpty()) {
            if (!(SPUtils.getInstance().getString("auth").contains("app_scenic"))) {
                moreLlScenic.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_venue"))) {
                llCultural.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_weather"))) {
                moreLlWeather.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_hotel"))) {
                moreLlHotel.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_travel"))) {
                moreLlTravel.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_guide"))) {
                moreLlGuide.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_team"))) {
                moreLlTeam.setVisibility(View.GONE);
            }

            if (!(SPUtils.getInstance().getString("auth").contains("app_statis"))) {
                moreLlStatistic.setVisibility(View.GONE);
            }
        }
        // Loads the region label and counts the first time the view is built; onHiddenChanged
        // repeats this later.
        initData();
    }


    /**
     * Sets the region label from the stored selection, then picks where the counts come from. None
     * of the three comparisons match as written, so the list already held by IndexFragment is
     * reused and shown at once, with no request.
     */
    public void initData() {
        moreTvRegion.setText(SPUtils.getInstance().getString("area_selected"));
        if ("88666".equals("27665") || "44166".equals("27665")
                || "12946".equals("27665")) {
            getResourceData();
        } else {
            // Assigns a reference, not a copy, so entries later added to or removed from that list
            // object appear here on the next setNumberData call.
            resourceList = IndexFragment.resourceList;
            setNumberData();
        }
    }

    /***
     * 显示数量
     */
    public void setNumberData() {

        // Every label is reset to 0 first, so a type that is missing from the list, or was dropped
        // in getResourceData because its total was 0, shows 0 rather than an older number.
        moreTvScenic.setText("0");
        moreTvHotel.setText("0");
        moreTvTravel.setText("0");
        moreTvGuide.setText("0");
        moreTvCultural.setText("0");
        // Each entity is matched on its type string. Unknown types are ignored, and if a type
        // appears twice the later entry's total wins. Example: [scenery 12, hotel 5] shows 12 and
        // 5, while travel, guide and cultural stay 0.
        if (ObjectUtils.isNotEmpty(resourceList)) {
            if (resourceList.size() > 0) {
                for (ResourceCountEntity entity : resourceList) {
                    if (entity.getType().equals("scenery")) {
                        moreTvScenic.setText("" + entity.getTotal());
                    } else if (entity.getType().equals("hotel")) {
                        moreTvHotel.setText("" + entity.getTotal());
                    } else if (entity.getType().equals("travel")) {
                        moreTvTravel.setText("" + entity.getTotal());
                    } else if (entity.getType().equals("guide")) {
                        moreTvGuide.setText("" + entity.getTotal());
                    } else if (entity.getType().equals("cultureVenues")) {
                        moreTvCultural.setText("" + entity.getTotal());
                    }
                }
            }
        }
    }

    /**
     * 获取资源数量
     */
    public void getResourceData() {
        // The request is keyed by the stored region and runs on the io scheduler. Its response is
        // delivered on the main thread, where the label updates in the callback must happen.
        String region = SPUtils.getInstance().getString("region");
        RetrofitHelper.getApiService().getResourceCount(region).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> resourceCountEntityBaseResponse) {
                // Success needs code 0 and a non-empty data list; anything else sets all five
                // labels to 0 directly. resourceList is cleared only after this check, so a
                // rejected response leaves the entries held earlier in place.
                if (resourceCountEntityBaseResponse.getCode() == 0 && ObjectUtils.isNotEmpty(resourceCountEntityBaseResponse.getDatas())
                        && resourceCountEntityBaseResponse.getDatas().size() > 0) {
                    resourceList.clear();
                    for (ResourceCountEntity entity : resourceCountEntityBaseResponse.getDatas()) {
                        //只保留数量大于0的资源
                        if (entity.getTotal() > 0) {
                            resourceList.add(entity);
                        }
                    }
                    // Entries filtered out above are still shown as 0, because setNumberData
                    // resets every label before applying the list.
                    setNumberData();
                } else {
                    moreTvScenic.setText("0");
                    moreTvHotel.setText("0");
                    moreTvTravel.setText("0");
                    moreTvGuide.setText("0");
                    moreTvCultural.setText("0");
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing a hidden fragment does not rebuild its view, so initView does not run again. The
        // region label and counts are reloaded here each time the fragment becomes visible, which
        // picks up a region stored while it was hidden.
        super.onHiddenChanged(hidden);
        LogUtils.e("---------------------" + hidden + IndexFragment.resourceList.toString());
        if (!hidden) {
            initData();
        }
    }

    /**
     * Each id listed here has its own case below, so the shared intent field is always freshly
     * assigned before it is started.
     */
    @OnClick({R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_cultural, R.id.more_ll_team, R.id.more_ll_weather, R.id.more_ll_statistic, R.id.more_ll_cgjc, R.id.more_ll_map, R.id.iv_report, R.id.iv_query, R.id.more_ll_traffic, R.id.more_ll_zhusu, R.id.ll_xiz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_ll_scenic:
                intent = new Intent(getActivity(), ScenicActivity.class);
                break;
            case R.id.more_ll_hotel:
                intent = new Intent(getActivity(), HotelActivity.class);
                break;
            case R.id.more_ll_travel:
                intent = new Intent(getActivity(), TravelActivity.class);
                break;
            case R.id.more_ll_guide:
                intent = new Intent(getActivity(), GuideActivity.class);
                break;
            case R.id.more_ll_cultural:
                intent = new Intent(getActivity(), CulturalActivity.class);
                break;
            case R.id.more_ll_weather:
                intent = new Intent(getActivity(), WeatherActivity.class);
                break;
            case R.id.more_ll_team:
                // No match as written, so the ordinary team screen opens.
                if ("94483".equals("27665")) {
                    intent = new Intent(getActivity(), WSTeamActivity.class);
                } else {
                    intent = new Intent(getActivity(), TeamActivity.class);
                }
                break;
            case R.id.more_ll_cgjc:
                // Web-page targets get the page address in the url extra and the header text in
                // the title extra; the remaining web cases follow the same pattern.
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/preview.html?pid=1642705094136954880&sid=1643792122329038848&pageId=1643792122383564800");
                intent.putExtra("title", "场馆监测");
                break;
            case R.id.more_ll_statistic:
                //统计分析
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "");
                intent.putExtra("title", "统计分析");
                break;
            case R.id.more_ll_map:
                intent = new Intent(getActivity(), ElectronicMapActivity.class);
                break;
            case R.id.iv_report:
                //事件上报
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://emergency.example/emer/event.html");
                intent.putExtra("title", "应急事件上报");
                break;
            case R.id.iv_query:
                //事件查询
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://emergency.example/emer/event_query.html");
                intent.putExtra("title", "应急事件查询");
                break;
            case R.id.more_ll_traffic:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427441960599289856&pageId=1427441960624455680");
                intent.putExtra("title", "交通数据分析");
                break;
            case R.id.more_ll_zhusu:
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", "http://widget.example/manage/mobile/project.html?pid=1427155016732508160&sid=1427452325282316288&pageId=1427452325626249216");
                intent.putExtra("title", "住宿数据分析");
                break;
            case R.id.ll_xiz:
                // The stored region is appended to the query string as it is, with no encoding, so
                // its value must already be usable inside a URL.
                String urlString = "http://region-view.example/xizang-examine/index.html#/provinceDetail?appId=YOUR_WECHAT_APP_ID&type=detail&regionName=%E8%A5%BF%E8%97%8F&region=" + SPUtils.getInstance().getString("region");
                intent = new Intent(getActivity(), BaseWebFileActivity.class);
                intent.putExtra("url", urlString);
                intent.putExtra("title", "云瞰西藏");
                break;
        }
        // Only starts the screen when a case has built an Intent; the field starts out null before
        // the first tap.
        if (ObjectUtils.isNotEmpty(intent)) {
            ActivityUtils.startActivity(intent);
        }


    }
}
