/*
 * Displays an employee's timesheet for a pay period chosen from a spinner. Once the view exists,
 * two view-model LiveData streams are observed, and then the employee's periods are requested with
 * the device id. A successful periods result is stored, turned into localized spinner entries and
 * used for the employee header. Picking an entry requests that period's timesheet, whose rows fill
 * a RecyclerView and whose server totals fill the summary fields. Both observers hide the loading
 * indicator and map status codes to alerts, and 401 and 901 also log out.
 */
package com.britetro.briteTroPortal.ui.EmpTimeSheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.LocaleManager
import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.PreferenceHelper
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.EmployeePeriodsResult
import com.britetro.briteTroPortal.data.model.Period
import com.britetro.briteTroPortal.data.model.PeriodPost
import com.britetro.briteTroPortal.data.model.TimeSheetPost
import com.britetro.briteTroPortal.data.model.TimeSheetResult
import com.britetro.briteTroPortal.databinding.EmpTimeSheetFragmentBinding
import com.britetro.briteTroPortal.ui.login.LoginActivity

/**
 * Implements the spinner listener itself, so a period selection goes straight to a timesheet
 * request.
 */
class EmpTimeSheetFragment : Fragment(), AdapterView.OnItemSelectedListener {

    companion object {
        fun newInstance() = EmpTimeSheetFragment()
    }

    private lateinit var viewModel: EmpTimeSheetViewModel
    private var _binding: EmpTimeSheetFragmentBinding? = null
    /**
     * Valid only from onCreateView to onDestroyView; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    /**
     * Last successful periods result; onItemSelected indexes its availablePeriods by spinner
     * position, so it must be set before the spinner gets its adapter.
     */
    var empPeriods : EmployeePeriodsResult? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework.
        _binding = EmpTimeSheetFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until onCreateView inflates again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same view model and its LiveData outlive a rebuilt view.
        viewModel = ViewModelProvider(this).get(EmpTimeSheetViewModel::class.java)
        // Tied to viewLifecycleOwner, so updates stop at onDestroyView and the binding reads
        // inside stay valid.
        viewModel.empPeriodsResult.observe(
            viewLifecycleOwner,
            { empPeriodsResult ->
                empPeriodsResult ?: return@observe
                binding.loading.visibility = View.GONE
                // errorList must be non-null here; the default ", " separator plus each item's
                // trailing space turns ["A", "B"] into "A , B ".
                val msgDetail = empPeriodsResult.errorList!!.joinToString { "$it " }
                when (empPeriodsResult.statusCode) {
                    200, 201 -> {
                        // Stored before preparePeriods because the spinner can report a selection
                        // as soon as its adapter is set, and that handler reads empPeriods.
                        empPeriods = empPeriodsResult

                        // With null availablePeriods the spinner stays empty and no timesheet is
                        // ever requested.
                        empPeriodsResult.availablePeriods?.let { preparePeriods(it) }

                        // saved language, English when none is stored
                        val appContext = MyApp.applicationContext()
                        // Loads the shared preferences into LocaleManager only the first time they
                        // are needed.
                        if (LocaleManager.mSharedPreference == null) {
                            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
                        }
                        val mCurrentLanguage = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

                        // Gives "emp_No - name", using empNameA for the Arabic flag and empNameE
                        // for any other language.
                        binding.textViewEmp.text = "${empPeriods!!.emp_No} - ${if (mCurrentLanguage == LocaleManager.mArabicFlag){empPeriods!!.empNameA} else {empPeriods!!.empNameE}}"
                    }

                    401 -> {
                        // The logout and pop-back callback sits in the last slot, beside the
                        // dismiss label.
                        Helper.showAlert(requireActivity(), "", getString(R.string.user_not_authorized), null, getString(R.string.dismiss), null, { Helper.logout(); findNavController().popBackStack() })
                    }

                    // Status 901 also logs out, but shows the server's own error text instead of a
                    // fixed string.
                    901 -> {
                        Helper.showAlert(requireActivity(), "", msgDetail, null, getString(R.string.dismiss), null, { Helper.logout(); findNavController().popBackStack() })
                    }

                    // Statuses 800 to 802 only pop back, with no logout.
                    800 -> {
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_system_error), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                    }

                    801 -> {
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_check_internet_connection), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                    }

                    802 -> {
                        Helper.showAlert(requireActivity(), "", getString(R.string.msg_connection_timeout), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                    }

                    else -> {
                        // Any other status shows the joined server errors.
                        Helper.showAlert(requireActivity(), "", msgDetail, null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                    }
                }
            })


        // Handles status codes like the periods observer, except that 401 here adds a try-again
        // label and puts the logout callback in the other slot.
        viewModel.empTimeSheetResult.observe(viewLifecycleOwner, {empTimeSheetResult->
            empTimeSheetResult?:return@observe
            binding.loading.visibility = View.GONE
            val msgDetail = empTimeSheetResult.errorList!!.joinToString { "$it " }
            when (empTimeSheetResult.statusCode) {
                200, 201 -> {
                    // Every successful result gets a new layout manager and a new adapter holding
                    // the new rows.
                    binding.recyclerViewTimeSheet.layoutManager = LinearLayoutManager(context)
                    var adapterTimeSheet = TimeSheetDayAdapter(empTimeSheetResult.timesheet!!, onSelect = {

                    })
                    binding.recyclerViewTimeSheet.adapter = adapterTimeSheet
                    adapterTimeSheet.notifyDataSetChanged()

                    // Totals are taken as sent by the server; calculatePeriodSummary is not used
                    // on this path.
                    binding.textView18.text = empTimeSheetResult.totalDeductValue.toString()
                    binding.textView20.text = empTimeSheetResult.totalPermentOT
                    binding.textView21.text = empTimeSheetResult.totalTempOT
                    binding.textView22.text = empTimeSheetResult.totalExtraOT
                    // A null remission counts as 0. The remission label and value are visible
                    // only when the total is above zero.
                    if(empTimeSheetResult.totalRemissionValue ?: 0.0 > 0.0){
                        binding.textView14.visibility = View.VISIBLE
                        binding.textView19.visibility = View.VISIBLE
                        // Printed with Double's toString, so 12.5 shows as "12.5".
                        binding.textView19.text = empTimeSheetResult.totalRemissionValue.toString()
                    } else {
                        binding.textView14.visibility = View.GONE
                        binding.textView19.visibility = View.GONE
                    }
                }

                401 -> {
                    Helper.showAlert(requireActivity(), "", getString(R.string.user_not_authorized), getString(R.string.try_again), getString(R.string.dismiss), { Helper.logout(); findNavController().popBackStack() }, null)
                }

                901 -> {
                    Helper.showAlert(requireActivity(), "", msgDetail, null, getString(R.string.dismiss), null, { Helper.logout(); findNavController().popBackStack() })
                }

                800 -> {
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_system_error), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                }

                801 -> {
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_check_internet_connection), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                }

                802 -> {
                    Helper.showAlert(requireActivity(), "", getString(R.string.msg_connection_timeout), null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                }

                else -> {
                    Helper.showAlert(requireActivity(), "", msgDetail, null, getString(R.string.dismiss), null, { findNavController().popBackStack() })
                }
            }
        })

        // Called last so that both observers are registered before any result can arrive.
        getPeriods()
    }

    /**
     * Opens the login screen and finishes the host activity, so back does not return here.
     */
    private fun showLogin(){
        val intent = Intent(context, LoginActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }


    private fun getPeriods(){
        binding.loading.visibility = View.VISIBLE
        // The loading indicator stays visible until the periods observer receives a result.
        viewModel.getEmpPeriods(PeriodPost(Helper.deviceId()))
    }

    /**
     * Builds the labels in the same order as periods, so spinner position i matches
     * availablePeriods[i], which onItemSelected depends on.
     */
    private fun preparePeriods(periods: List<Period>){
        val periodsString = ArrayList<String>()

        // saved language, English when none is stored
        val appContext = MyApp.applicationContext()
        if (LocaleManager.mSharedPreference == null) {
            LocaleManager.mSharedPreference = PreferenceHelper.defaultPrefs(appContext)
        }
        val mCurrentLanguage = LocaleManager.mSharedPreference!!.getString(LocaleManager.SELECTED_LANGUAGE, null) ?: LocaleManager.mEnglishFlag

        // Uses the same language check as the header: the local name for Arabic, the foreign name
        // for everything else.
        if(mCurrentLanguage == LocaleManager.mArabicFlag){
            for (item in periods){
                periodsString.add(item.pC_Name_Loc)
            }
        }
        else{
            for (item in periods){
                periodsString.add(item.pC_Name_For)
            }
        }

        val dataAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, periodsString)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Set before the adapter so that the first selection the spinner reports already goes to
        // onItemSelected.
        binding.spinnerPeriods.onItemSelectedListener = this
        binding.spinnerPeriods.adapter = dataAdapter
    }

    private fun getEmpTimeSheet(period: Period){
        // The period code goes out as a string together with the device id.
        val timeSheetPost = TimeSheetPost(DeviceId = Helper.deviceId(),PC_Code =  period.pC_Code.toString())
        binding.loading.visibility = View.VISIBLE
        viewModel.getEmpTimeSheet(timeSheetPost)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    /**
     * Throws if no periods result is stored or availablePeriods is null; position is used as an
     * index into availablePeriods.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedPeriod = empPeriods!!.availablePeriods!![position]
        getEmpTimeSheet(selectedPeriod)
    }

    /**
     * Totals the rows on the device: it adds only positive deductValue and permanent overtime
     * entries and leaves the temporary and extra totals at 0.
     */
    private fun calculatePeriodSummary(empTimeSheetResult: TimeSheetResult){
        var totalDeduct: Double = 0.0
        var totalPermanentOvertime: Int = 0
        var totalTempOvertime: Int = 0
        var totalExtraOvertime: Int = 0

        // For deductValue 2.5, -1.0 and 1.5 the sum is 4.0, because the negative entry is skipped.
        for (item in empTimeSheetResult.timesheet!!){
            if(item.deductValue > 0.0){
                totalDeduct += item.deductValue
            }

            // A null counts as 0, so overtime values 30, null and 15 give 45.
            if((item.overTime_Perment_Min?.toInt() ?: 0) > 0){
                totalPermanentOvertime += item.overTime_Perment_Min?.toInt() ?: 0
            }
        }


        // Fills the same fields that the timesheet observer fills from the server totals.
        binding.textView18.text = totalDeduct.toString()
        binding.textView20.text = totalPermanentOvertime.toString()
        binding.textView21.text = totalTempOvertime.toString()
        binding.textView22.text = totalExtraOvertime.toString()
    }
}
