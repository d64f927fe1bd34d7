/*
 * Sends the login request and keeps its outcome in loginResult, which LoginActivity observes.
 * Every outcome, failed ones too, arrives as an EmpDataResult through the shared deliverTo
 * callback.
 */
package com.britetro.briteTroPortal.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.britetro.briteTroPortal.api.RemotePortal
import com.britetro.briteTroPortal.api.RemotePortalClient
import com.britetro.briteTroPortal.data.model.EmpDataResult
import com.britetro.briteTroPortal.data.model.LoginPost
import com.britetro.briteTroPortal.ui.mainEmployee.deliverTo

class LoginViewModel : ViewModel() {
    private val _loginResult = MutableLiveData<EmpDataResult>()
    val loginResult: LiveData<EmpDataResult> = _loginResult

    fun login(loginPost: LoginPost) {
        val service = RemotePortalClient.getClient().create(RemotePortal::class.java)
        val headers = HashMap<String, String>()
        // Only Content-Type is sent, since the token comes from this call's answer.
        headers["Content-Type"] = "application/json"
        service.login(headers, loginPost).enqueue(deliverTo(_loginResult))
    }
}
