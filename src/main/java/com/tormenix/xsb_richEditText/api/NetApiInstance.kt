/*
 * Holds one NetApi instance, created by ApiFactory when the object is first used.
 */
package com.tormenix.xsb_richEditText.api

import com.pribevan.xsb_core_net.factory.ApiFactory

object NetApiInstance {
    val netApi: NetApi = ApiFactory.create(NetApi::class.java)
}
