/*
 * Fetches an employee's pay periods and one timesheet from the remote portal through Retrofit, and
 * publishes each outcome through its own read-only LiveData. Each request builds a service, sends
 * JSON with a bearer token taken from Helper at call time, and enqueues the call, so the method
 * returns before any result exists. The callbacks assign `value` directly, which relies on
 * Retrofit delivering callbacks on the Android main thread. Errors are never thrown to the caller:
 * they become result objects whose data fields are all null, with a status code and a one-item
 * message list, so observers must read the code to tell success from failure.
 */
package com.britetro.briteTroPortal.ui.EmpTimeSheet

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.api.RemotePortal
import com.britetro.briteTroPortal.api.RemotePortalClient
import com.britetro.briteTroPortal.data.model.EmployeePeriodsResult
import com.britetro.briteTroPortal.data.model.PeriodPost
import com.britetro.briteTroPortal.data.model.TimeSheetPost
import com.britetro.briteTroPortal.data.model.TimeSheetResult

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmpTimeSheetViewModel : ViewModel() {
    /**
     * Only this class writes the backing holder, while the UI observes empPeriodsResult; it keeps
     * just the latest result, so each new response replaces the previous one.
     */
    private val _empPeriodsResult = MutableLiveData<EmployeePeriodsResult>()
    val empPeriodsResult: LiveData<EmployeePeriodsResult> = _empPeriodsResult

    private val _empTimeSheetResult = MutableLiveData<TimeSheetResult>()
    val empTimeSheetResult: LiveData<TimeSheetResult> = _empTimeSheetResult

    /**
     * Calls are neither cancelled nor de-duplicated, so when requests overlap, whichever response
     * arrives last decides what observers see.
     */
    fun getEmpPeriods(periodPost: PeriodPost) {
        val service = RemotePortalClient.getClient().create(RemotePortal::class.java)
        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"
        // The token is read on every call, so a token stored after login applies to the next
        // request without recreating the ViewModel.
        headerMap["Authorization"] = "Bearer "+Helper.getToken()
        val call = service.getEmpPeriods(headerMap,periodPost)

        call.enqueue(object : Callback<EmployeePeriodsResult> {
            override fun onResponse(
                call: Call<EmployeePeriodsResult>,
                response: Response<EmployeePeriodsResult>
            ) {
                // Any 2xx code counts as success, and the parsed body is published as is.
                if (response.isSuccessful) {
                    _empPeriodsResult.value = response.body()!!
                    Log.d("",_empPeriodsResult.toString())
                }else if  (response.code()==401){
                    _empPeriodsResult.value =EmployeePeriodsResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,401, listOf<String>("User not authorized"))
                }else{
                    _empPeriodsResult.value =EmployeePeriodsResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,response.code(), listOf<String>(response.message()))
                }
            }

            // Reached when no HTTP response was received, such as a network error, a timeout or a
            // body that could not be converted; code 0 marks this case, and the message is the
            // throwable's text.
            override  fun onFailure(call: Call<EmployeePeriodsResult>, t: Throwable) {
                Log.e("",t.toString())
                _empPeriodsResult.value =EmployeePeriodsResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,0, listOf<String>(t.toString()))
            }
        })
    }

    /**
     * Follows the same request, status and error mapping as getEmpPeriods, but for a timesheet,
     * publishing to empTimeSheetResult.
     */
    fun getEmpTimeSheet(empTimeSheetPost:TimeSheetPost){
        val service = RemotePortalClient.getClient().create(RemotePortal::class.java)
        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"
        headerMap["Authorization"] = "Bearer "+Helper.getToken()
        val call = service.getEmpTimesheet(headerMap,empTimeSheetPost)

        call.enqueue(object : Callback<TimeSheetResult> {
            override fun onResponse(
                call: Call<TimeSheetResult>,
                response: Response<TimeSheetResult>
            ) {
                if (response.isSuccessful) {
                    _empTimeSheetResult.value = response.body()!!
                    Log.d("",_empTimeSheetResult.toString())
                }else if  (response.code()==401){
                    _empTimeSheetResult.value =TimeSheetResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,401, listOf<String>("User not authorized"))
                }else{
                    _empTimeSheetResult.value =TimeSheetResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,response.code(), listOf<String>(response.message()))
                }
            }

            override  fun onFailure(call: Call<TimeSheetResult>, t: Throwable) {
                Log.e("",t.toString())
                _empTimeSheetResult.value =TimeSheetResult(null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,null,0, listOf<String>(t.toString()))
            }
        })

    }
}
