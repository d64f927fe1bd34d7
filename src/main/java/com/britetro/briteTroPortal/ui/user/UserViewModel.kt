/*
 * Sends the account-info request and turns every outcome into one AccountInfoResult posted to
 * accountInfoResult, which UserFragment observes. getAccountInfo builds a Retrofit service, adds a
 * JSON content type and a bearer token, and enqueues the call. A successful reply forwards its
 * body; an HTTP 401 or other error code gets a built result with that code and one message; a
 * transport failure uses status 0.
 */
package com.britetro.briteTroPortal.ui.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.api.RemotePortal
import com.britetro.briteTroPortal.api.RemotePortalClient
import com.britetro.briteTroPortal.data.model.AccountInfoResult
import com.britetro.briteTroPortal.data.model.EmpDataPost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserViewModel : ViewModel() {
    private val _accountInfoResult = MutableLiveData<AccountInfoResult>()
    val accountInfoResult: LiveData<AccountInfoResult> = _accountInfoResult
    fun getAccountInfo(empDataPost: EmpDataPost) {
        // A new service proxy is created on every call.
        val apiService = RemotePortalClient.getClient().create(
            RemotePortal::class.java
        )
        val headers =
            HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // The token is read at call time, so a token changed since the last request is used.
        headers["Authorization"] = "Bearer " + Helper.getToken()
        val call = apiService.getAccountInfo(
            headers,
            empDataPost
        )
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, where setting value directly is allowed.
        call.enqueue(object : Callback<AccountInfoResult?> {
            override fun onResponse(
                call: Call<AccountInfoResult?>,
                response: Response<AccountInfoResult?>
            ) {
                if (response.isSuccessful) {
                    val accountInfoResult = response.body()
                    _accountInfoResult.value = accountInfoResult!!
                    Log.d("", _accountInfoResult.toString())
                } else if (response.code() == 401) {
                    // A 401 gets a fixed message whatever the server sent.
                    _accountInfoResult.value = AccountInfoResult(
                        statusCode = 401,
                        errorList = listOf("User not authorized")
                    )

                } else {
                    _accountInfoResult.value = AccountInfoResult(
                        statusCode = response.code(),
                        errorList = listOf(response.message())
                    )

                }
            }

            override fun onFailure(call: Call<AccountInfoResult?>, t: Throwable) {
                Log.e("", t.toString())
                // Status 0 marks that no HTTP reply arrived; the exception text becomes the only
                // error.
                _accountInfoResult.value = AccountInfoResult(
                    statusCode = 0,
                    errorList = listOf(t.toString())
                )


            }
        })
    }
}
