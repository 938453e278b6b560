// Replacement for toothpick ktp, written from this app's callers: the `by inject()` property
// delegate. A delegate is filled when its owner is injected through a scope opened with
// KTP.openScope; reading it before that throws IllegalStateException.
package toothpick.ktp.delegate

import java.util.WeakHashMap
import kotlin.reflect.KProperty
import toothpick.Scope

inline fun <reified T : Any> inject(name: String? = null): InjectDelegate<T> = InjectDelegate(T::class.java, name)

class InjectDelegate<T : Any>(private val type: Class<T>, private val name: String?) {

    @Volatile
    private var instance: T? = null

    operator fun provideDelegate(thisRef: Any, property: KProperty<*>): InjectDelegate<T> {
        synchronized(owners) { owners.getOrPut(thisRef) { mutableListOf() }.add(this) }
        return this
    }

    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        instance ?: throw IllegalStateException("${thisRef.javaClass.name}.${property.name} is read before it was injected")

    private fun injectFrom(scope: Scope) {
        instance = scope.getInstance(type, name)
    }

    companion object {
        private val owners = WeakHashMap<Any, MutableList<InjectDelegate<*>>>()

        /** Fills every `by inject()` property of [owner] from [scope]. */
        fun injectAll(owner: Any, scope: Scope) {
            val delegates = synchronized(owners) { owners[owner].orEmpty().toList() }
            delegates.forEach { it.injectFrom(scope) }
        }
    }
}
