package com.renlario.remote;

import android.os.Handler;
import android.os.Looper;

import com.renlario.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client for ApiServices. The server's address is BuildConfig.BASE_URL unless
 * the renlario.base.url setting names another; callbacks run on the main looper.
 */
public class RetroClass {

    public static ApiServices getApiServices() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("renlario.base.url", BuildConfig.BASE_URL))
                .callbackExecutor(mainHandler::post)
                // Scalars first: some calls answer a bare String.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiServices.class);
    }
}
