package com.talvovan.mobile.arch.domain.request

/**
 * Base of the request classes that view models hold; each request posts its results to its own
 * live data.
 */
open class BaseRequest
