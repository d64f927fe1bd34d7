package com.britetro.briteTroPortal

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jakewharton.threetenabp.AndroidThreeTen

abstract class BaseActivity : AppCompatActivity(){
    override fun attachBaseContext(base: Context) {
        // Wraps the context with LocaleManager before any activity resources are resolved.
        super.attachBaseContext(LocaleManager.setLocale(base))
        AndroidThreeTen.init(this)
    }
}
