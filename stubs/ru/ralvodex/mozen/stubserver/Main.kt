// Replacement server (stand-in for the app's backend), written from the app's API calls: the
// command that starts it, e.g. `java -cp ... ru.ralvodex.mozen.stubserver.MainKt 8080`.
package ru.ralvodex.mozen.stubserver

/** Starts the server on the port given as the first argument (0 or none: any free port). */
fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("stub-server: listening on ${server.baseUrl} (API under /api/, seed phone ${server.state.users.first().phone})")
}
