/*
 * Pairs a numeric location id with an IP address string.
 */
package com.britetro.briteTroPortal.data.model

data class ShowroomInfo(
    val loc_Id: Int,
    val ipAddress: String
)
