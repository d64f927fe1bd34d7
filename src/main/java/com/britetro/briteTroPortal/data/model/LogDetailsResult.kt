/*
 * Wraps a list of log entries with employee identity, messages and a status code; every nullable
 * field has a default value.
 */
package com.britetro.briteTroPortal.data.model

data class LogDetailsResult (
    val empID : Int? = 0,
    val empNameE : String? = "", val empNameA : String? = "", val empEmail : String? = "", val emp_No : String? = "",
    val logDetails : List<LogDetails>,
    val data : String? = "",
    val successMessage : String? = "",
    val statusCode : Int,
    val errorList : List<String>? = null)
