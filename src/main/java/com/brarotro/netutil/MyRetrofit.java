/*
 * Builds a Retrofit client for the server base URL, with Gson for bodies and an RxJava call
 * adapter, and exposes the TestApi proxy.
 */
package com.brarotro.netutil;

import com.brarotro.util.Constants;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class MyRetrofit {

    private final TestApi appApi;

    public MyRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        appApi = retrofit.create(TestApi.class);
    }

    public TestApi getAppApi() {
        return appApi;
    }
}
