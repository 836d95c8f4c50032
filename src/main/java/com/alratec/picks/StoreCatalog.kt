package com.alratec.picks

// ── كتالوج المتجر ───────────────────────────────────────────────
data class StoreCatalog(
    val ok: Boolean = false,
    val currency: String = "SYP",
    val test_mode: Boolean = false,
    val prices: Map<String, Int> = emptyMap(),
    val methods: List<StoreMethod> = emptyList(),
    val compensations: Map<String, Int> = emptyMap()
)
