/*
 * Tests MainActivity's home screen against the fake portal: linking this device, the no-showroom
 * message, the language switch, both logout paths, forced and optional update replies, and refresh
 * errors. home() starts the activity and waits until the employee name is filled and loading is
 * hidden. The tests then tap views, press dialog buttons and check Helper's token and cached
 * employee data, the activities started next, and the request bodies the portal received.
 * assertLoggedOutTo gathers the logged-out state in one place: empty token, no cached employee,
 * LoginActivity started next and this activity finishing.
 */
package com.britetro.briteTroPortal

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.britetro.briteTroPortal.data.model.RegisterDevicePost
import com.britetro.briteTroPortal.data.model.ShowroomInfo
import com.britetro.briteTroPortal.ui.login.LoginActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt

class HomeTest : AppTest() {

    private fun home(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.view<TextView>(R.id.textViewName).text.isNotEmpty() && activity.view<View>(R.id.loading).visibility == View.GONE }
        return activity
    }

    private fun assertLoggedOutTo(activity: MainActivity) {
        assertEquals("", Helper.getToken())
        assertEquals(null, Helper.empDataResult)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkingThisDeviceAsksRefreshesConfirmsAndLinks() {
        loggedIn(employee(deviceId = ""))
        var linked = false
        // The linked flag ties the two handlers together. GetEmpData returns this phone's id only
        // after a RegisterDevice request marked as confirmed.
        portal.on("/api/V2/GetEmpData") { employee(deviceId = if (linked) Helper.deviceId() else "") }
        portal.on("/api/V2/RegisterDevice") {
            val post = Gson().fromJson(it, RegisterDevicePost::class.java)
            linked = post.IsEmpConfirmRequest
            // An unconfirmed request gets status 902 with the server's message. The app shows that
            // message and, on the positive button, sends the request again with
            // IsEmpConfirmRequest true.
            if (linked) employee() else employee(statusCode = 902, errors = listOf("Move from the other phone?"))
        }
        val activity = home()
        activity.view<View>(R.id.linearLayoutAttendance).performClick()
        settle { dialog() != null }
        // Because the employee has no device id, tapping attendance first asks whether to link
        // this phone.
        assertEquals(activity.getString(R.string.msg_confirm_device_register), dialogMessage())
        press(DialogInterface.BUTTON_POSITIVE)
        // The dialog text is compared trimmed because the server message may be shown with
        // surrounding whitespace.
        settle { dialogMessage()?.trim() == "Move from the other phone?" }
        press(DialogInterface.BUTTON_POSITIVE)
        settle { Helper.empDataResult!!.deviceId == Helper.deviceId() }
        // Exactly two RegisterDevice requests are sent: unconfirmed, then confirmed.
        assertEquals(listOf(false, true), portal.bodies("/api/V2/RegisterDevice").map { Gson().fromJson(it, RegisterDevicePost::class.java).IsEmpConfirmRequest })
        assertEquals(Helper.deviceId(), Helper.empDataResult!!.deviceId)
    }

    @Test
    fun withTheExemptionWithdrawnLinkingWaitsForTheBiometricPrompt() {
        loggedIn(employee(deviceId = ""))
        portal.on("/api/V2/GetEmpData") { employee(deviceId = "") }
        portal.on("/api/V2/RegisterDevice") { employee(exempt = false) }
        val activity = home()
        // The exemption is withdrawn only on the portal, so the refresh below must load it before
        // the tile is tapped. Waiting for the second GetEmpData request ensures it has loaded.
        portal.on("/api/V2/GetEmpData") { employee(deviceId = "", exempt = false) }
        activity.view<View>(R.id.imageViewRefresh).performClick()
        settle { portal.bodies("/api/V2/GetEmpData").size == 2 && activity.view<View>(R.id.loading).visibility == View.GONE }
        activity.view<View>(R.id.linearLayoutAttendance).performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Until the prompt succeeds, no RegisterDevice request is sent. Afterwards exactly one is
        // sent.
        assertTrue(portal.bodies("/api/V2/RegisterDevice").isEmpty())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { Helper.empDataResult!!.deviceId == Helper.deviceId() }
        assertEquals(1, portal.bodies("/api/V2/RegisterDevice").size)
    }

    @Test
    fun withNoAssignedShowroomTheAttendanceTileSaysSo() {
        // With an empty showroom list, tapping the tile shows msg_no_assigned_locations instead of
        // opening attendance.
        loggedIn(employee(showrooms = emptyList()))
        portal.on("/api/V2/GetEmpData") { employee(showrooms = emptyList()) }
        val activity = home()
        activity.view<View>(R.id.linearLayoutAttendance).performClick()
        settle { dialog() != null }
        assertEquals(activity.getString(R.string.msg_no_assigned_locations), dialogMessage())
    }

    @Test
    fun languageSwitchIsSavedAndShowsArabicAfterRecreate() {
        loggedIn()
        portal.on("/api/V2/GetEmpData") { employee() }
        val activity = home()
        activity.view<View>(R.id.buttonEmpChangeLanguage).performClick()
        settle()
        // The switch stores "ar" under SELECTED_LANGUAGE. A newly built activity then reads it,
        // shows Arabic texts in right-to-left layout and sends Lang "ar" in its GetEmpData body.
        assertEquals("ar", PreferenceHelper.defaultPrefs(activity).getString(LocaleManager.SELECTED_LANGUAGE, null))
        val arabic = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { arabic.view<TextView>(R.id.textViewName).text == "سارة حداد" }
        assertEquals("برايت موتورز", arabic.view<TextView>(R.id.textViewCompany).text)
        assertEquals("الحضور", arabic.view<TextView>(R.id.textview_first).text)
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.resources.configuration.layoutDirection)
        assertEquals("ar", portal.bodies("/api/V2/GetEmpData").last().let { Gson().fromJson(it, Map::class.java)["Lang"] })
    }

    @Test
    fun logoutIconLeavesAtOnceAndLogoutButtonAfterConfirming() {
        loggedIn()
        portal.on("/api/V2/GetEmpData") { employee() }
        val first = home()
        // The logout icon leaves with no confirmation. The logout button below asks
        // msg_confirm_logout first.
        first.view<View>(R.id.imageViewLogout).performClick()
        assertLoggedOutTo(first)

        // The first logout cleared the token, so the employee is logged in again before the second
        // screen opens.
        loggedIn()
        val second = home()
        second.view<View>(R.id.buttonEmpLogout).performClick()
        assertEquals(second.getString(R.string.msg_confirm_logout), dialogMessage())
        press(DialogInterface.BUTTON_POSITIVE)
        assertLoggedOutTo(second)
    }

    @Test
    fun forcedUpdateLogsOutAndOpensTheDownloadPage() {
        loggedIn()
        // A 903 reply shows the server's message. Pressing positive logs out and starts two
        // activities: LoginActivity, and an ACTION_VIEW intent with no component.
        portal.on("/api/V2/GetEmpData") { employee(statusCode = 903, errors = listOf("Please update")) }
        val activity = home()
        settle { dialog() != null }
        assertEquals("Please update", dialogMessage()!!.trim())
        press(DialogInterface.BUTTON_POSITIVE)
        // Drains every started intent until the shadow returns null, so both starts are seen
        // regardless of order.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertEquals(setOf(LoginActivity::class.java.name, null), started.map { it.component?.className }.toSet())
        assertEquals(Intent.ACTION_VIEW, started.single { it.component == null }.action)
        assertEquals("", Helper.getToken())
    }

    @Test
    fun optionalUpdateKeepsTheDataAndUnauthorizedLogsOut() {
        loggedIn()
        // Status 201 shows msg_optional_update. Dismissing it keeps the token and cached data.
        portal.on("/api/V2/GetEmpData") { employee(statusCode = 201) }
        val activity = home()
        settle { dialog() != null }
        assertEquals(activity.getString(R.string.msg_optional_update), dialogMessage())
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("token-1", Helper.getToken())
        // Kept so the wait below can detect the next dialog rather than this one.
        val optional = dialog()

        portal.on("/api/V2/GetEmpData") { 401 }
        activity.view<View>(R.id.imageViewRefresh).performClick()
        settle { dialog() !== optional }
        assertNotSame(optional, dialog())
        assertEquals(activity.getString(R.string.user_not_authorized), dialogMessage())
        press(DialogInterface.BUTTON_POSITIVE)
        // A 401 on refresh shows user_not_authorized, and its positive button logs out.
        assertLoggedOutTo(activity)
    }

    @Test
    fun refreshWithoutNetworkOrWithoutReplyAlertsWithItsOwnMessage() {
        loggedIn()
        portal.on("/api/V2/GetEmpData") { employee() }
        val activity = home()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        // With no active network, the refresh shows msg_check_internet_connection and sends no
        // request, so the portal still holds only the startup GetEmpData.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        activity.view<View>(R.id.imageViewRefresh).performClick()
        settle { dialog() != null }
        assertEquals(activity.getString(R.string.msg_check_internet_connection), dialogMessage())
        assertEquals(1, portal.bodies("/api/V2/GetEmpData").size)
        press(DialogInterface.BUTTON_NEGATIVE)
        val offline = dialog()

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Network is restored but the portal is stopped, so the refresh gets no reply and
        // msg_system_error is shown.
        portal.stop()
        activity.view<View>(R.id.imageViewRefresh).performClick()
        settle { dialog() !== offline }
        assertEquals(activity.getString(R.string.msg_system_error), dialogMessage())

        // Restarted on the same port, parsed from the host:port address, so the app's stored
        // address reaches it. The positive button on the error dialog retries the refresh, which
        // sends exactly one GetEmpData request.
        val restarted = server(portal.address.substringAfter(':').toInt()).on("/api/V2/GetEmpData") { employee() }
        press(DialogInterface.BUTTON_POSITIVE)
        settle { restarted.requests.isNotEmpty() }
        settle()
        assertEquals(listOf("/api/V2/GetEmpData"), restarted.requests.map { it.path })
    }
}
