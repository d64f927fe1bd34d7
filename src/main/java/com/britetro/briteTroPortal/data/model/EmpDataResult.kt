/*
 * Carries one employee record with company and position names, a biometric access window, assigned
 * showrooms, device and token strings, and status and error fields.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Only statusCode lacks a default, so every instance must set it; assignmentsShowrooms defaults to
 * two entries (loc_Id 1 and 2), not empty, and errorList defaults to null.
 */
data class EmpDataResult (
    val canAccessWithoutBiometric: Boolean = false,
    val biometricStartDate: String? = "",
    val biometricEndDate: String? = "",
    val empID: Int? = 0,
    val empNameE: String? = "",
    val empNameA: String? = "",
    val empEmail: String? = "",
    val emp_No: String? = "",
    val cmp_Name_E:String? = "",
    val emp_HireDate: String? = "",
    val cmp_Name_A: String? = "",
    val cmp_Ref_No: String? = "",
    val pos_Name_a:String? = "",
    val pos_Name_E:String? = "",
    val emp_Sector:String? = "",
    val emp_IsActive:Boolean? = false,
    val assignmentsShowrooms: List<ShowroomInfo>? = listOf(
        ShowroomInfo(loc_Id = 1,"192.168.1.1"),
        ShowroomInfo(loc_Id = 2,"192.168.1.61")
    ),
    val deviceId: String? = "",
    val data: String? = "",
    val token: String? = "",
    val successMessage: String? = "",
    val statusCode: Int,
    val errorList: List<String>? = null,
)
