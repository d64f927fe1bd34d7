/*
 * Starts whichever activity the manifest's launcher intent names, as Android would, and checks
 * where it leads. Without a token it starts LoginActivity and finishes itself. With a token it
 * shows the employee fields from the GetEmpData reply, and the portal sees one request with a
 * bearer token.
 */
package com.britetro.briteTroPortal

import android.app.Activity
import android.widget.TextView
import com.britetro.briteTroPortal.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {

    /** The activity that the manifest's launcher entry starts, as Android starts it. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun withoutTokenTheLoginScreenOpens() {
        val activity = launch()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun withTokenTheHomeScreenShowsTheEmployee() {
        loggedIn()
        // The name differs from the cached employee's, so the check below proves the screen shows
        // the server reply and not the data saved by loggedIn.
        portal.on("/api/V2/GetEmpData") { employee().copy(empNameE = "Sara H. Haddad") }
        val activity = launch()
        settle { activity.view<TextView>(R.id.textViewName).text == "Sara H. Haddad" }
        assertEquals("Brite Motors", activity.view<TextView>(R.id.textViewCompany).text)
        assertEquals("Sales", activity.view<TextView>(R.id.textViewJob).text)
        assertEquals("E-007", activity.view<TextView>(R.id.textViewNo).text)
        // Exactly one request reaches the portal, and it carries the saved token as a bearer
        // token.
        assertEquals("Bearer token-1", portal.requests.single().authorization)
    }
}
