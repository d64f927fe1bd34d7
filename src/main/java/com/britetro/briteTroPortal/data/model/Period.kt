/*
 * Holds an integer code and two name strings.
 */
package com.britetro.briteTroPortal.data.model

data class Period (
    val pC_Code : Int, val pC_Name_For: String, val pC_Name_Loc: String
)
