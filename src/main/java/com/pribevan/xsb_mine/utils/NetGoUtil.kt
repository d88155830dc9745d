package com.pribevan.xsb_mine.utils

import com.core.network.BaseTask
import com.pribevan.xsb_core_net.NetGo
import com.pribevan.xsb_core_net.basebean.RT

/** Runs [task]; [success] gets RT.data, [fail] the message and code, both on the main thread. */
fun <T> netGo(task: BaseTask<RT<T>>, success: (T?) -> Unit, fail: (String?, Int) -> Unit) {
    // The lambdas adapt the Kotlin function types to NetGo.go's callbacks.
    NetGo.go(task, { success(it) }, { msg, code -> fail(msg, code) })
}
