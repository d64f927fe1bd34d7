/*
 * Carries one employee's timesheet result: identity, company and position details, the list of
 * days, deduction and remission totals as numbers, overtime totals as text, and status and error
 * fields.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Only statusCode has no default, so every construction must supply it. All other properties are
 * nullable, and timesheet and errorList default to null rather than to empty lists.
 */
data class TimeSheetResult(

    val empID: Int? = 0,
    val empNameE: String? = "",
    val empNameA: String? = "",

    val empEmail: String? = "",
    val emp_No: String? = "",
    val cmp_Name_E: String? = "",
    val emp_HireDate: String? = "",
    val cmp_Name_A: String? = "",
    val cmp_Ref_No: String? = "",
    val pos_Name_a: String? = "",
    val pos_Name_E: String? = "",
    val emp_Sector: String? = "",
    val emp_IsActive: Boolean? = false,

    val timesheet: List<TimeSheetDay>? = null,
    val totalDeductValue: Double? = 0.0,
    val totalRemissionValue: Double? = 0.0,
    val totalPermentOT: String? = "",
    val totalTempOT: String? = "",
    val totalExtraOT: String? = "",

    val data: String? = "",
    val successMessage: String? = "",
    val statusCode: Int,
    val errorList: List<String>? = null
)
