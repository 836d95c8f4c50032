/*
 * Daily, weekly and monthly AI limit values, each null unless given.
 */
package com.alratec.picks

data class AiLimits(
    val daily: Int? = null,
    val weekly: Int? = null,
    val monthly: Int? = null,
)
