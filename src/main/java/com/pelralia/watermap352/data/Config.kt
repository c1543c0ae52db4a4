/*
 * Holds network settings: the active base address, a timeout, a logging switch and endpoints built
 * from the base.
 */
package com.pelralia.watermap352.data

val BASE_URL_AIR = "http://203.0.113.10/"
val BASE_URL_DOMAIN = "https://app.sample-host.example/"

val BASE_URL_ONLINE = "http://203.0.113.10:8080/"
val BASE_URL_ONLINE_AIR = "http://203.0.113.10/"
val BASE_URL_ONLINE_DOMAIN = "https://app.sample-host.example/"

/**
 * The endpoints below append unslashed paths to this base, so switching environments means
 * changing this one assignment.
 */
val BASE_URL = BASE_URL_ONLINE

val DEFAULT_TIMEOUT = 5L

val IS_LOG_ENABLE = true

val GET_CITY_DATA = BASE_URL + "data/city.json"

val GET_COUNTRY_DATA = BASE_URL + "data/province.json"

val GET_RIVER_DATA = BASE_URL + "data/river.zip.json"
