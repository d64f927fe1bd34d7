/*
 * Lets the user record punch-in and punch-out events for the place the server reports for this
 * device, and shows that place's punch history. On view creation it asks AttendanceViewModel for
 * showroom info, and a 200 or 201 result fills the place name, the history list and the biometric
 * prompt; only after that do the punch buttons act. A button tap stores the punch type, then
 * either punches at once or, unless the navigation argument allows skipping it, runs the biometric
 * prompt, whose success callback punches. Both requests go out only while the active network is
 * Wi-Fi. Each observed result is mapped by status code to alerts, error text, logout, back
 * navigation or an update prompt, and a saved punch starts a new showroom request so the history
 * reloads.
 */
package com.britetro.briteTroPortal.ui.attendence

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.LocaleManager
import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.PreferenceHelper
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.Coordinate
import com.britetro.briteTroPortal.data.model.Punch
import com.britetro.briteTroPortal.data.model.PunchInfoPost
import com.britetro.briteTroPortal.data.model.ShowroomInfoPost
import com.britetro.briteTroPortal.data.model.ShowroomInfoResult
import com.britetro.briteTroPortal.databinding.FragmentAttendenceBinding
import com.britetro.briteTroPortal.databinding.ItemPunchBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import javax.net.ssl.HttpsURLConnection

/**
 * State is shared across callbacks: isShowroomInfoAvailable gates the buttons, punchType carries
 * the tapped button into punch(), and biometricPrompt and promptInfo are built by setupAuth before
 * a button can reach them.
 */
class AttendanceFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; observers use viewLifecycleOwner, so
     * they only touch it while the view exists.
     */
    private var _binding: FragmentAttendenceBinding? = null

    private lateinit var attendanceViewModel: AttendanceViewModel

    /**
     * Throws if read while _binding is null, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var executor: Executor
    /**
     * Reset to false whenever a showroom result arrives and set true only for 200 or 201, so any
     * failed or in-flight refresh after a success turns the punch buttons into no-ops again.
     */
    private var isShowroomInfoAvailable = false
    private val args: AttendanceFragmentArgs by navArgs()
    /**
     * Copied from the navigation arguments in onViewCreated and also sent to the server inside
     * PunchInfoPost.
     */
    private var canAccessWithoutBiometric = false
    /**
     * Holds "I" or "O"; punch() reads it when it runs, so the button tapped last decides the type
     * even if the biometric prompt finishes later.
     */
    private var punchType = "I"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttendenceBinding.inflate(inflater, container, false)

        // Scales the background to the full system display size in pixels, for example 1080 by
        // 2400, whatever the size of the ImageView.
        val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_h)

        // resize to screen size
        val resized: Bitmap = Bitmap.createScaledBitmap(bitmap,
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels,
            true);
        binding.imageView.setImageBitmap(resized)


        // Both buttons start enabled, but their listeners return early until a showroom result of
        // 200 or 201 has arrived; fillData may disable them afterwards.
        binding.buttonPunchIn.isEnabled = true
        binding.buttonPunchOut.isEnabled = true

        // The early return also ensures that biometricPrompt, a lateinit set in setupAuth, is
        // initialised before authenticate is called, because setupAuth runs inside fillData on the
        // same success path that sets the flag.
        binding.buttonPunchIn.setOnClickListener {
            if (!isShowroomInfoAvailable)
                return@setOnClickListener
            punchType = "I"
            if (canAccessWithoutBiometric) {
                punch()
            } else {
                biometricPrompt.authenticate(promptInfo)
            }
        }

        // Same flow as punch-in with type "O"; the observer later uses the returned punchType to
        // pick the alert title.
        binding.buttonPunchOut.setOnClickListener {
            if (!isShowroomInfoAvailable)
                return@setOnClickListener
            punchType = "O"
            if (canAccessWithoutBiometric) {
                punch()
            } else {
                biometricPrompt.authenticate(promptInfo)
            }
        }

        // Added once per view creation; fillData only swaps the adapter and layout manager, so
        // refreshes do not stack extra dividers.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the Fragment from holding the old view hierarchy while
        // it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here rather than in onCreateView; the click listeners only read it later, when the
        // user taps.
        canAccessWithoutBiometric = args.canAccessWithoutBiometric

        attendanceViewModel =
            ViewModelProvider(this).get(AttendanceViewModel::class.java)

        // Handles each showroom info result; null values are ignored and leave the loading
        // indicator as it is.
        attendanceViewModel.showroomInfoResult.observe(viewLifecycleOwner, Observer {
            val showroomInfoResult = it ?: return@Observer

            // Cleared before the status check so that only the success branch can enable punching.
            isShowroomInfoAvailable = false

            binding.loading.visibility = View.GONE

            val errorList = showroomInfoResult.errorList
            // The !! requires errorList to be non-null for every status code; with errors ["A",
            // "B"] the default ", " separator plus the "$it " transform gives "A , B ".
            val list: String = errorList!!.joinToString { "$it " }
            when (showroomInfoResult.statusCode) {
                // 201 fills the screen exactly like 200 and then also offers the optional update,
                // which can be dismissed with Later.
                HttpsURLConnection.HTTP_OK, 201 -> {
                    isShowroomInfoAvailable = true
                    fillData(showroomInfoResult)
                    if (showroomInfoResult.statusCode == 201) {
                        showUpdate(isForced = false, getString(R.string.msg_optional_update))
                    }
                }
                // On dismiss the user is logged out and the screen is popped, so no punch can
                // follow an unauthorised result.
                401 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.user_not_authorized),
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            Helper.logout()
                            findNavController().popBackStack()
                        })
                }
                // 800, 801 and 802 show a fixed localised message in the alert but put the
                // server's error list in textViewError.
                800 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_system_error),
                        null,
                        getString(R.string.dismiss)
                    )
                    binding.textViewError.visibility = View.VISIBLE
                    binding.textViewError.text = list
                }
                801 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_check_internet_connection),
                        null,
                        getString(R.string.dismiss)
                    )
                    binding.textViewError.visibility = View.VISIBLE
                    binding.textViewError.text = list
                }
                802 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_connection_timeout),
                        null,
                        getString(R.string.dismiss)
                    )
                    binding.textViewError.visibility = View.VISIBLE
                    binding.textViewError.text = list
                }
                // 901 shows the server's own error text, then logs out and leaves the screen once
                // it is dismissed, the same as 401.
                901 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            Helper.logout()
                            findNavController().popBackStack()
                        })
                }
                // Forced update: whichever button is chosen, showUpdate logs out and pops the
                // screen.
                903 -> showUpdate(true, list)
                // 904 leaves the screen without logging out.
                904 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            findNavController().popBackStack()
                        })
                }
                else -> {
                    // Any other status shows the joined error list both in the alert and on the
                    // screen.
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss)
                    )
                    binding.textViewError.visibility = View.VISIBLE
                    binding.textViewError.text = list
                }
            }
        })

        // Handles each punch result; unlike the showroom observer it never touches
        // isShowroomInfoAvailable or textViewError.
        attendanceViewModel.punchResult.observe(viewLifecycleOwner, Observer {
            val punchResult = it ?: return@Observer

            binding.loading.visibility = View.GONE

            // The saved-on alert opens only for a saved punch (200 or 201). The optional update
            // alert below opens after it.
            var title = getString(R.string.punch_in)

            // Any punchType other than "O" keeps the punch-in title.
            if (punchResult.punchType == "O") {
                title = getString(R.string.punch_out)
            }

            val msg = getString(R.string.saved_on) + " " + punchResult.punchDate

            val errorList = punchResult.errorList
            // Same joining rule and non-null requirement as the showroom result.
            val list: String = errorList!!.joinToString { "$it " }
            when (punchResult.statusCode) {
                // On success the saved alert appears first, then getShowroomInfo reloads the place
                // and the history so the new punch shows up in the list.
                HttpsURLConnection.HTTP_OK, 201 -> {
                    Helper.showAlert(
                        requireActivity(),
                        title,
                        msg,
                        null,
                        getString(R.string.dismiss)
                    )
                    // This refresh makes the buttons no-ops again until the new showroom result
                    // arrives.
                    getShowroomInfo()
                    if (punchResult.statusCode == 201) {
                        showUpdate(isForced = false, getString(R.string.msg_optional_update))
                    }
                }
                401 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.user_not_authorized),
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            Helper.logout()
                            findNavController().popBackStack()
                        })
                }
                // For 800 to 802 on a punch, only the alert is shown; any earlier error text on
                // screen stays as it was.
                800 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_system_error),
                        null,
                        getString(R.string.dismiss)
                    )
                }
                801 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_check_internet_connection),
                        null,
                        getString(R.string.dismiss)
                    )
                }
                802 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        getString(R.string.msg_connection_timeout),
                        null,
                        getString(R.string.dismiss)
                    )
                }
                // As with showroom info, 901 and 401 end the session once the alert is dismissed.
                901 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            Helper.logout()
                            findNavController().popBackStack()
                        })
                }
                903 -> showUpdate(true, list)
                904 -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss),
                        onNegative = {
                            findNavController().popBackStack()
                        })
                }
                else -> {
                    Helper.showAlert(
                        requireActivity(),
                        "",
                        list,
                        null,
                        getString(R.string.dismiss)
                    )
                }
            }

        })

        // First request for the screen; the refresh icon below sends the same request again on
        // demand.
        getShowroomInfo()

        binding.imageViewRefresh.setOnClickListener {
            getShowroomInfo()
        }

        binding.imageViewBack.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Builds a ShowroomInfoPost from device and app details and hands it to the ViewModel; the
     * answer comes back through the showroomInfoResult observer.
     */
    private fun getShowroomInfo() {
        // Without Wi-Fi no request is made and the loading indicator is not shown, so
        // isShowroomInfoAvailable keeps its earlier value.
        if (!isConnectedToWifi()) {
            Helper.showAlert(
                requireActivity(),
                "",
                getString(R.string.msg_connected_to_local_network),
                null,
                getString(R.string.dismiss)
            )
            binding.textViewError.visibility = View.VISIBLE
            binding.textViewError.text = getString(R.string.msg_connected_to_local_network)
            return
        }
        val context = MyApp.applicationContext()
        // The preferences handle is created on first use and cached on LocaleManager.
        if (LocaleManager.mSharedPreference == null)
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(context)
        val preferences = LocaleManager.mSharedPreference!!
        // Falls back to LocaleManager.mEnglishFlag when no language has been saved.
        val lang = (preferences.getString(LocaleManager.SELECTED_LANGUAGE, null)
            ?: LocaleManager.mEnglishFlag)
        val mobileNo = Helper.deviceId()

        val coordinate = Coordinate("", "")
        val OS = "Android"
        val OSInfo = android.os.Build.VERSION.RELEASE
        // Both requests send the app's versionName; because toString() is called on the nullable
        // value, a missing versionName is sent as the text "null".
        val packageInfo =
            requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val appVersion = packageInfo.versionName.toString()

        val showroomInfoPost = ShowroomInfoPost(
            mobileNo,
            lang,
            coordinate,
            OS,
            OSInfo,
            appVersion
        )
        // Shown just before the request; whichever branch the observer takes, it hides this
        // indicator again.
        binding.loading.visibility = View.VISIBLE
        attendanceViewModel.getShowroomInfo(showroomInfoPost)
    }

    /**
     * Called only for 200 or 201; it rebuilds the whole screen from the result, replacing the list
     * adapter and the biometric setup each time.
     */
    private fun fillData(showroomInfo: ShowroomInfoResult) {
        binding.textViewPlaceName.text = ""
        binding.textViewError.text = ""
        binding.textViewError.visibility = View.GONE
        binding.textViewPlaceName.visibility = View.VISIBLE
        binding.textViewError.visibility = View.VISIBLE
        binding.textViewPlaceName.text = showroomInfo.displayLocName

        // Punching is allowed only when the user is assigned to the place and the place is not
        // closed; otherwise both buttons are disabled even though isShowroomInfoAvailable is true.
        if (showroomInfo.emp_AssignToLoc && !showroomInfo.loc_IsClosed) {
            binding.buttonPunchIn.isEnabled = true
            binding.buttonPunchOut.isEnabled = true
        } else {
            binding.buttonPunchIn.isEnabled = false
            binding.buttonPunchOut.isEnabled = false
            // The two reasons are joined with a newline when both apply, for example not assigned
            // and closed gives two lines.
            var msg = ""
            if (!showroomInfo.emp_AssignToLoc) {
                msg = getString(R.string.emp_not_assigned)
            }
            if (showroomInfo.loc_IsClosed) {
                if (msg.isNotEmpty())
                    msg += "\n"
                msg += getString(R.string.place_closed)
            }
            binding.textViewError.visibility = View.VISIBLE
            binding.textViewError.text = msg
        }


        // A new LinearLayoutManager and adapter are set on every refresh, so the list always shows
        // exactly showroomInfo.logPunch.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Assigns the lateinit adapter field declared below; it is first written here and only
        // read just after.
        adapter = SimpleItemRecyclerViewAdapter(showroomInfo.logPunch)
        binding.recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        setupAuth()
    }


    /************************ adapter ****************************/
    private lateinit var adapter: SimpleItemRecyclerViewAdapter

    /**
     * Displays a fixed list of Punch items; the list is never changed in place, and new data
     * arrives as a new adapter instance.
     */
    class SimpleItemRecyclerViewAdapter(
        private val values: List<Punch>
    ) :
        RecyclerView.Adapter<SimpleItemRecyclerViewAdapter.ViewHolder>() {

        /**
         * Each row inflates ItemPunchBinding without attaching it, as RecyclerView requires.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemPunchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Each row shows the punch date followed by a status marker.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = values[position]
            // Pending marker by default, replaced by the posted marker once item.IsPosted is true.
            var status = "  \uD83D\uDD57"
            if (item.IsPosted)
                status = "  \u2705"
            holder.contentView.text = item.punchDate + status
            // "I" rows turn green and "O" rows red; any other type leaves whatever color the
            // recycled TextView already had.
            if (item.punchType=="I")
                holder.contentView.setTextColor(ContextCompat.getColor(MyApp.applicationContext(), R.color.colorGreen))
            else if (item.punchType=="O")
                holder.contentView.setTextColor(ContextCompat.getColor(MyApp.applicationContext(), R.color.colorRed))
            // The Punch is stored as the row's tag; nothing in this adapter reads it back.
            holder.itemView.tag = item
        }

        override fun getItemCount(): Int = values.size

        /**
         * Keeps only the detail TextView from the binding, which is all that onBindViewHolder
         * needs.
         */
        inner class ViewHolder(
            view: ItemPunchBinding
        ) : RecyclerView.ViewHolder(view.root) {
            val contentView: TextView = view.textViewPunchDetail
        }
    }

    /************************* Biometric ********************************************/
    private fun setupAuth() {
        // canAuthenticate() here is the no-argument form; only three of its results get an alert,
        // and any other result falls through silently.
        val biometricManager = BiometricManager.from(requireContext())
        // Whatever the result, the prompt below is still built, so a device without biometrics
        // reaches authenticate() and gets an error through the callback.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS ->
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Helper.showAlert(
                    requireContext(),
                    "",
                    getString(R.string.msg_biometric_not_available),
                    null,
                    getString(R.string.dismiss)
                )
                Log.e(
                    "MY_APP_TAG",
                    "No biometric features available on this device."
                )
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Helper.showAlert(
                    requireContext(),
                    "",
                    getString(R.string.msg_biometric_currently_unavailable),
                    null,
                    getString(R.string.dismiss)
                )
                Log.e(
                    "MY_APP_TAG",
                    "Biometric features are currently unavailable."
                )
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Helper.showAlert(
                    requireContext(),
                    "",
                    getString(R.string.msg_user_not_enrolled),
                    null,
                    getString(R.string.dismiss)
                )
                Log.e(
                    "MY_APP_TAG",
                    "The user hasn't associated " + "any biometric credentials with their account."
                )
            }
        }

        // The main executor means every callback below runs on the UI thread, where punch() may
        // touch the binding.
        executor = ContextCompat.getMainExecutor(requireContext())


        // Only a successful authentication leads to punch(); errors and failures just show a
        // toast.
        val callback =
            object : BiometricPrompt.AuthenticationCallback() {
                // Also called when the user presses the negative Dismiss button or cancels, with
                // errString describing the reason.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        MyApp.applicationContext(),
                        errString,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

                // Triggers the punch with the punchType stored by the button that opened the
                // prompt.
                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    punch()
                }

                // Called for an unrecognised biometric while the prompt stays open, so the user
                // can retry.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        MyApp.applicationContext(), "Authentication failed",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        // Bound to this Fragment, so the prompt is tied to its lifecycle; it is recreated on each
        // successful showroom refresh.
        biometricPrompt = BiometricPrompt(this, executor, callback)
        // setNegativeButtonText is needed because no device-credential fallback is allowed;
        // setConfirmationRequired asks for an explicit confirm after passive biometrics.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.msg_use_biometric_to_authentication))
            .setSubtitle("")
            .setNegativeButtonText(getString(R.string.dismiss))
            .setConfirmationRequired(true)
            .build()

    }

    /**
     * Builds the PunchInfoPost and sends it through the ViewModel; the result comes back through
     * the punchResult observer.
     */
    private fun punch() {
        if (!isConnectedToWifi()) {
            Helper.showAlert(
                requireActivity(),
                "",
                getString(R.string.msg_connected_to_local_network),
                null,
                getString(R.string.dismiss)
            )
            binding.textViewError.visibility = View.VISIBLE
            binding.textViewError.text = getString(R.string.msg_connected_to_local_network)
            return
        }
        // Uses the device clock; Locale.ENGLISH keeps the digits and format fixed as yyyy-MM-dd
        // HH:mm:ss whatever language is selected.
        val currentDate = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.ENGLISH
        ).format(Date())
        val context = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null)
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(context)
        val preferences = LocaleManager.mSharedPreference!!
        val lang = (preferences.getString(LocaleManager.SELECTED_LANGUAGE, null)
            ?: LocaleManager.mEnglishFlag)

        // Unlike getShowroomInfo, loading is shown before the post is built, so an exception while
        // building it would leave the indicator visible.
        binding.loading.visibility = View.VISIBLE

        val mobileNo = Helper.deviceId()

        val coordinate = Coordinate("", "")
        val OS = "Android"
        val OSInfo = android.os.Build.VERSION.RELEASE
        val packageInfo =
            requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val appVersion = packageInfo.versionName.toString()

        // The argument order must match PunchInfoPost's constructor; canAccessWithoutBiometric
        // tells the server whether the biometric step was skipped.
        val punchInfoPost = PunchInfoPost(
            mobileNo,
            punchType,
            lang,
            coordinate,
            OS,
            OSInfo,
            appVersion,
            canAccessWithoutBiometric,
            currentDate
        )
        attendanceViewModel.punch(punchInfoPost)
    }

    /**
     * isForced is true only for status 903; the optional-update calls pass false with a fixed
     * message.
     */
    private fun showUpdate(isForced: Boolean = false, message: String) {
        Helper.showAlert(requireActivity(),
            "",
            message,
            getString(R.string.title_update),
            getString(R.string.title_later),
            {
                // For a forced update, choosing Update logs out and pops the screen before opening
                // the download page in a browser.
                if (isForced) {
                    Helper.logout()
                    findNavController().popBackStack()
                }
                // Sends ACTION_VIEW to a fixed link, which any installed browser can handle.
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse("https://downloads.example/app/release.apk")
                startActivity(openURL)
            },
            {
                // Later only dismisses the optional prompt but still ends the session for a forced
                // one.
                if (isForced) {
                    Helper.logout()
                    findNavController().popBackStack()
                }
            }
        )
    }

    /**
     * Returns true only when the active network uses Wi-Fi; with no active network, or none
     * reported, it returns false.
     */
    private fun isConnectedToWifi(): Boolean {
        var result = false
        val connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // API 23 and above use NetworkCapabilities of the active network; a network that also has
        // other transports still counts if it includes Wi-Fi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
            result = when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                else -> false
            }
        } else {
            // Older versions fall back to the deprecated NetworkInfo type check, and a null
            // activeNetworkInfo leaves the result false.
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.let {
                @Suppress("DEPRECATION") if (it.type == ConnectivityManager.TYPE_WIFI)
                    result = true
            }
        }
        return result
    }
}
