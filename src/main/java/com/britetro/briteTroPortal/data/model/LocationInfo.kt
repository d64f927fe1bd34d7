/*
 * Carries an integer ID, two location names and the nullable feL_From and feL_To strings.
 */
package com.britetro.briteTroPortal.data.model

data class LocationInfo(
    val loC_ID: Int,
    val feL_From: String?,
    val feL_To: String?,
    val locationFullName: String,
    val locationName: String
)
