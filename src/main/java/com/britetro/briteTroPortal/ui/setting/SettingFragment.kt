/*
 * Inflates the dashboard layout as the settings screen and returns it, after getting a
 * SettingViewModel scoped to this fragment.
 */
package com.britetro.briteTroPortal.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.britetro.briteTroPortal.R

class SettingFragment : Fragment() {

    private lateinit var settingViewModel: SettingViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        settingViewModel =
                ViewModelProvider(this).get(SettingViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        return root
    }
}
