/*
 * Wraps a Contact with a success flag, both defaulting empty.
 */
package com.alratec.picks

data class ContactResult(val ok: Boolean = false, val contact: Contact = Contact())
