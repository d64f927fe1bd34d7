package com.britetro.briteTroPortal

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the chosen language ("en" or "ar") in the default preferences and applies it to a
 * context's locale, configuration and layout direction.
 */
object LocaleManager {
    const val SELECTED_LANGUAGE = "SELECTED_LANGUAGE"
    const val mEnglishFlag = "en"
    const val mArabicFlag = "ar"

    var mSharedPreference: SharedPreferences? = null

    /**
     * Applies the saved language, English when none is saved, and returns the context to use.
     */
    fun setLocale(context: Context): Context {
        mSharedPreference = PreferenceHelper.defaultPrefs(context)
        val language = mSharedPreference!!.getString(SELECTED_LANGUAGE, null) ?: mEnglishFlag
        return updateResources(context, language)
    }

    fun persistLanguagePreference(context: Context, language: String) {
        PreferenceHelper.defaultPrefs(context).edit().putString(SELECTED_LANGUAGE, language).commit()
    }

    @Suppress("DEPRECATION")
    fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
