/*
 * Holds one LiveData per request and sends each request with the saved token. The three portal
 * calls made here and in LoginViewModel all hand their result to deliverTo. It turns every
 * response or failure into one EmpDataResult, so observers branch only on statusCode.
 */
package com.britetro.briteTroPortal.ui.mainEmployee

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.api.NoConnectivityException
import com.britetro.briteTroPortal.api.RemotePortal
import com.britetro.briteTroPortal.api.RemotePortalClient
import com.britetro.briteTroPortal.data.model.EmpDataPost
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.britetro.briteTroPortal.data.model.RegisterDevicePost
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every request ends by setting one value on its LiveData: the body on success, 401 "User not
 * authorized", another HTTP error with its code and message, or 801 (no network), 802 (timeout)
 * and 800 (anything else) when no response arrived.
 */
class EmpDataViewModel : ViewModel() {
    private val _empDataResult = MutableLiveData<EmpDataResult>()
    val empDataResult: LiveData<EmpDataResult> = _empDataResult

    private val _registerDeviceResult = MutableLiveData<EmpDataResult>()
    val registerDeviceResult: LiveData<EmpDataResult> = _registerDeviceResult

    fun getEmpData(empDataPost: EmpDataPost) {
        val service = RemotePortalClient.getClient().create(RemotePortal::class.java)
        service.getEmpData(headers(), empDataPost).enqueue(deliverTo(_empDataResult))
    }

    fun registerDeviceToEmployee(registerDevicePost: RegisterDevicePost) {
        val service = RemotePortalClient.getClient().create(RemotePortal::class.java)
        service.registerDevice(headers(), registerDevicePost).enqueue(deliverTo(_registerDeviceResult))
    }

    private fun headers(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap["Content-Type"] = "application/json"
        // The token is read at every call, so a token saved by a later login is used.
        headerMap["Authorization"] = "Bearer " + Helper.getToken()
        return headerMap
    }
}

/** The callback that gives one EmpDataResult to target for each call. */
internal fun deliverTo(target: MutableLiveData<EmpDataResult>) = object : Callback<EmpDataResult> {
    override fun onResponse(call: Call<EmpDataResult>, response: Response<EmpDataResult>) {
        if (response.isSuccessful) {
            // Setting value directly, not posting it, works because both clients deliver callbacks
            // on the main thread.
            target.value = response.body()!!
        } else if (response.code() == 401) {
            // For 401 the server's message is replaced by fixed text.
            target.value = EmpDataResult(statusCode = 401, errorList = listOf("User not authorized"))
        } else {
            // Other codes keep their HTTP status; for example, 500 carries its reason phrase as
            // the single error.
            target.value = EmpDataResult(statusCode = response.code(), errorList = listOf(response.message()))
        }
    }

    override fun onFailure(call: Call<EmpDataResult>, t: Throwable) {
        Log.e("", t.toString())
        // A timeout becomes 802, so an observer can tell no network (801) from a slow one; the
        // exception text is the error.
        val code = when (t) {
            is NoConnectivityException -> 801
            is SocketTimeoutException -> 802
            else -> 800
        }
        target.value = EmpDataResult(statusCode = code, errorList = listOf(t.toString()))
    }
}
