package com.ixletro.app

/**
 * The JSON text of an object (JsonParser, fastjson), as the push service logs a message.
 */
fun Any.toJson(): String = JsonParser.toJson(this)
