@file:JvmName("SessionKt")

package com.pelvomex.bank

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
