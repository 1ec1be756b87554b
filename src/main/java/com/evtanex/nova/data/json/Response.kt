package com.evtanex.nova.data.json

/** Every answer of the backend carries an error when the call failed. */
interface Response {
    val error: Error?
}

data class Error(val code: Int, val message: String)

data class DataResponse<T>(val data: T?, override val error: Error?) : Response
