package com.alratec.picks

/**
 * ذاكرة حيّة محدودة للردود البعيدة. LRU — يبقي آخر 20 صفحة فقط ويطرد الأقدم.
 */
internal object RemoteMemory {
    /**
     * The true flag orders keys by access, gets included, so keys.first() is the least recently
     * used page.
     */
    private val pages = LinkedHashMap<Any, Any>(16, 0.75f, true)
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: Any): T? = pages[key] as? T
    fun put(key: Any, value: Any) {
        pages[key] = value
        // Removes at most one page per put, which keeps the size at 20.
        if (pages.size > 20) pages.remove(pages.keys.first())
    }
    fun clear() = pages.clear()
}
