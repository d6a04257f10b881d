package com.brarotro.netutil;

import com.brarotro.util.Constants;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class MyRetrofit {

    private final TestApi girlApi;

    public MyRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        girlApi = retrofit.create(TestApi.class);
    }

    public TestApi getGirlApi() {
        return girlApi;
    }
}
