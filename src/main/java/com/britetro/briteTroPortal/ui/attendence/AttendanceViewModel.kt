/*
 * Fetches showroom information and sends punches to the employee's assigned showroom addresses
 * over HTTP, and publishes each outcome through a LiveData. Both requests walk one shared address
 * list and move to the next address after a non-401 HTTP error or an I/O failure, calling
 * themselves again until an address answers or the list runs out. The two methods share the
 * position index and the client-error fields. Those are cleared only when a walk runs past the
 * end, so after a success the index stays on the address that answered and the next call of either
 * method starts there.
 */
package com.britetro.briteTroPortal.ui.attendence

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.api.LocalPortal
import com.britetro.briteTroPortal.api.LocalPortalClient
import com.britetro.briteTroPortal.api.NoConnectivityException
import com.britetro.briteTroPortal.data.model.PunchInfoPost
import com.britetro.briteTroPortal.data.model.PunchResult
import com.britetro.briteTroPortal.data.model.ShowroomInfo
import com.britetro.briteTroPortal.data.model.ShowroomInfoPost
import com.britetro.briteTroPortal.data.model.ShowroomInfoResult
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceViewModel : ViewModel() {

    private val _showroomInfoResult = MutableLiveData<ShowroomInfoResult>()
    private val _punchResult = MutableLiveData<PunchResult>()

    val showroomInfoResult: LiveData<ShowroomInfoResult> = _showroomInfoResult
    val punchResult: LiveData<PunchResult> = _punchResult

    // Index of the assigned showroom address currently being tried
    private var currentPosition: Int = 0
    /**
     * Set when any address in the current walk answered with a non-401 HTTP error, so the
     * end-of-list result reports that code and not the local-network message.
     */
    private var isClientError = false
    private var clientErrorStatusCode: Int = 0

    private var defaultUrl: String = "192.168.1.61";



    /**
     * Worked example: with three addresses, if the first returns 500, the second times out and the
     * third throws an IOException, the index goes 0, 1, 2, 3. The list is then exhausted, and
     * because isClientError is set the result carries statusCode 500.
     */
    fun getShowroomInfo(showroomInfoPost: ShowroomInfoPost) {
        val service = LocalPortalClient.getClient().create(LocalPortal::class.java)
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer ${Helper.getToken()}"
        var url = "http://";
        // Requires Helper.empDataResult to be loaded, because the !! throws otherwise.
        var urls = Helper.empDataResult!!.assignmentsShowrooms
        // A null or empty list becomes a single fallback entry with id 0, so at least one request
        // is always attempted.
        if(urls == null || urls.isEmpty()) {
            urls = listOf<ShowroomInfo>(ShowroomInfo(0, defaultUrl))
        }
        // Each failed address moves on to the next one; the end of the list reports the error
        if (currentPosition < urls.size) {
            url += urls[currentPosition].ipAddress;
            val call: Call<ShowroomInfoResult> = service.getEmpShowroomInfo("$url/api/V2/GetShowroomInfo", headers, showroomInfoPost)
            call.enqueue(object : Callback<ShowroomInfoResult?> {
                // On Android, Retrofit delivers enqueue callbacks on the main thread, and
                // assigning LiveData.value needs that thread.
                override fun onResponse(call: Call<ShowroomInfoResult?>, response: Response<ShowroomInfoResult?>) {
                    if (response.isSuccessful) {
                        _showroomInfoResult.value = response.body()!!
                        Log.d("", _showroomInfoResult.toString())
                    }else if (response.code() == 401) {
                        _showroomInfoResult.value = ShowroomInfoResult(statusCode = 401, errorList = listOf("User not authorized"))
                    }else {
                        // Only the most recent error code is kept, so a later address's code
                        // replaces an earlier one.
                        isClientError = true;
                        clientErrorStatusCode = response.code()
                        currentPosition++
                        getShowroomInfo(showroomInfoPost)
                    }
                }
                override fun onFailure(call: Call<ShowroomInfoResult?>, t: Throwable) {
                    Log.e("", t.toString())
                    // Timeouts and other I/O failures move on to the next address without setting
                    // isClientError, so a walk in which every address fails this way ends with
                    // statusCode 101.
                    if(t is SocketTimeoutException || t is IOException){
                        currentPosition++
                        getShowroomInfo(showroomInfoPost)
                    }else if(t is NoConnectivityException){
                        _showroomInfoResult.value = ShowroomInfoResult(statusCode = 801, errorList = listOf(t.toString()))
                    }else{
                        _showroomInfoResult.value = ShowroomInfoResult(statusCode = 800, errorList = listOf(t.toString()))
                    }
                }
            })
        }else{
            // The index resets before the result is published so the next call starts from the
            // first address, and the error fields are cleared after they have been read.
            currentPosition = 0;
            if(isClientError){
                _showroomInfoResult.value = ShowroomInfoResult(statusCode = clientErrorStatusCode, errorList = listOf(
                    "something wrong happened"
                ))
            }else{
                _showroomInfoResult.value = ShowroomInfoResult(statusCode = 101, errorList = listOf("Please make sure you are connected to the local network"))
            }
            isClientError = false;
            clientErrorStatusCode = 0;
        }
    }

    /**
     * Uses the same address walk, the same fallback and the same status codes as getShowroomInfo,
     * and also shares its index. A punch that follows a successful showroom lookup therefore
     * starts at the address that answered the lookup.
     */
    fun punch(punchInfoPost: PunchInfoPost) {
        val service = LocalPortalClient.getClient().create(LocalPortal::class.java)
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Authorization"] = "Bearer ${Helper.getToken()}"
        var url = "http://";
        var urls = Helper.empDataResult!!.assignmentsShowrooms
        if(urls == null || urls.isEmpty()) {
            urls = listOf<ShowroomInfo>(ShowroomInfo(0, defaultUrl))
        }
        if (currentPosition < urls.size) {
            url += urls[currentPosition].ipAddress;
            val call: Call<PunchResult> = service.punch("$url/api/V2/punch", headers, punchInfoPost)
            call.enqueue(object : Callback<PunchResult?> {
                override fun onResponse(call: Call<PunchResult?>, response: Response<PunchResult?>) {
                    if (response.isSuccessful) {
                        _punchResult.value = response.body()!!
                        Log.d("", _punchResult.toString())
                    }else if (response.code() == 401) {
                        _punchResult.value = PunchResult(statusCode = 401, errorList = listOf("User not authorized"))
                    }else {
                        // Sets the same error fields that getShowroomInfo uses, so they are
                        // cleared only when one of the two walks reaches the end of the list.
                        isClientError = true;
                        clientErrorStatusCode = response.code()
                        currentPosition++
                        punch(punchInfoPost)
                    }
                }
                override fun onFailure(call: Call<PunchResult?>, t: Throwable) {
                    Log.e("", t.toString())
                    if(t is SocketTimeoutException || t is IOException){
                        currentPosition++
                        punch(punchInfoPost)
                    }else if(t is NoConnectivityException){
                        _punchResult.value = PunchResult(statusCode = 801, errorList = listOf(t.toString()))
                    }else{
                        _punchResult.value = PunchResult(statusCode = 800, errorList = listOf(t.toString()))
                    }
                }
            })
        }else{
            currentPosition = 0;
            if(isClientError){
                _punchResult.value = PunchResult(statusCode = clientErrorStatusCode, errorList = listOf(
                    "something wrong happened"
                ))
            }else{
                _punchResult.value = PunchResult(statusCode = 101, errorList = listOf("Please make sure you are connected to the local network"))
            }
            isClientError = false;
            clientErrorStatusCode = 0;
        }
    }

}
