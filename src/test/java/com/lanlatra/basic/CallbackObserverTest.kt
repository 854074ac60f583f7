package com.lanlatra.basic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.error.ResponseException
import com.lanlatra.basic.error.getErrorMessage
import com.lanlatra.basic.rx.RxObservers
import io.reactivex.rxjava3.core.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CallbackObserverTest {

    private fun response(json: String): BaseResponse<String> =
        Gson().fromJson(json, object : TypeToken<BaseResponse<String>>() {}.type)

    private fun deliver(json: String): Pair<String?, Throwable?> {
        var next: String? = null
        var error: Throwable? = null
        Observable.just(response(json)).subscribe(
            RxObservers.create<BaseResponse<String>>(onNext = { next = it.data }, onError = { error = it })
        )
        return next to error
    }

    @Test
    fun successfulResponseIsDelivered() {
        val (next, error) = deliver("""{"code":200,"msg":"ok","data":"book"}""")
        assertEquals("book", next)
        assertNull(error)
    }

    @Test
    fun failedResponseBecomesAnErrorWithTheServersMessage() {
        val (next, error) = deliver("""{"code":500,"msg":"验证码错误"}""")
        assertNull(next)
        assertTrue(error is ResponseException)
        assertEquals("验证码错误", error!!.getErrorMessage("default"))
    }

    @Test
    fun positionalFactoryCanSkipTheCodeCheck() {
        var next: BaseResponse<String>? = null
        Observable.just(response("""{"code":404}""")).subscribe(
            RxObservers.create(null, { _, value: BaseResponse<String> -> next = value }, checkCode = false)
        )
        assertEquals(404, next!!.code)
    }
}
