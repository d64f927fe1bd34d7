/*
 * Immutable punch outcome joining the punch fields also found in Punch with a message, data text,
 * status code and error list.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Every field has a default, so it can be built with no arguments: empty strings, statusCode 0 and
 * an empty error list, though the nullable fields can still hold null.
 */
data class PunchResult(
    val emp_No: String? = "",
    val punchDate: String? = "",
    val jobDay: String? = "",
    val punchTime: String? = "",
    val punchType: String? = "",
    val data: String? = "",
    val successMessage: String? = "",
    val statusCode: Int = 0,
    val errorList: List<String>? = listOf()
)
