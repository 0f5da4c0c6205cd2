package com.talsatro.perfectgym.data.repo

/** Calls a three-argument API function with the token, the optional id and the request's value. */
@Suppress("UNCHECKED_CAST")
fun invokeApiWithParams(api: Function3<*, *, *, *>, token: String, id: Long?, value: Any?): Any? =
    (api as (Any?, Any?, Any?) -> Any?)(token, id, value)
