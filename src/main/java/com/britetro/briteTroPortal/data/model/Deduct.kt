/*
 * Holds one deduction entry for a job date as immutable values: two forms of the type, an amount,
 * shift, count and calculation fields.
 */
package com.britetro.briteTroPortal.data.model

data class Deduct(
    val jobDate: String,
    val jobDate_Formater: String,
    val deductType_E: String,
    val deductType_A: String,
    val deductValue: Double,
    val deductCalculated: String,
    val deductShift: Int,
    val deductTimes: Int,
    val deductPeriodCalc: String
)
