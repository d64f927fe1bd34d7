/*
 * Exposes a fixed string as read-only LiveData, backed by a private MutableLiveData set when the
 * model is created.
 */
package com.britetro.briteTroPortal.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
