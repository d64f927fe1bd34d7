/*
 * Holds one shift's id, code and name; dates and note may be null.
 */
package com.britetro.briteTroPortal.data.model

data class ShiftInfo(
    val shF_ID: Int,
    val shF_Code: String,
    val shF_NAME: String,
    val dateFrom: String?,
    val dateTo: String?,
    val note: String?
)
