/*
 * Shows one row per timesheet day in a RecyclerView and reports taps back through the onSelect
 * callback. The adapter only inflates ItemJobdayBinding and hands each position to the holder's
 * bindItem. bindItem formats the date cells, fills scheduled and actual shift times, shows
 * overtime and deductions, and colours the cells by day type and by lateness or absence. Because
 * holders are recycled, bindItem resets each style it may change before applying new ones, so a
 * row's look depends only on the day bound to it. The list is held as given, and the adapter has
 * no method to replace it.
 */
package com.britetro.briteTroPortal.ui.EmpTimeSheet

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.britetro.briteTroPortal.MyApp
import com.britetro.briteTroPortal.R
import com.britetro.briteTroPortal.data.model.TimeSheetDay
import com.britetro.briteTroPortal.databinding.ItemJobdayBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows index straight into items; onSelect is passed to each holder so a tap reports the bound day
 * object rather than a position.
 */
class TimeSheetDayAdapter(private val items: List<TimeSheetDay>, private val onSelect:(TimeSheetDay)->Unit) : RecyclerView.Adapter<TimeSheetDayAdapter.TimeSheetDayHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSheetDayHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: ItemJobdayBinding =
            ItemJobdayBinding.inflate(inflater, parent, false)

        // The callback is fixed when the holder is created; the click listener is attached once in
        // the holder's init and reused across binds.
        return TimeSheetDayHolder(view,onSelect)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: TimeSheetDayHolder, position: Int) {
        val item = items[position]


        holder.bindItem(item)





    }



    /**
     * A holder is reused for many days, so the listener always acts on whatever item was bound
     * last.
     */
    class TimeSheetDayHolder(binding: ItemJobdayBinding, private val onSelect:(TimeSheetDay)->Unit) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        override fun onClick(v: View) {
            Log.d("RecyclerView" ,"CLICK!")
            // `item` is assigned in `bindItem`, and that always runs before a bound row can
            // be tapped.
            onSelect(item!!)
        }

        /**
         * Replaced on every bind; null only before the first bind.
         */
        private var item: TimeSheetDay? = null
        private var view: ItemJobdayBinding
        init {
            binding.root.setOnClickListener(this)
            view = binding
        }

        /**
         * Fills every widget for one day; all parsing uses the pattern "yyyy-MM-dd'T'HH:mm:ss"
         * without a time zone.
         */
        fun bindItem(item: TimeSheetDay){
            this.item = item

            // jobDate feeds three cells: the two-digit day, the year and month joined by a slash,
            // and the yyyyMMdd key compared with today further down.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            val formatterDay = SimpleDateFormat("dd",  Locale.US)
            val formattedDay = formatterDay.format(parser.parse(item.jobDate))
            view.textViewDay.text = formattedDay

            val formatterMonthYear = SimpleDateFormat("yyyy/MM",  Locale.US)
            val formattedMonthYear = formatterMonthYear.format(parser.parse(item.jobDate))
            view.textViewMonthYear.text = formattedMonthYear

            // Scheduled times come preformatted from the model and are shown as is.
            view.textViewDutyShift1In.text = item.def_IN_1_Formater
            view.textViewDutyShift1Out.text = item.def_OUT_1_Formater
            view.textViewDutyShift2In.text = item.def_IN_2_Formater
            view.textViewDutyShift2Out.text = item.def_OUT_2_Formater

            val parser2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            val formatter = SimpleDateFormat("HH:mm",  Locale.US)
            // These preformatted actual times are overwritten below, so each actual cell ends up
            // as HH:mm from the raw timestamp, or empty when that raw value is null or empty.
            view.textViewActualShift1In.text = item.act_IN_1_Formater
            view.textViewActualShift1Out.text = item.act_Out_1_Formater
            view.textViewActualShift2In.text = item.act_IN_2_Formater
            view.textViewActualShift2Out.text = item.act_Out_2_Formater


            // For a raw value ending in "T08:05:30", the cell shows "08:05"; seconds are dropped.
            if(!item.act_IN_1.isNullOrEmpty()) {
                val date1 = parser2.parse(item.act_IN_1)
                view.textViewActualShift1In.text =  "${formatter.format(date1!!)}"
            }
            else
                view.textViewActualShift1In.text = ""
            if(!item.act_Out_1.isNullOrEmpty()) {
                val date2 = parser2.parse(item.act_Out_1)
                view.textViewActualShift1Out.text =  "${formatter.format(date2!!)}"
            }
            else
                view.textViewActualShift1Out.text = ""
            if(!item.act_IN_2.isNullOrEmpty()) {
                val date3 = parser2.parse(item.act_IN_2)
                view.textViewActualShift2In.text =  "${formatter.format(date3!!)}"
            }
            else
                view.textViewActualShift2In.text = ""
            if(!item.act_Out_2.isNullOrEmpty()) {
                val date4 = parser2.parse(item.act_Out_2)
                view.textViewActualShift2Out.text =  "${formatter.format(date4!!)}"
            }
            else
                view.textViewActualShift2Out.text = ""

            // Permanent and temporary overtime minutes are summed, treating missing values as 0;
            // for example 45 + 30 = 75 shows "1:15", and 5 shows "0:05" because the minutes are
            // padded to two digits.
            val overtime = (item.overTime_Perment_Min?.toInt() ?: 0) + (item.overTime_Temp_Min?.toInt() ?: 0)
            // The panel appears when there is overtime or a positive deduction; otherwise it is
            // hidden and its texts are left as they were, unseen.
            if(overtime > 0 || item.deductValue > 0.0){
                view.ll.visibility = View.VISIBLE
                view.textViewDeduct.text = "${MyApp.applicationContext().getString(R.string.title_deduct)} (${item.deductValue})"
                view.textViewOT.text = "${MyApp.applicationContext().getString(R.string.title_overtime)} (${(overtime / 60)}:${(overtime % 60).toString().padStart(2, '0')})"
            }else{
                view.ll.visibility = View.GONE
            }
            // This resets the four actual-time cells and the date cells to their plain style before
            // the conditional highlighting below, because holders are reused.
            view.textViewActualShift1In.setTextColor(ContextCompat.getColor(view.root.context, android.R.color.black))
            view.textViewActualShift1In.setTypeface(null, Typeface.NORMAL);

            view.textViewActualShift1Out.setTextColor(ContextCompat.getColor(view.root.context, android.R.color.black))
            view.textViewActualShift1Out.setTypeface(null, Typeface.NORMAL);

            view.textViewActualShift2In.setTextColor(ContextCompat.getColor(view.root.context, android.R.color.black))
            view.textViewActualShift2In.setTypeface(null, Typeface.NORMAL);

            view.textViewActualShift2Out.setTextColor(ContextCompat.getColor(view.root.context, android.R.color.black))
            view.textViewActualShift2Out.setTypeface(null, Typeface.NORMAL);

            // Backgrounds are reset as well, including the date cells that the day-type chain
            // below may recolour.
            view.textViewActualShift1In.setBackgroundResource(android.R.color.transparent);
            view.textViewActualShift1Out.setBackgroundResource(android.R.color.transparent);
            view.textViewActualShift2In.setBackgroundResource(android.R.color.transparent);
            view.textViewActualShift2Out.setBackgroundResource(android.R.color.transparent);
            view.textViewDay.setBackgroundResource(android.R.color.transparent);
            view.textViewMonthYear.setBackgroundResource(android.R.color.transparent);

            // Today and the job date are both turned into eight-digit yyyyMMdd numbers; since the
            // digits run year, month, day, a later day always gives a larger number, so the
            // integer comparison below orders the dates.
            val currentDate = (SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))

            val formatterDate = SimpleDateFormat("yyyyMMdd",  Locale.US)
            val formattedDate = formatterDate.format(parser.parse(item.jobDate))

            view.textViewDutyShift1In.text = item.def_IN_1_Formater
            view.textViewDutyShift1Out.text = item.def_OUT_1_Formater
            view.textViewDutyShift2In.text = item.def_IN_2_Formater
            view.textViewDutyShift2Out.text = item.def_OUT_2_Formater

            // Day type is chosen by precedence: holiday, special holiday, vacation, weekend, then
            // job day; only the first match colours the date cells, and only job days get shift
            // marks. A day with none of these flags keeps transparent date cells.
            if(item.isHoliday) {
                view.textViewDay.setBackgroundResource(R.color.colorHoliday)
                view.textViewMonthYear.setBackgroundResource(R.color.colorHoliday)
            }
            else if (item.sh_IsSpicHolyday) {
                view.textViewDay.setBackgroundResource(R.color.colorHoliday)
                view.textViewMonthYear.setBackgroundResource(R.color.colorHoliday)
            }
            else if (item.isVecation) {
                view.textViewDay.setBackgroundResource(R.color.colorVacation)
                view.textViewMonthYear.setBackgroundResource(R.color.colorVacation)
            }
            else if (item.isWeekEnd) {
                view.textViewDay.setBackgroundResource(android.R.color.darker_gray)
                view.textViewMonthYear.setBackgroundResource(android.R.color.darker_gray)
            }
            else if (item.isJobDay) {
                view.textViewDay.setBackgroundResource(R.color.colorPrimary)
                view.textViewMonthYear.setBackgroundResource(R.color.colorPrimary)

                // Lateness and absence are only marked for days up to today
                if(currentDate.toInt() >= formattedDate.toInt()) {
                    // An absent day swaps the primary colour of the date cells for the absent
                    // colour.
                    if (item.isAbsent){
                        view.textViewDay.setBackgroundResource(R.color.colorAbsent)
                        view.textViewMonthYear.setBackgroundResource(R.color.colorAbsent)
                    }

                    // A shift marked absent paints the background of its actual cells, but only
                    // where a scheduled time exists, so an unscheduled slot stays plain.
                    if(item.sh1_IsAbsent){
                        if(item.def_IN_1_Formater.length > 0)
                            view.textViewActualShift1In.setBackgroundResource(R.color.colorAbsent);
                        if(item.def_OUT_1_Formater.length > 0)
                            view.textViewActualShift1Out.setBackgroundResource(R.color.colorAbsent);
                    }else{
                        // Lateness takes precedence: a positive sh1_Late_Min makes the in time
                        // bold in the absent colour; otherwise, if act_IN_1 differs from
                        // act_IN_1_Org, it is bold in the vacation colour.
                        if(item.sh1_Late_Min > 0) {
                            view.textViewActualShift1In.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorAbsent))
                            view.textViewActualShift1In.setTypeface(null, Typeface.BOLD);
                        } else if(item.act_IN_1 != item.act_IN_1_Org) {
                            view.textViewActualShift1In.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorVacation))
                            view.textViewActualShift1In.setTypeface(null, Typeface.BOLD);
                        }
                        // The out time follows the same rule, with sh1_Early_Min deciding first
                        // and act_Out_1_Org compared second.
                        if(item.sh1_Early_Min > 0) {
                            view.textViewActualShift1Out.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorAbsent))
                            view.textViewActualShift1Out.setTypeface(null, Typeface.BOLD);
                        }else if(item.act_Out_1 != item.act_Out_1_Org) {
                            view.textViewActualShift1Out.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorVacation))
                            view.textViewActualShift1Out.setTypeface(null, Typeface.BOLD);
                        }
                    }
                    // The second shift is judged on its own flags, minutes and _Org values, by the
                    // same rules as the first.
                    if(item.sh2_IsAbsent){
                        if(item.def_IN_2_Formater.length > 0)
                            view.textViewActualShift2In.setBackgroundResource(R.color.colorAbsent);
                        if(item.def_OUT_2_Formater.length > 0)
                            view.textViewActualShift2Out.setBackgroundResource(R.color.colorAbsent);
                    }else{
                        if(item.sh2_Late_Min > 0) {
                            view.textViewActualShift2In.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorAbsent))
                            view.textViewActualShift2In.setTypeface(null, Typeface.BOLD);
                        }else if(item.act_IN_2 != item.act_IN_2_Org) {
                            view.textViewActualShift2In.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorVacation))
                            view.textViewActualShift2In.setTypeface(null, Typeface.BOLD);
                        }
                        if(item.sh2_Early_Min > 0) {
                            view.textViewActualShift2Out.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorAbsent))
                            view.textViewActualShift2Out.setTypeface(null, Typeface.BOLD);
                        }else if(item.act_Out_2 != item.act_Out_2_Org) {
                            view.textViewActualShift2Out.setTextColor(ContextCompat.getColor(view.root.context, R.color.colorVacation))
                            view.textViewActualShift2Out.setTypeface(null, Typeface.BOLD);
                        }
                    }

                }
            }

            // The label gets the request count appended when requests exist; for example three
            // requests show the title followed by "(3)", while null or empty shows the title
            // alone.
            if(item.requestsDetails.isNullOrEmpty()){
                view.textViewMore.text = MyApp.applicationContext().getString(R.string.title_more)
            }else{
                view.textViewMore.text = "${MyApp.applicationContext().getString(R.string.title_more)} (${item.requestsDetails.size})"
            }

        }
        companion object{
            private val CAROUSEL_KEY = "CAROUSEL"
        }

    }
}
