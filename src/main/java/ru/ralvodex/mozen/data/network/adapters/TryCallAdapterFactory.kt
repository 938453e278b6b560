/*
 * Lets Retrofit service methods return Call<Either<Throwable, R>>, so every outcome reaches the
 * caller as a value instead of an exception. The factory matches that return type and yields a
 * TryAdapter. TryAdapter tells Retrofit to convert the body as R and wraps each Call in a TryCall.
 * TryCall forwards state queries to the wrapped call. In enqueue, it turns HTTP errors, failures
 * and missing bodies into Either.Left after passing them through errorConverter and then
 * errorInterceptor.
 */
package ru.ralvodex.mozen.data.network.adapters

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import ru.ralvodex.base.control.Either
import timber.log.Timber

class TryCallAdapterFactory(
    private val errorConverter: (Throwable) -> Throwable,
    private val errorInterceptor: (Throwable) -> Throwable
) : CallAdapter.Factory() {

    override fun get(returnType: java.lang.reflect.Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Any return type other than Call<Either<...>> gets null, so Retrofit moves on to other
        // factories.
        if (CallAdapter.Factory.getRawType(returnType) != Call::class.java) {
            return null
        }
        val type = CallAdapter.Factory.getParameterUpperBound(0, returnType as ParameterizedType)
        if (CallAdapter.Factory.getRawType(type) != Either::class.java) {
            return null
        }
        // Index 1 is Either's right type argument, for example UserDto in Call<Either<Throwable,
        // UserDto>>. The left argument is not read.
        val right = CallAdapter.Factory.getParameterUpperBound(1, type as ParameterizedType)
        return TryAdapter(right!!, errorConverter, errorInterceptor)
    }

    class TryAdapter(
        private val responseType: java.lang.reflect.Type,
        private val errorConverter: (Throwable) -> Throwable,
        private val errorInterceptor: (Throwable) -> Throwable
    ) : CallAdapter<Any, Call<Either<Throwable, Any>>> {

        /**
         * Retrofit picks the body converter from this type, so the body is converted to R rather
         * than to Either.
         */
        override fun responseType(): java.lang.reflect.Type {
            return responseType
        }

        override fun adapt(call: Call<Any>): Call<Either<Throwable, Any>> {
            return TryCall(call, responseType, errorConverter, errorInterceptor)
        }
    }

    class TryCall<T>(
        private val delegate: Call<Any>,
        private val responseType: java.lang.reflect.Type,
        private val errorConverter: (Throwable) -> Throwable,
        private val errorInterceptor: (Throwable) -> Throwable
    ) : Call<Either<Throwable, T>> {
        /**
         * State queries and cancellation go straight to the wrapped call, so cancelling a TryCall
         * cancels the underlying request.
         */
        override fun isExecuted(): Boolean {
            return delegate.isExecuted()
        }

        override fun request(): Request {
            return delegate.request()
        }

        override fun cancel() {
            delegate.cancel()
        }

        override fun isCanceled(): Boolean {
            return delegate.isCanceled()
        }

        override fun timeout(): Timeout {
            return delegate.timeout()
        }

        // A blocking call takes the same path as enqueue, so it gets the same Either.
        override fun execute(): Response<Either<Throwable, T>> {
            // result.get() blocks the calling thread until the wrapped call's callback runs.
            val result = CompletableFuture<Response<Either<Throwable, T>>>()
            enqueue(object : Callback<Either<Throwable, T>> {
                override fun onResponse(call: Call<Either<Throwable, T>>, response: Response<Either<Throwable, T>>) {
                    result.complete(response)
                }

                override fun onFailure(call: Call<Either<Throwable, T>>, t: Throwable) {
                    result.completeExceptionally(t)
                }
            })
            return result.get()
        }

        override fun enqueue(callback: Callback<Either<Throwable, T>>) {
            // Captured so the callbacks report the TryCall itself rather than the wrapped call.
            val outerCall = this
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // A Unit response type succeeds without a body, which suits empty success
                        // responses. Any other type with a null body yields Either.Left.
                        val body = response.body()
                        // Any Unit-typed response becomes Right(Unit), and its body, if present,
                        // is not used.
                        val result: Either<Throwable, T> = if (CallAdapter.Factory.getRawType(responseType) == Unit::class.java) {
                            Either.Right(Unit as T)
                        } else if (body == null) {
                            Either.Left(errorInterceptor(errorConverter(IllegalStateException("expected not-null body for not Unit response"))))
                        } else {
                            @Suppress("UNCHECKED_CAST")
                            Either.Right(body as T)
                        }
                        // Every result is delivered through onResponse as Response.success, so
                        // this method never invokes the caller's onFailure. Callers must inspect
                        // the Either.
                        callback.onResponse(outerCall, Response.success<Either<Throwable, T>>(result))
                    } else {
                        // A non-2xx response is wrapped in HttpException and logged. It then
                        // passes through errorConverter and errorInterceptor, in that order.
                        val exception = HttpException(response)
                        Timber.e(exception)
                        val result = Either.Left(errorInterceptor(errorConverter(exception)))
                        callback.onResponse(outerCall, Response.success<Either<Throwable, T>>(result))
                    }
                }

                // Network and conversion failures arrive here. They also end as Either.Left, via
                // the same two functions in the same order.
                override fun onFailure(call: Call<Any>, e: Throwable) {
                    Timber.e(e)
                    val result = Either.Left(errorInterceptor(errorConverter(e)))
                    callback.onResponse(outerCall, Response.success<Either<Throwable, T>>(result))
                }
            })
        }

        override fun clone(): Call<Either<Throwable, T>> {
            // A Retrofit call runs only once, so a clone wraps a fresh copy of the delegate with
            // the same settings and can be enqueued again.
            return TryCall(delegate.clone(), responseType, errorConverter, errorInterceptor)
        }
    }
}
