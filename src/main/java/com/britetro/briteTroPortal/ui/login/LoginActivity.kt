package com.britetro.briteTroPortal.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.britetro.briteTroPortal.BaseActivity
import com.britetro.briteTroPortal.BuildConfig
import com.britetro.briteTroPortal.Helper
import com.britetro.briteTroPortal.MainActivity2
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.LoginPost

/**
 * Email and password to the portal. On 200 or 201 (works, and a newer version is out) the token and
 * the employee data are saved and the main screen opens; 902 (linked to another device) asks, and yes
 * sends the same request confirmed.
 * Any other answer shows its error and saves nothing.
 */
class LoginActivity : BaseActivity() {

    private lateinit var loginViewModel: LoginViewModel
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var loading: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        email = findViewById(R.id.email)
        password = findViewById(R.id.password)
        loading = findViewById(R.id.loading)

        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        loginViewModel.loginResult.observe(this, Observer {
            it ?: return@Observer
            loading.visibility = View.GONE
            val msgDetail = it.errorList.orEmpty().joinToString { errorMsg -> "$errorMsg " }
            when (it.statusCode) {
                200, 201 -> {
                    Helper.updateToken(it.token.orEmpty())
                    Helper.updateEmpDataResult(it)
                    startActivity(Intent(this, MainActivity2::class.java))
                    finish()
                }
                902 -> Helper.showAlert(this, "", msgDetail, getString(R.string.title_yes), getString(R.string.title_no), {
                    login(true)
                })
                else -> Helper.showAlert(this, "", msgDetail, null, getString(R.string.dismiss))
            }
        })

        findViewById<Button>(R.id.login).setOnClickListener { login(false) }
    }

    private fun login(isEmpConfirmRequest: Boolean) {
        loading.visibility = View.VISIBLE
        loginViewModel.login(LoginPost(email.text.toString(), password.text.toString(), Helper.deviceId(), "Android",
            Build.VERSION.RELEASE, BuildConfig.VERSION_NAME, isEmpConfirmRequest))
    }
}
