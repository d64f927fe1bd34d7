/*
 * Bundles one employee's identity, company and job details with a list of Period values and the
 * result fields: status code, success message, optional data string and error list.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Every property except statusCode has a default, so statusCode is the only required argument;
 * both lists default to null rather than empty.
 */
data class EmployeePeriodsResult(
    val empID: Int? = 0,               // EmployeeID
    val empNameE: String? = "",       // EmployeeNameE
    val empNameA: String? = "",       // EmployeeNameA
    val empEmail: String? = "",       // Email
    val emp_No: String? = "",         // EmpNo
    val cmp_Name_E: String? = "",     // CompanyNameE
    val emp_HireDate: String? = "",
    val cmp_Name_A: String? = "",     // CompanyNameA
    val cmp_Ref_No: String? = "",     // CompanyRefNo
    val pos_Name_a: String? = "",     // JobNameA
    val pos_Name_E: String? = "",     // JobNameE
    val emp_Sector: String? = "",     // Optional
    val emp_IsActive: Boolean? = false,// Optional

    val availablePeriods: List<Period>? = null,
    val data: String? = "",            // Optional string data
    val successMessage: String? = "",
    val statusCode: Int,
    val errorList: List<String>? = null
)
