/*
 * Groups device id, language, OS and app versions, and a coordinate with a default.
 */
package com.britetro.briteTroPortal.data.model

data class ShowroomInfoPost(
    val DeviceId: String,
    val Lang: String,
    val coordinate: Coordinate = Coordinate("", ""),
    val OSPlatform: String,
    val OSVer: String,
    val AppVer: String
)
