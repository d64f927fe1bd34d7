/*
 * Carries a DeviceId and a PC_Code string together; both are required and non-null.
 */
package com.britetro.briteTroPortal.data.model

data class TimeSheetPost(val DeviceId: String, val PC_Code: String)
