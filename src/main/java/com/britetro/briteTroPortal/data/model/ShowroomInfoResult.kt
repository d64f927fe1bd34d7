/*
 * Holds one location's names, assignment and biometric flags, closed state and Punch list, plus a
 * response status code, message and error list.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Every parameter has a default, so a no-argument constructor also exists.
 */
data class ShowroomInfoResult(
    val loc_ID: Int = 0,
    val locName_E: String? = "",
    val locName_A: String? = "",
    val displayLocName: String? = "",
    val emp_AssignToLoc: Boolean = false,
    val emp_CanAccessWithoutBiometric: Boolean = false,
    val loc_IsClosed: Boolean = false,
    val logPunch: List<Punch> = emptyList(),
    val data: String? = "",
    val successMessage: String? = "",
    val statusCode: Int = 0,
    val errorList: List<String>? = emptyList()
)
