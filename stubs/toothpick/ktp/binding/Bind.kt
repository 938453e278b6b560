// Replacement for toothpick ktp, written from this app's callers: `bind<T>()` on a Module, over
// toothpick-runtime's Module.bind(Class).
package toothpick.ktp.binding

import toothpick.config.Binding
import toothpick.config.Module

inline fun <reified T : Any> Module.bind(): Binding<T>.CanBeNamed = bind(T::class.java)
