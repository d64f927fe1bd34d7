/*
 * Bundles login credentials with device id, platform, OS and app versions, and a boolean flag.
 */
package com.britetro.briteTroPortal.data.model

data class LoginPost (
    val email : String,
    val password : String,
    val DeviceId : String,
    val OSPlatform : String,
    val OSVer : String,
    val AppVer : String,
    val IsEmpConfirmRequest : Boolean
)
