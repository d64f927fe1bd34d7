/*
 * Holds one log entry: employee number, punch time with its formatted string, in/out type, two
 * integer ids and location names.
 */
package com.britetro.briteTroPortal.data.model

data class LogDetails (
    val emp_No : String, val punchTime : String, val iN_OUT_TYPE: String, val aP_ID : Int, val loC_ID : Int, val loc_Name_E: String, val loc_Name_A: String, val punchTimeFormater: String
)
