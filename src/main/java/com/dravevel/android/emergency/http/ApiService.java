/*
 * Declares the single HTTP call: a GET on resource/count with the region as a query parameter,
 * returned as an RxJava Observable of the wrapped response.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    //按区域统计各类资源数量
    @GET("resource/count")
    Observable<BaseResponse<ResourceCountEntity>> getResourceCount(@Query("region") String region);
}
