/*
 * Keeps a fixed string in a private MutableLiveData and exposes it read-only, so any observer gets
 * it at once.
 */
package com.britetro.briteTroPortal.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
