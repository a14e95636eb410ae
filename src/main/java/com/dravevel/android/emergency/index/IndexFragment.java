/*
 * Loads per-type resource counts for the stored region when the fragment's view is created and
 * keeps them in a static list. The request is subscribed on the IO scheduler and delivered on the
 * main thread. There the list is refilled only for a code 0 response that carries data; any other
 * answer, or an error, leaves the previous contents in place.
 */
package com.dravevel.android.emergency.index;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.base.BaseFragment;
import com.example.tomasyb.baselib.net.common.DefaultObserver;
import com.example.tomasyb.baselib.net.entity.BaseResponse;
import com.example.tomasyb.baselib.util.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {

    //MoreFragment 持有这个列表的引用，刷新时只改内容
    public static List<ResourceCountEntity> resourceList = new ArrayList<>();//资源数据

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_index;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // SPUtils gives an empty string when no region was saved, so the request then carries an
        // empty region value.
        RetrofitHelper.getApiService().getResourceCount(SPUtils.getInstance().getString("region")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResourceCountEntity>() {
            @Override
            public void onSuccess(BaseResponse<ResourceCountEntity> response) {
                if (response.getCode() == 0 && response.getDatas() != null) {
                    resourceList.clear();
                    resourceList.addAll(response.getDatas());
                }
            }
        });
    }
}
