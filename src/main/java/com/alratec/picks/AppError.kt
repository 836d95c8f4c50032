/*
 * Exception whose message is messageAr; AppViewModel logs out on status 401 and otherwise shows
 * messageAr.
 */
package com.alratec.picks

class AppError(val messageAr: String, val status: Int? = null) : Exception(messageAr)
