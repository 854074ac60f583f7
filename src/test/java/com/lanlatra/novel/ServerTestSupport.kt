package com.lanlatra.novel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.rx.RxObservers
import com.lanlatra.basic.url.AppPaths
import io.reactivex.rxjava3.core.Observer
import org.robolectric.Shadows.shadowOf
import server.NovelServer
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.bean.User
import com.lanlatra.novel.feedback.LoginModel
import com.lanlatra.basic.global.GlobalCache
import com.tencent.mmkv.MMKV
import java.time.Duration
import java.net.URI

/** The stand-in server on the port of the app's host setting, started once for the test run. */
object TestServer {
    val server: NovelServer by lazy { NovelServer.start(URI(AppPaths.baseUrl).port) }
}

private var screenTests = 0L

/**
 * Before a test of screens: the server up, the consent given, nobody logged in, and the clock later than in any
 * earlier test (it restarts with each test while the route throttle keeps the time of the last route).
 */
fun prepareScreenTest() {
    TestServer.server
    MMKV.defaultMMKV().encode("user_agreement", 1)
    GlobalCache.getInstance().remove(User::class.java)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10L * ++screenTests))
}

/** A main screen started on the tab [tab], after [prepareScreenTest]. */
fun startOnTab(tab: Int): com.lanlatra.novel.modules.index.ui.MainActivity {
    prepareScreenTest()
    val main = org.robolectric.Robolectric.buildActivity(com.lanlatra.novel.modules.index.ui.MainActivity::class.java).setup().get()
    main.findViewById<android.view.View>(tab).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return main
}

/** Logs in through the app's login model with the code the server "sent", as the SMS dialog does. */
fun logIn(mobile: String): User {
    receive<BaseResponse<Void>> { LoginModel().bindAccount(mobile, "login", it) }
    val user = receive<BaseResponse<User>> { LoginModel().login(mobile, TestServer.server.smsCodeFor(mobile), it) }.value!!.data
    GlobalCache.getInstance().put(User::class.java, user)
    return user
}

/** Runs the main looper until [done] holds (results arrive on the main thread) or fails after 10 s. */
fun awaitMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The Activity that [activity] starts, waiting for routes that ARouter hands over from its interceptor thread. */
fun awaitStarted(activity: Activity): Intent {
    var intent: Intent? = null
    awaitMain { nextScreen(activity)?.also { intent = it } != null }
    return intent!!
}

/** The next Activity that [activity] started, past the permission requests (which start one too). */
fun nextScreen(activity: Activity): Intent? = generateSequence { shadowOf(activity).nextStartedActivity }
    .firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }

/** The item view at [position] once the list is laid out on a phone-sized area. */
fun RecyclerView.itemAt(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 480, 2000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** What an observer made the way the presenters make them received. */
class Received<T : Any> {
    @Volatile var value: T? = null
    @Volatile var error: Throwable? = null

    val observer: Observer<T> = RxObservers.create(onNext = { value = it }, onError = { error = it })

    fun await(): Received<T> = also { awaitMain { value != null || error != null } }
}

fun <T : Any> receive(call: (Observer<T>) -> Unit): Received<T> = Received<T>().also { call(it.observer) }.await()
