/*
 * Runs the signed-in employee's home screen: it loads the employee record, shows their company,
 * name, job and number, and controls access to the attendance and timesheet screens. Requests
 * start in getEmpData, onResume or registerDeviceToEmployee and go to EmpDataViewModel. Replies
 * come back through its two LiveData results, whose observers store the record in Helper, call
 * fillData and branch on the status code. Flags shared between the click handlers and the
 * observers decide whether a failed load alerts or stays silent, and whether the attendance tap is
 * replayed after a refresh. Linking a device goes from registerDeviceToEmployeeRequest, through an
 * optional biometric prompt, to registerDeviceToEmployee.
 */
package com.britetro.briteTroPortal.ui.mainEmployee

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.content.res.Resources
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.LocaleManager
import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.PreferenceHelper
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.Coordinate
import com.britetro.briteTroPortal.data.model.EmpDataPost
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.britetro.briteTroPortal.data.model.RegisterDevicePost
import com.britetro.briteTroPortal.databinding.FragmentMainEmployeeBinding
import com.britetro.briteTroPortal.ui.login.LoginActivity
import org.threeten.bp.LocalDateTime

/**
 * The view model is scoped to this fragment, so it outlives the view when the activity is
 * recreated. The observers are bound to viewLifecycleOwner, so they stop when the view is
 * destroyed.
 */
class MainEmployeeFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through the binding
     * getter, which throws outside that span.
     */
    private var _binding: FragmentMainEmployeeBinding? = null

    /**
     * Becomes true after the first successful load or device registration, and nothing here resets
     * it. After that, a second attendance tap asks for confirmation instead of fetching the data
     * again.
     */
    private var isDataRefreshed = false
    /**
     * Marks a load the user started. The 801, 802 and default branches alert only when it is true,
     * so automatic loads fail quietly. The empData observer clears it after every result.
     */
    private var isUserRefresh = false
    /**
     * Sent in RegisterDevicePost. It is true only while the 902 confirmation resends the request.
     */
    private var isEmpConfirmRequest = false
    /**
     * Set by fillData on each load: true only when the server allows it and now falls inside the
     * allowed window.
     */
    private var canAccessWithoutBiometric = false
    /**
     * Set when an attendance tap had to refresh the data first. On a 200 or 201 result the
     * observer replays the tap.
     */
    private var shouldOpenAttendanceView = false

    private lateinit var empDataViewModel: EmpDataViewModel
    /**
     * Made visible before each request and hidden by both observers when a result arrives.
     */
    private lateinit var loading: ProgressBar

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMainEmployeeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree. Any later use of binding, such as from a late callback, throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Decodes the background drawable at full size, then scales it to the screen's pixel size
        // taken from the system resources. A new bitmap is made each time the view is created.
        val bm =
            BitmapFactory.decodeResource(resources, R.drawable.bg_h)
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        val bMapScaled = Bitmap.createScaledBitmap(bm, width, height, true)
        binding.imageView.setImageBitmap(bMapScaled)

        loading = view.findViewById(R.id.loading)

        // Decides what an attendance tap does. With assigned showrooms and a linked device equal
        // to this device's id, it navigates. With no linked device or a different one, the first
        // tap refreshes and later taps ask to link this device. Example: the server has device "A"
        // and this device is "B". The first tap refetches with shouldOpenAttendanceView set. The
        // 200 reply sets isDataRefreshed and replays the tap, which now shows the change-device
        // confirmation.
        view.findViewById<ConstraintLayout>(R.id.linearLayoutAttendance).setOnClickListener {

            // Check if all required data to take attendance
            if (Helper.empDataResult != null && Helper.empDataResult!!.assignmentsShowrooms!= null && Helper.empDataResult!!.assignmentsShowrooms!!.isNotEmpty()) {

                // Check if the device is linked with the employee account
                if (Helper.empDataResult!!.deviceId.isNullOrEmpty()) {

                    // Check if this is a second trial (After data refresh)
                    if (isDataRefreshed) {

                        // Confirm linking device to the employee
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_confirm_device_register), getString(R.string.title_yes), getString(R.string.title_no), {
                            // Goes through the biometric gate unless the employee holds a current
                            // exemption.
                            registerDeviceToEmployeeRequest()
                        })
                    } else {

                        // Refresh data
                        isUserRefresh = true
                        shouldOpenAttendanceView = true
                        getEmpData()
                    }
                } else if (Helper.empDataResult!!.deviceId != Helper.deviceId()) {

                    // Check if this is a second trial (After data refresh)
                    if (isDataRefreshed) {

                        // Confirm linking new device to the employee
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_confirm_change_device_request), getString(R.string.title_yes), getString(R.string.title_no), {
                            registerDeviceToEmployeeRequest()
                        })
                    } else {

                        // Refresh data
                        isUserRefresh = true
                        shouldOpenAttendanceView = true
                        getEmpData()
                    }
                } else {

                    // Open attendance view
                    val action = MainEmployeeFragmentDirections.actionFirstFragmentToSecondFragment(canAccessWithoutBiometric)
                    // The exemption computed by fillData is passed as a navigation argument, so
                    // the attendance screen gets the value from the latest load.
                    findNavController().navigate(action)
                }
            } else {

                // Check if this is a second trial (After data refresh)
                if (Helper.empDataResult != null && isDataRefreshed) {

                    // Show alert to inform the user that no assigned locations
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_no_assigned_locations), null, getString(R.string.dismiss))
                } else {

                    // Refresh data
                    isUserRefresh = true
                    shouldOpenAttendanceView = true
                    getEmpData()
                }

            }
        }

        empDataViewModel = ViewModelProvider(this).get(EmpDataViewModel::class.java)
        // Results the retained ViewModel already held (the view was made again, as on a language
        // switch) were handled by the earlier view.
        val dataShownBefore = empDataViewModel.empDataResult.value
        // The value is captured before observe is called, because LiveData immediately sends a new
        // observer the latest value it holds.
        val registerShownBefore = empDataViewModel.registerDeviceResult.value
        empDataViewModel.empDataResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Compares by identity, so a fresh reply with the same content is still handled, while
            // the object the earlier view already handled is skipped.
            if (it === dataShownBefore) return@Observer

            loading.visibility = View.GONE
            // Joins the server's messages, each followed by a space; for example ["a","b"] gives
            // "a b ". Only the 901, 903 and default branches show this text.
            val msgDetail = it.errorList!!.joinToString(transform =  {errorMsg -> "$errorMsg " })
            when (it.statusCode) {

                // 200 and 201 both store and show the data; 201 also offers the optional update.
                // Replaying the click cannot loop, because isDataRefreshed is now true. That tap
                // either navigates, shows a confirmation, or shows the no-locations alert.
                200, 201 -> {

                    // Set refresh flag to true
                    isDataRefreshed = true

                    // Update the data
                    Helper.updateEmpDataResult(it)

                    // Fill data
                    fillData(it)

                    // Check if post-refresh update
                    if (shouldOpenAttendanceView) {

                        // Open attendance view
                        view.findViewById<ConstraintLayout>(R.id.linearLayoutAttendance).callOnClick()
                    }

                    // Check it optional update
                    if (it.statusCode == 201) {

                        // Show optional update
                        showUpdate(false, getString(R.string.msg_optional_update))
                    }
                }
                // A rejected token ends the session only if the user presses the positive button.
                // Dismissing leaves the screen as it is.
                401 -> { // Authorization failed
                    Helper.showAlert(requireActivity(), "", getString(R.string.user_not_authorized), getString(R.string.try_again), getString(R.string.dismiss), {
                        // Logout user
                        Helper.logout()

                        // Go to login view
                        showLogin()
                    })
                }
                // Unlike 801 and 802, this error alerts even on automatic loads. A retry counts as
                // a user refresh, so any follow-up error is shown too.
                800 -> { // Something went wrong
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_system_error), getString(R.string.try_again), getString(R.string.dismiss), {
                        isUserRefresh = true
                        getEmpData()
                    })
                }
                801 -> { // No internet connection
                    // A missing connection during a background load shows nothing, and the screen
                    // keeps whatever data it already had.
                    if (isUserRefresh) {
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_check_internet_connection), getString(R.string.try_again), getString(R.string.dismiss), {
                            isUserRefresh = true
                            getEmpData()
                        })
                    }
                }
                802 -> { //Connection timeout
                    if (isUserRefresh) {
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_connection_timeout), getString(R.string.try_again), getString(R.string.dismiss), {
                            isUserRefresh = true
                            getEmpData()
                        })
                    }
                }
                901 -> { // API authentication failed
                    Helper.showAlert(requireActivity(), "", msgDetail, getString(R.string.try_again), getString(R.string.dismiss), {
                        // Logout user
                        Helper.logout()
                        // Go to login view
                        showLogin()
                    })
                }
                // A required update sends the user to the update dialog, where either button logs
                // them out.
                903 -> { // Required update
                    showUpdate(true, msgDetail)
                }
                else -> {
                    if (isUserRefresh) {
                        Helper.showAlert(requireActivity(), "", msgDetail, getString(R.string.try_again), getString(R.string.dismiss), {
                            isUserRefresh = true
                            getEmpData()
                        })
                    }
                }
            }

            // Both flags are cleared once each result is handled, so the next automatic load is
            // silent and the tap is not replayed. A retry button sets isUserRefresh again when it
            // is pressed.
            isUserRefresh = false
            shouldOpenAttendanceView = false
        })

        // Setup register device result observer
        empDataViewModel.registerDeviceResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            // Skips the registration result the retained view model already held before this view
            // existed, as in the empData observer.
            if (it === registerShownBefore) return@Observer

            loading.visibility = View.GONE
            val msgDetail = it.errorList!!.joinToString(transform =  {errorMsg -> "$errorMsg " })
            when (it.statusCode) {

                // A successful registration returns the employee data, which replaces the cached
                // copy. It does not open attendance: the user taps again, and the device ids now
                // match.
                200 -> {

                    // Set refresh flag to true
                    isDataRefreshed = true

                    // Update the data
                    Helper.updateEmpDataResult(it)

                    // Fill data
                    fillData(it)
                }
                401 -> { // Authorization failed
                    Helper.showAlert(requireActivity(), "", getString(R.string.user_not_authorized), getString(R.string.try_again), getString(R.string.dismiss), {
                        // Logout user
                        Helper.logout()

                        // Go to login view
                        showLogin()
                    })
                }
                // Retries go back through registerDeviceToEmployeeRequest, so the biometric prompt
                // appears again unless the exemption applies.
                800 -> { // Something went wrong
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_system_error), getString(R.string.try_again), getString(R.string.dismiss), {
                        registerDeviceToEmployeeRequest()
                    })
                }
                801 -> { // No internet connection
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_check_internet_connection), getString(R.string.try_again), getString(R.string.dismiss), {
                        registerDeviceToEmployeeRequest()
                    })
                }
                802 -> { //Connection timeout
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_connection_timeout), getString(R.string.try_again), getString(R.string.dismiss), {
                        registerDeviceToEmployeeRequest()
                    })
                }
                901 -> { // API authentication failed
                    Helper.showAlert(requireActivity(), "", msgDetail, getString(R.string.try_again), getString(R.string.dismiss), {
                        // Logout user
                        Helper.logout()
                        // Go to login view
                        showLogin()
                    })
                }
                // The server asks for confirmation. Yes resends the registration with the confirm
                // flag set. The flag is cleared right after the call returns, which is why
                // authenticateAndRegisterDevice captures it before its prompt finishes.
                902 -> {
                    Helper.showAlert(requireActivity(), "", msgDetail, getString(R.string.title_yes), getString(R.string.title_no), {
                        isEmpConfirmRequest = true
                        registerDeviceToEmployeeRequest()
                        isEmpConfirmRequest = false
                    })
                }
                903 -> { // Required update
                    showUpdate(true, msgDetail)
                }
                else -> {
                    // Any other status only shows the server's messages, with no retry.
                    Helper.showAlert(requireActivity(), "", msgDetail, null, getString(R.string.dismiss))
                }
            }
        })

        // Setup refresh press listener
        binding.imageViewRefresh.setOnClickListener {

            // Get employee data
            isUserRefresh = true
            // A manual refresh is user-initiated, so failures will alert.
            getEmpData()
        }

        // Setup logout press listener
        binding.imageViewLogout.setOnClickListener {

            // Logout user
            Helper.logout()
            // Go to login view
            showLogin()
        }

        // Setup logout press listener
        binding.buttonEmpLogout.setOnClickListener {

            // Request confirmation
            Helper.showAlert(requireActivity(), "", getString(R.string.msg_confirm_logout), getString(R.string.title_yes), getString(R.string.title_no), {
                // Logout user
                Helper.logout()

                // Go to login view
                showLogin()
            })
        }

        // Toggles the stored language: Arabic becomes English, and English or any other stored
        // value becomes Arabic. For example, with no saved value the default is English, so the
        // first press switches to Arabic.
        binding.buttonEmpChangeLanguage.setOnClickListener {

            LocaleManager.apply {

                // Read the selected language, English by default
                val appContext = MyApp.applicationContext()
                if (mSharedPreference == null) {
                    mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
                }
                val language = mSharedPreference!!.getString(SELECTED_LANGUAGE, null) ?: mEnglishFlag

                when (language) {

                    mArabicFlag -> {

                        // Uses the context of the last fragment in the parent manager to persist
                        // the choice and update resources.
                        val frag = parentFragmentManager.fragments.last()
                        val mContext = frag.requireContext()

                        val newLang = mEnglishFlag
                        persistLanguagePreference(mContext, newLang)
                        updateResources(mContext, newLang)
                    }
                    mEnglishFlag -> {

                        val frag = parentFragmentManager.fragments.last()
                        val mContext = frag.requireContext()

                        val newLang = mArabicFlag
                        persistLanguagePreference(mContext, newLang)
                        updateResources(mContext, newLang)
                    }
                    else -> {

                        val frag = parentFragmentManager.fragments.last()
                        val mContext = frag.requireContext()

                        val newLang = mArabicFlag
                        persistLanguagePreference(mContext, newLang)
                        updateResources(mContext, newLang)
                    }
                }
            }

            // Recreating the activity inflates the views again with the new locale. The retained
            // view model's old results are then skipped by the identity checks in the observers.
            activity?.recreate()
        }

        // Setup timesheet press
        binding.button.setOnClickListener {
            // Timesheet navigation is ignored until an employee record is cached in Helper.
            if (Helper.empDataResult != null) {
                findNavController().navigate(R.id.action_FirstFragment_to_empTimeSheetFragment)
            }
        }

        // Setup timesheet press listener
        binding.linearLayoutTimeSheet.setOnClickListener {
            if (Helper.empDataResult != null) {
                findNavController().navigate(R.id.action_FirstFragment_to_empTimeSheetFragment)
            }
        }

        // Check if user is logged in
        if (!Helper.getToken().isNullOrEmpty()) {

            // Get employee data
            getEmpData()
        }
    }

    /**
     * Each time the screen resumes, a missing token sends the user to login. Otherwise, while no
     * record is cached, it starts a silent load, because isUserRefresh is left unchanged.
     */
    override fun onResume() {
        super.onResume()

        //region Check if user is logged in
        if (Helper.getToken().isNullOrEmpty()) {

            // Logged out, go to logged out view
            showLogin()
            return
        }
        //endregion

        if (Helper.empDataResult == null) {

            // Read the selected language, English by default
            val appContext = MyApp.applicationContext()
            if (LocaleManager.mSharedPreference == null) {
                LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
            }
            val currentLanguage = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

            // Create request
            val empDataPost = EmpDataPost(Helper.deviceId(), currentLanguage, Coordinate("", ""), "Android", Build.VERSION.RELEASE, requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName.toString())

            if (Helper.empDataResult != null) {
                fillData(Helper.empDataResult!!)
            }
            loading.visibility = View.VISIBLE

            // Get the employee data
            empDataViewModel.getEmpData(empDataPost)
        }
    }

    /**
     * Builds the request from the device id, the stored language (English when unset), empty
     * coordinates, the OS release and the app's versionName. The reply arrives in the
     * empDataResult observer. Any cached record is shown first, so the screen is not blank while
     * loading.
     */
    private fun getEmpData() {

        // Read the selected language, English by default
        val appContext = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null) {
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
        }
        val currentLanguage = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

        // Create request
        val empDataPost = EmpDataPost(Helper.deviceId(), currentLanguage, Coordinate("", ""), "Android", Build.VERSION.RELEASE, requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0).versionName.toString())

        if (Helper.empDataResult != null) {
            fillData(Helper.empDataResult!!)
        }
        loading.visibility = View.VISIBLE

        // Get the employee data
        empDataViewModel.getEmpData(empDataPost)
    }

    /**
     * With a current exemption it registers at once. Otherwise only BIOMETRIC_SUCCESS from
     * canAuthenticate leads to the prompt. Every other result shows an alert and sends no request.
     */
    private fun registerDeviceToEmployeeRequest() {

        // Check if we can access the app without biometric
        if (canAccessWithoutBiometric) {

            // Confirm linking new device to the employee
            registerDeviceToEmployee()
            return
        }

        // Request biometric / PIN auth
        val biometricManager = BiometricManager.from(requireContext())
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.")

                // Confirm linking new device to the employee after the user authenticates
                authenticateAndRegisterDevice()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.e("MY_APP_TAG", "No biometric features available on this device.")
                Helper.showAlert(requireContext(), "", getString(R.string.msg_biometric_not_available), null, getString(R.string.dismiss))
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.")
                Helper.showAlert(requireContext(), "", getString(R.string.msg_biometric_currently_unavailable), null, getString(R.string.dismiss))
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Log.e("MY_APP_TAG", "The user hasn't associated " +
                        "any biometric credentials with their account.")
                Helper.showAlert(requireContext(), "", getString(R.string.msg_user_not_enrolled), null, getString(R.string.dismiss))
            }
            else -> {
                Log.e("MY_APP_TAG", "The user hasn't associated " +
                        "any biometric credentials with their account.")
                Helper.showAlert(requireContext(), "", getString(R.string.msg_biometric_currently_unavailable), null, getString(R.string.dismiss))
            }
        }
    }

    /**
     * The confirm flag is read now, because the success callback runs later on the main executor,
     * after the 902 handler has cleared it. It is set only around the send and then restored. Only
     * success is handled, so an error or cancelled prompt sends nothing. A negative button text is
     * required by PromptInfo when device credentials are not allowed.
     */
    private fun authenticateAndRegisterDevice() {
        val confirmRequest = isEmpConfirmRequest
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                val previous = isEmpConfirmRequest
                isEmpConfirmRequest = confirmRequest
                registerDeviceToEmployee()
                isEmpConfirmRequest = previous
            }
        })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.msg_confirm_device_register))
            .setNegativeButtonText(getString(R.string.dismiss))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * isEmpConfirmRequest is read at the moment the request is built, so callers must set it just
     * before calling. The result comes back through the registerDeviceResult observer.
     */
    private fun registerDeviceToEmployee() {

        // Read the selected language, English by default
        val appContext = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null) {
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
        }
        val currentLanguage = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

        // Create register device request
        val registerDevicePost = RegisterDevicePost(Helper.deviceId(), "Android", Build.VERSION.RELEASE, requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName.toString(), isEmpConfirmRequest, currentLanguage)

        // Register device to the employee
        loading.visibility = View.VISIBLE
        empDataViewModel.registerDeviceToEmployee(registerDevicePost)
    }

    // Go to the login view
    private fun showLogin() {
        // Finishing the host activity stops Back from returning to the employee screen after
        // logout.
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    // Fill data
    private fun fillData(empDataResult: EmpDataResult) {

        // Read the selected language, English by default
        val appContext = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null) {
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
        }
        val language = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

        // Arabic shows the Arabic names. Any other stored language, or none, shows the English
        // ones.
        if (language == LocaleManager.mArabicFlag) {
            binding.textViewCompany.text = empDataResult.cmp_Name_A
            binding.textViewName.text = empDataResult.empNameA
            binding.textViewJob.text = empDataResult.pos_Name_a
        } else {
            binding.textViewCompany.text = empDataResult.cmp_Name_E
            binding.textViewName.text = empDataResult.empNameE
            binding.textViewJob.text = empDataResult.pos_Name_E
        }
        // The employee number does not depend on the language.
        binding.textViewNo.text = empDataResult.emp_No

        // Check if the employee allowed to access the app without biometric
        val now = LocalDateTime.now()

        // The window is open at either end when its date is null. A result without the exemption
        // withdraws any earlier one.
        canAccessWithoutBiometric = false
        // Each bound is strict: now must be after the start and before the end. Example: a start
        // before now and no end makes both flags true and grants the exemption, while now exactly
        // equal to the start does not. The dates are parsed as ISO local date-times, and
        // unparsable text throws.
        if (empDataResult.canAccessWithoutBiometric) {

            // Let's safe assume its not available
            var isDateInRange = false
            var isStartDateLessThanNow = false
            var isEndDateMoreThanNow = false

            if (empDataResult.biometricStartDate != null) {

                val startDateTime = LocalDateTime.parse(empDataResult.biometricStartDate)

                // Check if now after start date
                if (now.compareTo(startDateTime) > 0) {
                    isStartDateLessThanNow = true
                }
            } else {

                // No given start date
                isStartDateLessThanNow = true
            }

            if (empDataResult.biometricEndDate != null) {

                val endDateTime = LocalDateTime.parse(empDataResult.biometricEndDate)

                // Check if now before end date
                if (now.compareTo(endDateTime) < 0) {
                    isEndDateMoreThanNow = true
                }
            } else {

                // No given end date
                isEndDateMoreThanNow = true
            }

            // Both ends must pass; a missing date counts as passing for its own end.
            if (isEndDateMoreThanNow && isStartDateLessThanNow) {
                isDateInRange = true
            }

            if (isDateInRange) {
                canAccessWithoutBiometric = true
            }
        }
    }

    // Show update alert; a forced update logs the user out
    private fun showUpdate(isForced: Boolean = false, message: String) {

        // A non-forced update ignores the given message and always shows the optional-update text.
        var msg = message
        if (!isForced) {
            msg = getString(R.string.msg_optional_update)
        }

        // For a forced update, both buttons log out first. The positive button then opens the
        // download address in a viewer with ACTION_VIEW, so the app is never left usable at the
        // old version.
        Helper.showAlert(requireActivity(), "", msg, getString(R.string.title_update), getString(R.string.title_later), {
            if (isForced) {
                Helper.logout()
                showLogin()
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.portal-vendor.example/download/EmployeePortal.apk"))
            startActivity(browserIntent)
        }, {
            if (isForced) {
                Helper.logout()
                showLogin()
            }
        })
    }
}
