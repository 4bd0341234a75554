package ru.garsalix.android.data.network

/**
 * The one setting every server address goes through: the scheme and host of each URL the app
 * names are swapped for [host], the path is kept. [host] comes from the "app.server" system
 * property (default the backend stand-in on this machine); tests may set it before the first call.
 */
object ServerConfig {

    @JvmStatic
    var host: String = System.getProperty("app.server", "http://localhost:8080")

    /**
     * "https://api.service.example/api/x?y=1" -> "<host>/api/x?y=1"; ws/wss URLs get ws/wss of
     * [host]. Strings without a scheme are returned as they are.
     */
    @JvmStatic
    fun url(original: String): String {
        val match = Regex("^([a-zA-Z]+)://[^/?#]*").find(original) ?: return original
        var base = host.trimEnd('/')
        if (match.groupValues[1].startsWith("ws", ignoreCase = true)) {
            base = base.replaceFirst(Regex("^http"), "ws")
        }
        return base + original.substring(match.range.last + 1)
    }
}
