/*
 * Pairs a latitude and a longitude, both kept as strings that default to empty.
 */
package com.britetro.briteTroPortal.data.model

data class Coordinate(
    val latitude: String = "",
    val Longitude: String = ""
)
