package com.britetro.briteTroPortal

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    /** The app's default preferences, where the chosen language is kept. */
    fun defaultPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
