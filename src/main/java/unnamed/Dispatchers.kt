/*
 * Exposes four shared dispatcher properties. IO, Unconfined and Default are fixed when the object
 * initializes, while Main is read from its holder on each access.
 */
package unnamed

import kotlin.jvm.JvmStatic

public object Dispatchers {
    @JvmStatic
    public val IO: CoroutineDispatcher = DefaultScheduler.ioDispatcher()

    @JvmStatic
    public val Unconfined: CoroutineDispatcher = UnconfinedDispatcher

    @JvmStatic
    public val Default: CoroutineDispatcher = DefaultDispatcherFactory.create()

    @JvmStatic
    public val Main: MainDispatcher get() = MainDispatcherHolder.dispatcher
}
