/*
 * Groups device, language, OS and app version values, plus a coordinate that callers may omit to
 * get the default.
 */
package com.britetro.briteTroPortal.data.model

data class EmpDataPost(
    val DeviceId: String,
    val Lang: String,
    val coordinate: Coordinate = Coordinate("",""),
    val OSPlatform: String,
    val OSVer: String,
    val AppVer: String
)
