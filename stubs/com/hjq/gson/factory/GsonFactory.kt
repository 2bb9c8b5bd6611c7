// Stand-in for hjq GsonFactory (com.hjq.gson.factory), not served by the registry: only the members this app calls.
package com.hjq.gson.factory

import com.google.gson.Gson

object GsonFactory {

    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getSingletonGson(): Gson = gson
}
