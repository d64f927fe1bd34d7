/*
 * Tests the timesheet screen opened by the home screen's button. day builds one day as the
 * portal's JSON map: ten time fields empty, a job day with default times 09:00 to 17:00, empty
 * actual times and no deduction, with the given pairs applied last so they override. open answers
 * the periods request with two periods and the timesheet request by the posted PC_Code, always
 * returning the same totals. The tests bind every row and check texts, colours, font style and
 * which total fields are shown.
 */
package com.britetro.briteTroPortal

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.britetro.briteTroPortal.data.model.EmployeePeriodsResult
import com.britetro.briteTroPortal.data.model.Period
import com.britetro.briteTroPortal.data.model.TimeSheetPost
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class TimeSheetTest : AppTest() {

    /** One day as the portal sends it; a job day from 09:00 to 17:00 unless changed. */
    private fun day(date: String, vararg changes: Pair<String, Any?>): Map<String, Any?> {
        val day = HashMap<String, Any?>()
        for (field in listOf("def_IN_2_Formater", "def_OUT_2_Formater", "act_IN_1_Formater", "act_Out_1_Formater",
                "act_IN_2_Formater", "act_Out_2_Formater", "act_IN_1_Org", "act_Out_1_Org", "act_IN_2_Org", "act_Out_2_Org")) day[field] = ""
        day += mapOf("jobDate" to date + "T00:00:00", "isJobDay" to true, "def_IN_1_Formater" to "09:00",
            "def_OUT_1_Formater" to "17:00", "act_IN_1" to "", "act_Out_1" to "", "deductValue" to 0.0)
        // Added last so any pair with an existing key replaces the default.
        day += changes
        return day
    }

    private fun open(days: (String) -> List<Map<String, Any?>>, remission: Double): MainActivity {
        loggedIn()
        portal.on("/api/V2/GetEmpData") { employee() }
        portal.on("/api/V2/GetEmpPeriods") {
            EmployeePeriodsResult(emp_No = "E-007", empNameE = "Sara Haddad", statusCode = 200, errorList = emptyList(),
                availablePeriods = listOf(Period(202612, "December 2026", "ديسمبر 2026"), Period(202611, "November 2026", "نوفمبر 2026")))
        }
        portal.on("/api/V2/GetEmpTimesheet") {
            val code = Gson().fromJson(it, TimeSheetPost::class.java).PC_Code
            // Only the first period gets the given remission and every other code gets 0.0, which
            // the tests expect to hide textView19.
            mapOf("timesheet" to days(code), "totalDeductValue" to 12.5, "totalRemissionValue" to (if (code == "202612") remission else 0.0),
                "totalPermentOT" to "1:05", "totalTempOT" to "0:15", "totalExtraOT" to "0:00", "statusCode" to 200, "errorList" to emptyList<String>())
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.view<View>(R.id.loading).visibility == View.GONE }
        activity.view<View>(R.id.button).performClick()
        // A safe call is used because the recycler exists only once the timesheet screen is shown.
        settle { activity.findViewById<RecyclerView>(R.id.recyclerViewTimeSheet)?.adapter != null }
        return activity
    }

    private fun rows(activity: MainActivity): List<View> {
        val list = activity.view<RecyclerView>(R.id.recyclerViewTimeSheet)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { i -> adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, i) }.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Fails with a cast error if the view's background is not a plain colour.
     */
    private fun View.background(id: Int) = (findViewById<View>(id).background as ColorDrawable).color

    @Test
    fun periodsLoadTheFirstTimesheetWithTotalsAndAnotherChoiceLoadsItsOwn() {
        // Two days are returned for the first period's code and one for any other, so the row
        // count shows which period was loaded.
        val activity = open({ code -> if (code == "202612") listOf(day("2026-12-01"), day("2026-12-02")) else listOf(day("2026-11-30")) }, 3.0)
        val spinner = activity.view<Spinner>(R.id.spinnerPeriods)
        assertEquals(listOf("December 2026", "November 2026"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        assertEquals("E-007 - Sara Haddad", activity.view<TextView>(R.id.textViewEmp).text)
        // The day cell shows the two-digit day of the month, and the month cell shows year/month
        // joined by a slash.
        assertEquals(listOf("01", "02"), rows(activity).map { it.text(R.id.textViewDay) })
        assertEquals("2026/12", rows(activity)[0].text(R.id.textViewMonthYear))
        // The four total fields show the deduction total 12.5 and the three overtime strings
        // exactly as sent.
        assertEquals(listOf("12.5", "1:05", "0:15", "0:00"), listOf(R.id.textView18, R.id.textView20, R.id.textView21, R.id.textView22).map { activity.view<TextView>(it).text.toString() })
        assertEquals(View.VISIBLE, activity.view<View>(R.id.textView19).visibility)

        spinner.setSelection(1)
        settle { rows(activity).size == 1 }
        assertEquals(View.GONE, activity.view<View>(R.id.textView19).visibility)
        // distinct is used because a period may be requested more than once. Order shows the first
        // period was loaded before the second.
        assertEquals(listOf("202612", "202611"), portal.bodies("/api/V2/GetEmpTimesheet").map { Gson().fromJson(it, TimeSheetPost::class.java).PC_Code }.distinct())
        assertEquals("30", rows(activity)[0].text(R.id.textViewDay))
    }

    @Test
    fun rowsMarkLateAbsentWeekendOvertimeAndRequests() {
        // Permanent and temporary overtime, 50 + 15 = 65 minutes, are expected to show as "1:05".
        // One request entry shows as a count of 1.
        val late = day("2026-11-02", "act_IN_1" to "2026-11-02T09:20:00", "act_IN_1_Org" to "2026-11-02T09:20:00",
            "act_Out_1" to "2026-11-02T18:05:00", "act_Out_1_Org" to "2026-11-02T18:05:00", "sh1_Late_Min" to 20,
            "overTime_Perment_Min" to "50", "overTime_Temp_Min" to "15", "deductValue" to 2.5, "requestsDetails" to listOf(emptyMap<String, String>()))
        val absent = day("2026-11-03", "isAbsent" to true, "sh1_IsAbsent" to true)
        val weekend = day("2026-11-06", "isJobDay" to false, "isWeekEnd" to true)
        val activity = open({ listOf(late, absent, weekend) }, 3.0)
        val (lateRow, absentRow, weekendRow) = rows(activity)
        val absentColor = ContextCompat.getColor(activity, R.color.colorAbsent)

        // The late actual-in time shows as HH:mm, bold and in the absent colour, while the day
        // cell uses the primary colour.
        assertEquals("09:20", lateRow.text(R.id.textViewActualShift1In))
        assertEquals(absentColor, lateRow.findViewById<TextView>(R.id.textViewActualShift1In).currentTextColor)
        assertEquals(Typeface.BOLD, lateRow.findViewById<TextView>(R.id.textViewActualShift1In).typeface.style)
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), lateRow.background(R.id.textViewDay))
        assertEquals(activity.getString(R.string.title_overtime) + " (1:05)", lateRow.text(R.id.textViewOT))
        assertEquals(activity.getString(R.string.title_deduct) + " (2.5)", lateRow.text(R.id.textViewDeduct))
        assertEquals(activity.getString(R.string.title_more) + " (1)", lateRow.text(R.id.textViewMore))

        // An absent day colours the day cell and the first actual-in cell with the absent colour
        // and hides the ll layout.
        assertEquals(absentColor, absentRow.background(R.id.textViewDay))
        assertEquals(absentColor, absentRow.background(R.id.textViewActualShift1In))
        assertEquals(View.GONE, absentRow.findViewById<View>(R.id.ll).visibility)

        // A weekend day's cell is dark grey. The first period's remission, 3.0, keeps textView19
        // visible.
        assertEquals(ContextCompat.getColor(activity, android.R.color.darker_gray), weekendRow.background(R.id.textViewDay))
        assertEquals(View.VISIBLE, activity.view<View>(R.id.textView19).visibility)
        assertEquals("3.0", activity.view<TextView>(R.id.textView19).text)
    }
}
