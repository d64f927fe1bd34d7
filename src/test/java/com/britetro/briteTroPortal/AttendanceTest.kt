/*
 * Tests the attendance screen against fake showroom servers. Each server's punch endpoint appends
 * to a shared in-memory log, and its showroom-info endpoint echoes that log back, so a punch
 * appears in the list once the screen asks again. Each test sets the Wi-Fi state and builds
 * showrooms. It then opens the home screen as a logged-in employee whose showroom list points at
 * those servers in argument order, and taps the attendance tile. Finally it checks labels, button
 * states, dialogs and the JSON bodies each server received. The employee's exemption flag decides
 * whether a punch is posted at once or only after a biometric prompt succeeds.
 */
package com.britetro.briteTroPortal

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.britetro.briteTroPortal.data.model.Punch
import com.britetro.briteTroPortal.data.model.PunchInfoPost
import com.britetro.briteTroPortal.data.model.PunchResult
import com.britetro.briteTroPortal.data.model.ShowroomInfo
import com.britetro.briteTroPortal.data.model.ShowroomInfoResult
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

class AttendanceTest : AppTest() {
    /**
     * Shared by every showroom built in one test. JUnit makes a fresh instance for each test
     * method, so the log always starts empty, and the first test can seed it before opening the
     * screen.
     */
    private val log = ArrayList<Punch>()

    /** A showroom that keeps its punches and answers with them, as the real one does. */
    private fun showroom(assigned: Boolean = true, closed: Boolean = false) = server()
        .on("/api/V2/GetShowroomInfo") {
            // The log is copied when the request arrives, so a punch posted later shows up only
            // after the screen requests the showroom info again.
            ShowroomInfoResult(displayLocName = "Main Showroom", emp_AssignToLoc = assigned, loc_IsClosed = closed,
                logPunch = log.toList(), statusCode = 200, errorList = emptyList())
        }
        .on("/api/V2/punch") {
            // The row is built from the posted body: the device time fills both time slots and the
            // type is kept as sent, so the reloaded list shows exactly what was punched.
            val post = Gson().fromJson(it, PunchInfoPost::class.java)
            log.add(Punch(post.PunchDeviceTime, "", post.PunchDeviceTime, post.PunchType, false))
            // Echoing the same time and type with status 200 is what the screen treats as a saved
            // punch.
            PunchResult(punchDate = post.PunchDeviceTime, punchType = post.PunchType, statusCode = 200, errorList = emptyList())
        }

    /** The home screen's attendance tile, for an employee linked to this phone. */
    private fun openAttendance(vararg showrooms: TestServer, exempt: Boolean = true): MainActivity {
        // Showroom ids start at 1 in argument order, so the first server passed is the first one
        // the screen tries.
        val employee = employee(exempt = exempt, showrooms = showrooms.mapIndexed { i, s -> ShowroomInfo(i + 1, s.address) })
        loggedIn(employee)
        // Answering with the same employee keeps the showroom list stable when the home screen
        // loads its data.
        portal.on("/api/V2/GetEmpData") { employee }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.view<View>(R.id.loading).visibility == View.GONE }
        activity.view<View>(R.id.linearLayoutAttendance).performClick()
        // The fragment's button exists only after navigation, hence the null check. Waiting for
        // loading to hide also waits for the showroom reply.
        settle { activity.findViewById<View>(R.id.buttonPunchIn) != null && activity.view<View>(R.id.loading).visibility == View.GONE }
        assertEquals(R.id.SecondFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        return activity
    }

    /**
     * Binds every adapter position into a fresh view-type-0 holder, so row text and colour can be
     * read without layout or scrolling. An empty adapter gives an empty list.
     */
    private fun rows(activity: MainActivity): List<TextView> {
        val list = activity.view<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { i ->
            adapter.createViewHolder(list, 0).also { @Suppress("UNCHECKED_CAST") (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(it, i) }
                .itemView.findViewById(R.id.textViewPunchDetail)
        }
    }

    @Test
    fun theFirstShowroomThatAnswersGivesTheNameAndTodaysLog() {
        setWifi(true)
        // Stopped before use, so its address refuses connections and the screen must fall through
        // to the second showroom.
        val down = server().also { it.stop() }
        val up = showroom()
        // The first seeded punch has the last flag true and the second false. The expected rows
        // show the time, two spaces and a symbol, coloured green then red.
        log.add(Punch("2026-12-17 08:01:00", "", "08:01", "I", true))
        log.add(Punch("2026-12-17 12:00:00", "", "12:00", "O", false))
        val activity = openAttendance(down, up)
        assertEquals("Main Showroom", activity.view<TextView>(R.id.textViewPlaceName).text)
        val rows = rows(activity)
        assertEquals(listOf("2026-12-17 08:01:00  \u2705", "2026-12-17 12:00:00  \uD83D\uDD57"), rows.map { it.text.toString() })
        assertEquals(ContextCompat.getColor(activity, R.color.colorGreen), rows[0].currentTextColor)
        assertEquals(ContextCompat.getColor(activity, R.color.colorRed), rows[1].currentTextColor)
        assertTrue(activity.view<View>(R.id.buttonPunchIn).isEnabled)

        // A refresh asks the same answering showroom again, which makes two info requests in all.
        activity.view<View>(R.id.imageViewRefresh).performClick()
        settle { up.bodies("/api/V2/GetShowroomInfo").size == 2 }
        assertEquals(2, up.bodies("/api/V2/GetShowroomInfo").size)
        activity.view<View>(R.id.imageViewBack).performClick()
        settle()
        assertEquals(R.id.FirstFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun notAssignedAndClosedDisableTheButtonsWithBothReasons() {
        setWifi(true)
        // With assigned false and closed true, both buttons are disabled and the error text joins
        // the two reasons with a newline, not-assigned first.
        val activity = openAttendance(showroom(assigned = false, closed = true))
        assertFalse(activity.view<View>(R.id.buttonPunchIn).isEnabled)
        assertFalse(activity.view<View>(R.id.buttonPunchOut).isEnabled)
        assertEquals(activity.getString(R.string.emp_not_assigned) + "\n" + activity.getString(R.string.place_closed),
            activity.view<TextView>(R.id.textViewError).text)
    }

    @Test
    fun withoutWifiTheMessageShowsAndNothingIsAsked() {
        // With Wi-Fi off, the message appears both in the error field and in a dialog, and no
        // request reaches the showroom.
        setWifi(false)
        val up = showroom()
        val activity = openAttendance(up)
        assertEquals(activity.getString(R.string.msg_connected_to_local_network), activity.view<TextView>(R.id.textViewError).text)
        assertEquals(activity.getString(R.string.msg_connected_to_local_network), dialogMessage())
        assertTrue(up.requests.isEmpty())
    }

    @Test
    fun punchingInAndOutSavesAndReloadsTheLog() {
        setWifi(true)
        val up = showroom()
        val activity = openAttendance(up)
        assertEquals(0, rows(activity).size)

        activity.view<View>(R.id.buttonPunchIn).performClick()
        settle { rows(activity).size == 1 }
        assertEquals(activity.getString(R.string.punch_in), dialogTitle())
        // The saved dialog's message is the saved_on text followed by the saved time.
        assertTrue(dialogMessage()!!.startsWith(activity.getString(R.string.saved_on) + " 20"))
        // The alert is dismissed before punching out so the next dialog title check reads the new
        // dialog.
        press(DialogInterface.BUTTON_NEGATIVE)

        activity.view<View>(R.id.buttonPunchOut).performClick()
        settle { rows(activity).size == 2 }
        assertEquals(activity.getString(R.string.punch_out), dialogTitle())
        val punches = up.bodies("/api/V2/punch").map { Gson().fromJson(it, PunchInfoPost::class.java) }
        assertEquals(listOf("I", "O"), punches.map { it.PunchType })
        // The default employee is exempt, so both posts carry AccessWithoutBiometric true.
        assertTrue(punches.all { it.AccessWithoutBiometric })
        assertEquals(listOf(R.color.colorGreen, R.color.colorRed).map { ContextCompat.getColor(activity, it) }, rows(activity).map { it.currentTextColor })
    }

    @Test
    fun aRefusedOrFailedPunchIsNotShownAsSavedAndTheButtonsStillPunch() {
        setWifi(true)
        // This showroom refuses punches with 401 but still answers the info request, so it is the
        // one the screen uses.
        val refusing = showroom().on("/api/V2/punch") { 401 }
        val other = showroom()
        val activity = openAttendance(refusing, other)
        // Counts every dialog shown so far in this test whose title is punch_in, so a count of one
        // means exactly one punch was reported as saved.
        val savedAlerts = { ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == activity.getString(R.string.punch_in) } }
        activity.view<View>(R.id.buttonPunchIn).performClick()
        // A 401 shows user_not_authorized, and the second showroom receives no punch: a refusal
        // stops the fall-through.
        settle { dialogMessage() == activity.getString(R.string.user_not_authorized) }
        settle()
        assertEquals(activity.getString(R.string.user_not_authorized), dialogMessage())
        assertTrue(other.bodies("/api/V2/punch").isEmpty())

        refusing.on("/api/V2/punch") { 500 }
        other.on("/api/V2/punch") { 500 }
        activity.view<View>(R.id.buttonPunchIn).performClick()
        // When both showrooms fail with 500, the generic message, including its trailing space, is
        // shown and no saved alert appears.
        settle { dialogMessage() == "something wrong happened " }
        assertEquals(0, savedAlerts())
        // Now the first showroom still fails with 500 and the second succeeds. One saved alert
        // shows that, unlike a 401, a 500 lets the screen go on to the next showroom.
        other.on("/api/V2/punch") { PunchResult(punchDate = "2026-12-17 09:00:00", punchType = "I", statusCode = 200, errorList = emptyList()) }
        activity.view<View>(R.id.buttonPunchIn).performClick()
        settle { savedAlerts() == 1 }
        assertEquals(1, savedAlerts())
    }

    @Test
    fun withoutTheExemptionThePunchWaitsForTheBiometricPrompt() {
        setWifi(true)
        val up = showroom()
        // Without the exemption, the tap must open the biometric prompt before anything is posted.
        val activity = openAttendance(up, exempt = false)
        activity.view<View>(R.id.buttonPunchIn).performClick()
        settle { ShadowBiometricPrompt.getCurrentPrompt() != null }
        assertTrue(up.bodies("/api/V2/punch").isEmpty())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        settle { rows(activity).size == 1 }
        // After a successful prompt, the single punch body has AccessWithoutBiometric false.
        assertFalse(Gson().fromJson(up.bodies("/api/V2/punch").single(), PunchInfoPost::class.java).AccessWithoutBiometric)
    }
}
