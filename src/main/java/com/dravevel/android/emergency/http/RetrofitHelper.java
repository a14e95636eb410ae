/*
 * Builds one shared ApiService when the class loads, with Gson for JSON bodies and the RxJava2
 * adapter so calls return Observables.
 */
package com.dravevel.android.emergency.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    //接口地址，指向本机的接口替身（stubs/）
    public static final String BASE_URL = "http://localhost:8089/";

    /**
     * Built once during static initialisation, so every caller shares one client; Retrofit rejects
     * a base URL that does not end in a slash.
     */
    private static final ApiService API_SERVICE = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    public static ApiService getApiService() {
        return API_SERVICE;
    }
}
