/*
 * Pairs a device id with a job date, both kept as strings.
 */
package com.britetro.briteTroPortal.data.model

data class LogDetailsPost (
    val DeviceId : String, val JobDate : String
)
