/*
 * Groups AI package fixtures under one country, league and flag.
 */
package com.alratec.picks

private data class AiFixtureGroup(
    val country: String,
    val league: String,
    val flag: String,
    val matches: List<AiPackageFixture>,
)
