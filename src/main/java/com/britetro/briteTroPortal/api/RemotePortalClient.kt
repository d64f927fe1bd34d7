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
     * Gson for the bodies; callbacks on the main thread, where the view models set their LiveData;
     * NoConnectivityException when the device has no active network.
     */
    @Suppress("DEPRECATION")
    internal fun build(baseUrl: String): Retrofit {
        val context = MyApp.applicationContext()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val http = OkHttpClient.Builder().addInterceptor { chain ->
            if (connectivity.activeNetworkInfo?.isConnected != true) throw NoConnectivityException()
            chain.proceed(chain.request())
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
    }
}
