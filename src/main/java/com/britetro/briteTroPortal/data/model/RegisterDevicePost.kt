/*
 * Immutable set of device, OS, app, language and location details, plus the IsEmpConfirmRequest
 * flag.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Coordinate defaults to one built from two empty strings; the other six fields are required.
 */
data class RegisterDevicePost(
    val DeviceId: String,
    val OSPlatform: String,
    val OSVer: String,
    val AppVer: String,
    val IsEmpConfirmRequest: Boolean,
    val Lang: String,
    val coordinate: Coordinate = Coordinate("", ""),
)
