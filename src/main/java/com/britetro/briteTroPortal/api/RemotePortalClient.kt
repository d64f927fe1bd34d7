package com.britetro.briteTroPortal.api

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RemotePortalClient {
    /** The portal at the address of the app's portal_base_url setting. */
    fun getClient(): Retrofit = build(MyApp.applicationContext().getString(R.string.portal_base_url))

    /**
     * One HTTP client for every call (its connections and threads are shared); it raises
     * NoConnectivityException when the device has no active network at the time of the call.
     */
    @Suppress("DEPRECATION")
    private val http by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val connectivity = MyApp.applicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivity.activeNetworkInfo?.isConnected != true) throw NoConnectivityException()
            chain.proceed(chain.request())
        }.build()
    }

    /** Gson for the bodies; callbacks on the main thread, where the view models set their LiveData. */
    internal fun build(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(http)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor(ContextCompat.getMainExecutor(MyApp.applicationContext()))
        .build()
}
