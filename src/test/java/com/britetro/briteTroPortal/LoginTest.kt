/*
 * Tests LoginActivity's reaction to the portal's Login reply. logIn fills the email and password
 * and taps login. answerLogins decides the reply from the posted body: a wrong password gets 900
 * with an error, the right password without confirmation gets 902, and a confirmed request
 * succeeds. The tests check the saved token and employee data, the next activity, and the exact
 * LoginPost bodies sent.
 */
package com.britetro.briteTroPortal

import android.content.DialogInterface
import android.widget.EditText
import com.britetro.briteTroPortal.data.model.LoginPost
import com.britetro.briteTroPortal.ui.login.LoginActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {

    private fun logIn(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.view<EditText>(R.id.email).setText(email)
        activity.view<EditText>(R.id.password).setText(password)
        activity.view<android.view.View>(R.id.login).performClick()
        return activity
    }

    private fun answerLogins() = portal.on("/api/V2/Login") {
        val post = Gson().fromJson(it, LoginPost::class.java)
        when {
            post.password != "secret" -> employee(statusCode = 900, errors = listOf("Wrong email or password"))
            !post.IsEmpConfirmRequest -> employee(statusCode = 902, errors = listOf("Linked to another phone"))
            else -> employee()
        }
    }

    @Test
    fun rightPasswordSavesTokenAndDataAndOpensTheMainScreen() {
        // Helper.logout runs first in each pass so the second status starts without the first
        // pass's token and data.
        for (status in listOf(200, 201)) { // 201: it works, and a newer version is out
            Helper.logout()
            portal.on("/api/V2/Login") { employee(statusCode = status) }
            val activity = logIn("sara@example.com", "secret")
            settle { activity.isFinishing }
            assertEquals(MainActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertEquals("token-1", Helper.getToken())
            assertEquals("Sara Haddad", Helper.empDataResult!!.empNameE)
            val post = Gson().fromJson(portal.bodies("/api/V2/Login").last(), LoginPost::class.java)
            // The whole post is compared. OSVer is copied from the post itself, and the
            // confirmation flag is false on a first attempt.
            assertEquals(LoginPost("sara@example.com", "secret", Helper.deviceId(), "Android", post.OSVer, "1.2.1", false), post)
        }
    }

    @Test
    fun wrongPasswordShowsTheServersErrorAndSavesNothing() {
        answerLogins()
        val activity = logIn("sara@example.com", "guess")
        settle { dialog() != null }
        assertEquals("Wrong email or password", dialogMessage()!!.trim())
        // Before any login the token is null. After a logout the other tests expect "".
        assertNull(Helper.getToken())
        assertNull(Helper.empDataResult)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun linkedElsewhereAsksThenSendsTheConfirmedRequest() {
        answerLogins()
        val activity = logIn("sara@example.com", "secret")
        settle { dialog() != null }
        assertEquals("Linked to another phone", dialogMessage()!!.trim())
        // The positive button on the 902 dialog sends the same login again with
        // IsEmpConfirmRequest true, which the handler accepts.
        press(DialogInterface.BUTTON_POSITIVE)
        settle { activity.isFinishing }
        assertEquals(listOf(false, true), portal.bodies("/api/V2/Login").map { Gson().fromJson(it, LoginPost::class.java).IsEmpConfirmRequest })
        assertTrue(activity.isFinishing)
        assertEquals("token-1", Helper.getToken())
    }
}
