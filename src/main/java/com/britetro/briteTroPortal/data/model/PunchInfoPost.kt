/*
 * Immutable bundle of device, OS, app and language details sent with a punch type and the
 * device-side punch time.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Only coordinate has a default, one built from two empty strings; the other eight fields must be
 * passed.
 */
data class PunchInfoPost(
    val DeviceId: String,
    val PunchType: String,
    val Lang: String,
    val coordinate: Coordinate = Coordinate("", ""),
    val OSPlatform: String,
    val OSVer: String,
    val AppVer: String,
    val AccessWithoutBiometric: Boolean,
    val PunchDeviceTime: String
)
