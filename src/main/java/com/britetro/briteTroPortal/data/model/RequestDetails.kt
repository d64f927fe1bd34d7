/*
 * Holds one request record with its job date, comment, creation date and paired name fields.
 */
package com.britetro.briteTroPortal.data.model

/**
 * Every field is a non-null String, including the dates and both replacement shift in/out times.
 */
data class RequestDetails(
    val jobDate: String,
    val srQ_Comment: String,
    val new_SHift_1_IN: String,
    val new_SHift_1_OUT: String,
    val new_SHift_2_IN: String,
    val new_SHift_2_OUT: String,
    val createdDate: String,
    val rqD_ID_Last: String,
    val pC_Name_For: String,
    val pC_Name_Loc: String,
    val rR_Name_E: String,
    val rR_Name_A: String,
    val rS_NAME_E: String,
    val pT_Name_E: String,
    val rS_NAME_A: String,
    val pT_Name_A: String
)
