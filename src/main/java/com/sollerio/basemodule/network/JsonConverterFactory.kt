/*
 * Retrofit converter factory backed by one Gson instance, which reads reply bodies and writes
 * request bodies.
 */
package com.sollerio.basemodule.network

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converter: reply bodies are read into the declared type, request bodies written as JSON.
 */
class JsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(): JsonConverterFactory = JsonConverterFactory(Gson())
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The TypeAdapter is resolved once per declared type when Retrofit asks for this
        // converter, then reused for every reply.
        val adapter = gson.getAdapter(com.google.gson.reflect.TypeToken.get(type))
        // use closes the body after reading, including when parsing throws.
        return Converter<ResponseBody, Any?> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // Serializing with the declared type rather than the value's runtime class keeps generic
        // type information, for example for a List<Foo> parameter.
        return Converter<Any?, RequestBody> { value ->
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(value, type))
        }
    }
}
