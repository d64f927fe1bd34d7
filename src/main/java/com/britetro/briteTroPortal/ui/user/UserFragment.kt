/*
 * Runs the user screen with two buttons: one toggles the app language between Arabic and English
 * and recreates the activity, the other logs out. Logout goes through the server: getAccountInfo
 * builds an EmpDataPost from the saved language, device id, OS and app version and hands it to
 * UserViewModel, whose accountInfoResult is observed in onViewCreated. A 200 reply logs out and
 * opens LoginActivity; 401 or 901 shows an alert leading to the same; any other code offers a
 * retry. The view binding exists only between onCreateView and onDestroyView.
 */
package com.britetro.briteTroPortal.ui.user

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.LocaleManager
import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.PreferenceHelper
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.Coordinate
import com.britetro.briteTroPortal.data.model.EmpDataPost
import com.britetro.briteTroPortal.databinding.UserFragmentBinding
import com.britetro.briteTroPortal.ui.login.LoginActivity

class UserFragment : Fragment() {

    companion object {
        fun newInstance() = UserFragment()
    }

    private lateinit var viewModel: UserViewModel

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not hold the view
     * hierarchy after it is torn down.
     */
    private var _binding: UserFragmentBinding? = null

    // Non-null from onCreateView until onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UserFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        binding.buttonChangeLanguage.setOnClickListener(View.OnClickListener {
            val appContext = MyApp.applicationContext()
            // The shared preferences are created lazily on first use.
            if (LocaleManager.mSharedPreference == null) {
                LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
            }
            // A missing preference counts as English, so the first tap on a fresh install switches
            // to Arabic.
            val mCurrentLanguage = LocaleManager.mSharedPreference!!
                .getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag
            // Arabic switches to English; English or anything else switches to Arabic.
            if (mCurrentLanguage == LocaleManager.mArabicFlag) {
                // The context comes from the last fragment in the parent fragment manager; last()
                // throws if that list is empty.
                val context = parentFragmentManager.fragments.last().requireContext()
                LocaleManager.persistLanguagePreference(context, LocaleManager.mEnglishFlag)
                LocaleManager.updateResources(context, LocaleManager.mEnglishFlag)
            } else if (mCurrentLanguage == LocaleManager.mEnglishFlag) {
                val context = parentFragmentManager.fragments.last().requireContext()
                LocaleManager.persistLanguagePreference(context, LocaleManager.mArabicFlag)
                LocaleManager.updateResources(context, LocaleManager.mArabicFlag)
            } else {
                val context = parentFragmentManager.fragments.last().requireContext()
                LocaleManager.persistLanguagePreference(context, LocaleManager.mArabicFlag)
                LocaleManager.updateResources(context, LocaleManager.mArabicFlag)
            }
            // Recreating rebuilds the activity and its fragments so text reloads under the new
            // locale; the UserViewModel survives, which is why onViewCreated remembers its last
            // result.
            activity?.recreate()
        })
        // The logout button asks for account info. A 200, 401 or 901 reply leads on to logout.
        binding.buttonLogout.setOnClickListener(View.OnClickListener { getAccountInfo() })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding must not be read until the next onCreateView.
        _binding = null
    }

    /**
     * Shared by the 200 path and by the alert shown for 401 or 901.
     */
    private fun logoutAndShowLogin() {
        Helper.logout()
        showLogin()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // A result the retained ViewModel already held (the activity was recreated, as on a
        // language switch) was handled by the earlier view.
        val shownBefore = viewModel.accountInfoResult.value
        viewModel.accountInfoResult.observe(viewLifecycleOwner, Observer {
            // A null value carries no reply and is ignored.
            val accountInfoResult = it ?: return@Observer
            // The check is by reference, so a new reply equal in content to the old one is still
            // handled; each reply the UserViewModel posts is a new object.
            if (accountInfoResult === shownBefore) return@Observer
            if (accountInfoResult.statusCode != 200) {
                // errorList must be non-null on any non-200 reply; joinToString adds ", " on top
                // of the trailing space, so ["a", "b"] gives "a , b ".
                var msgDetail =
                    accountInfoResult.errorList!!.joinToString { element -> element + " " }

                if (accountInfoResult.statusCode == 401) {
                    msgDetail = getString(R.string.user_not_authorized)
                }
                // For example, code 500 with errorList ["Internal Server Error"] gives "500 -
                // Internal Server Error ".
                val msg = "" + accountInfoResult.statusCode + " - " + msgDetail
                if (accountInfoResult.statusCode == 401 || accountInfoResult.statusCode == 901) {
                    // No try-again label is passed here, and the callback given ends the session
                    // and returns to login.
                    Helper.showAlert(requireActivity(), "", msg, null, getString(R.string.dismiss), null, { logoutAndShowLogin() })

                } else {
                    // Any other code, including 0 from a transport failure, offers try again,
                    // whose callback repeats the same request.
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        msg,
                        getString(R.string.try_again),
                        getString(R.string.dismiss),
                        { getAccountInfo() })

                }

            } else {
                // A 200 reply means the server accepted the request, so the session is cleared
                // locally.
                logoutAndShowLogin()
            }

        })

    }

    /**
     * Finishing the activity keeps back navigation from LoginActivity from returning to this
     * screen.
     */
    private fun showLogin() {
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
        activity?.finish();
    }

    private fun getAccountInfo() {
        val appContext = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null) {
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
        }
        val mCurrentLanguage = LocaleManager.mSharedPreference!!
            .getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag
        val deviceId = Helper.deviceId()
        // The coordinates are sent as empty strings.
        val cord = Coordinate("", "")
        val osVersion = Build.VERSION.RELEASE
        // versionName is nullable on PackageInfo; toString turns a null into the text "null".
        val versionName = requireContext().packageManager
            .getPackageInfo(requireActivity().packageName, 0).versionName.toString()

        val empData =
            EmpDataPost(deviceId, mCurrentLanguage, cord, "Android", osVersion, versionName)
        // The reply arrives later through accountInfoResult, not as a return value.
        viewModel.getAccountInfo(empData)

    }

}
