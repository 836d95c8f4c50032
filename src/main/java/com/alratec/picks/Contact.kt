/*
 * Holds optional contact handles, each null when absent.
 */
package com.alratec.picks

data class Contact(
    val email: String? = null,
    val whatsapp: String? = null,
    val telegram: String? = null,
    val instagram: String? = null,
    val facebook: String? = null
)
