/*
 * Application that applies LocaleManager's locale at attach and on configuration change, installs
 * MultiDex, and keeps a static reference to itself for the application context.
 */
package com.britetro.briteTroPortal

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

class MyApp : Application(){

    init {
        instance = this
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
        MultiDex.install(base);
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleManager.setLocale(this);
    }

    companion object {
        private var instance: MyApp? = null

        /**
         * Works only once the instance is constructed, since init sets it and the !! throws while
         * it is null.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }
    }
}
