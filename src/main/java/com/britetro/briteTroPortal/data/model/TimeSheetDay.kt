/*
 * Holds one day's timesheet record as plain immutable values: the date, flags for the kind of day,
 * scheduled and actual in/out times for two shifts, durations, lateness, absence and overtime
 * figures. Most times and durations are kept as Strings, so no parsing or checking happens here.
 * Many values come in pairs with a matching "_Formater" String, and nothing in this class keeps
 * the two in step.
 */
package com.britetro.briteTroPortal.data.model

/**
 * As a data class, equality, hashCode and copy use every constructor field, including both nested
 * lists. Only the four actual punch times, the two overTime Min fields and the two detail lists
 * are nullable and have defaults, so every other field must be passed. The actual punches default
 * to an empty String, the two overtime fields to "0", and the lists to null. Callers must still
 * handle null in each of these. deductsDetails nests further TimeSheetDay values, so a record can
 * hold others of its own type.
 */
data class TimeSheetDay(
    val jobDate: String,
    val jobDate_Formater: String,
    val shF_ID: Int,
    val satT_ID: Int,
    val isJobDay: Boolean,
    val isWeekEnd: Boolean,
    val isHoliday: Boolean,
    val sh_IsSpicHolyday: Boolean,
    val isVecation: Boolean,

    val def_IN_1: String,
    val def_IN_1_Formater: String,
    val def_OUT_1: String,
    val def_OUT_1_Formater: String,
    val def_IN_2: String,
    val def_IN_2_Formater: String,
    val def_OUT_2: String,
    val def_OUT_2_Formater: String,
    val def_DurationHours: String,

    val act_IN_1: String? = "",
    val act_IN_1_Formater: String,
    val act_IN_1_Org: String,
    val act_IN_1_Org_Formater: String,

    val act_Out_1: String? = "",
    val act_Out_1_Formater: String,
    val act_Out_1_Org: String,
    val act_Out_1_Org_Formater: String,

    val act_IN_2: String? = "",
    val act_IN_2_Formater: String,
    val act_IN_2_Org: String,
    val act_IN_2_Org_Formater: String,

    val act_Out_2: String? = "",
    val act_Out_2_Formater: String,
    val act_Out_2_Org: String,
    val act_Out_2_Org_Formater: String,


    val shF_NumbreShifts: Int,
    val act_DurationFullHours: String,
    val act_DurationCalculatedHours: String,
    val jobDay_Start: String,
    val jobDay_End: String,
    val otPermanentMin: String,

    val shF1_TotalMinutes: Int,
    val shF2_TotalMinutes: Int,
    val shF_TotalMinutesShift: Int,

    val deductValue: Double,
    val deductPercentage: Int,

    val sh1_IsForget: Boolean,
    val sh2_IsForget: Boolean,
    val sh2_IsAbsent: Boolean,
    val sh1_IsAbsent: Boolean,
    val isAbsent: Boolean,

    val sh1_Late_Min: Int,
    val sh1_Early_Min: Int,
    val sh2_Late_Min: Int,
    val sh2_Early_Min: Int,

    val overTime_Perment_Min: String? = "0",
    val overTime_Temp_Min: String? = "0",
    val overTime_Perment_Min_Ho: String,
    val overTime_Temp_Min_Hor: String,
    val overTime_Temp_Min_Off: String,
    val overTime_Temp_Min_HolyDay: String,
    val overTime_Temp_Min_Vacation: String,

    val overTime_Temp_Min_Off_Hor: String,
    val overTime_Temp_Min_HolyDay_Hor: String,
    val overTime_Temp_Min_Vacation_Hor: String,


    val shF1_IN_Ignore: Int,
    val shF1_Out_Ignore: Int,
    val shF2_IN_Ignore: Int,
    val shF2_Out_Ignore: Int,

    val deductsDetails: List<TimeSheetDay>? =null ,
    val requestsDetails: List<RequestDetails>? =null ,

    )
