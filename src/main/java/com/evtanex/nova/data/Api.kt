/*
 * Talks to the backend through OkHttp and Gson. call builds the URL from the current base URL,
 * sends a POST when a form is given and a plain GET otherwise, and parses the JSON body as the
 * requested Response type on the IO dispatcher. It throws ApiException when the body carries an
 * error.
 */
package com.evtanex.nova.data

import android.content.Context
import com.evtanex.nova.data.json.DataResponse
import com.evtanex.nova.data.json.Error
import com.evtanex.nova.data.json.Response
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.*
import okhttp3.*

class ApiException(val error: Error) : Exception(error.message)

/** The backend's address, a setting of the app; loopback by default. */
fun Context.baseUrl(): String =
    getSharedPreferences("settings", Context.MODE_PRIVATE).getString("base_url", null) ?: "http://127.0.0.1:8080/"

/** The backend client: GET with query parameters, POST with a form; an answer with an error is thrown. */
class Api(private val baseUrl: () -> String) {
    private val client = OkHttpClient()
    private val gson = Gson()

    suspend fun <R : Response> call(path: String, type: Type, form: Map<String, String>?): R =
        withContext(Dispatchers.IO) {
            // Trimming keeps exactly one slash: a base of "x/" or "x" with the path "navs" both
            // give "x/navs".
            val request = Request.Builder().url(baseUrl().trimEnd('/') + "/" + path)
            if (form != null) request.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
            // execute blocks, which is why this runs on Dispatchers.IO. use closes the response,
            // and a missing body fails at the !!. The HTTP status is not inspected; only the
            // parsed error field decides failure.
            val response: R = client.newCall(request.build()).execute().use { gson.fromJson(it.body!!.string(), type) }
            response.error?.let { throw ApiException(it) }
            response
        }

    /**
     * The anonymous TypeToken captures the full reified type, generic arguments included, so Gson
     * can build a type such as DataResponse<List<Nav.CMS>>.
     */
    suspend inline fun <reified R : Response> fetch(path: String, form: Map<String, String>? = null): R =
        call(path, object : TypeToken<R>() {}.type, form)

    /**
     * Unwraps data from the DataResponse envelope; any error in the body was already thrown by
     * call.
     */
    suspend inline fun <reified T> get(path: String, form: Map<String, String>? = null): T =
        fetch<DataResponse<T>>(path, form).data as T
}
