/*
 * Registers the reader module under the name "reader". Its init sets up skins with the app
 * instance and sends RxJava errors that reach the global handler to an info-level log.
 */
package com.lanlatra.novel.reader

import android.util.Log
import com.lanlatra.basic.app.App
import com.lanlatra.basic.loading.Module
import com.lanlatra.novel.skin.SkinManager
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class ReaderModule : Module() {

    override fun getName() = "reader"

    override fun init() {
        SkinManager.init(App.getInstance())

        //RxJava全局错误处理
        RxJavaPlugins.setErrorHandler(ErrorLogger)
    }

    /**
     * Logs the throwable at info level under the RxJavaPlugins tag with an empty message, so
     * errors routed here end up only in the log.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Log.i("RxJavaPlugins", "", throwable)
        }
    }
}
