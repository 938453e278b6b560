// Replacement for toothpick ktp, written from this app's callers: opens Toothpick scopes whose
// inject(obj) also fills the object's `by inject()` properties.
package toothpick.ktp

import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.delegate.InjectDelegate

object KTP {

    fun openScope(name: Any): Scope = KtpScope(Toothpick.openScope(name))

    private class KtpScope(private val scope: Scope) : Scope by scope {
        override fun inject(obj: Any) {
            scope.inject(obj)
            InjectDelegate.injectAll(obj, this)
        }
    }
}
