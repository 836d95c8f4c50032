/*
 * Pairs a product kind with an item id, which defaults to 0 when not given.
 */
package com.alratec.picks

data class StoreProduct(val kind: String, val itemId: Long = 0)
