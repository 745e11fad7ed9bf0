/*
 * Gives subclasses one helper that subscribes to an Observable and disposes it on the IO
 * scheduler, then delivers results on the Android main thread. It also has two overloads that turn
 * either a string map or any Gson-serializable object into a UTF-8 JSON request body.
 */
package com.sollerio.basemodule.network

import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

open class BaseModel {

    /**
     * The cast only widens the element type, which lets a producer of a subtype of T be returned
     * as Observable<T>.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(observable: Observable<out T>): Observable<T> {
        return (observable as Observable<T>).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmName("observeSelf")
    fun <T> Observable<T>.observe(): Observable<T> = observe(this)

    fun getParams(map: Map<String, String>): RequestBody {

        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8")!!,
            JSONObject(map).toString()
        )
    }

    fun getParams(any: Any): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8")!!,
            Gson().toJson(any)
        )
    }
}
