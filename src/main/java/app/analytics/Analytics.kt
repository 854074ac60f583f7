/*
 * Sends page views and logins to TCAgent. init() records the current user's id, starts TCAgent
 * with uncaught-exception reporting, registers the login listener with GlobalCache and adds a
 * lifecycle tracker to App. The tracker calls onPageStart on resume and onPageEnd on pause, and
 * both use a page name that is cached per activity class.
 */
package app.analytics

import android.app.Activity
import com.lanlatra.basic.app.App
import com.lanlatra.basic.app.SimpleActivityLifecycleCallbacks
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalCache
import com.tendcloud.tenddata.TCAgent
import com.tendcloud.tenddata.TDAccount

object Analytics {

    /**
     * Set only in init(), so each later login is compared against the user who was present at
     * startup.
     */
    private var userId: String? = null

    private val pageNames = HashMap<Class<*>, String>()

    fun init() {
        userId = User.getInstance()?.let { it.id.toString() }

        TCAgent.init(App.getInstance(), "YOUR_TALKINGDATA_APP_ID", "normal")
        TCAgent.setReportUncaughtExceptions(true)

        GlobalCache.getInstance().addListener(User::class.java, UserLoginListener.instance)
        App.getInstance().registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    /**
     * On a cache miss, this reads the PageName annotation. If the annotation is missing or empty,
     * it uses the class's simple name. The result is stored, so later resume and pause calls skip
     * reflection and always report the same name.
     */
    private fun resolvePageName(activity: Activity): String {
        val activityClass: Class<*> = activity.javaClass
        var pageName: String? = pageNames[activity.javaClass]
        if (pageName == null) {
            pageName = activityClass.getAnnotation(PageName::class.java)?.pageName
            if (pageName == null || pageName == "") {
                pageName = activityClass.simpleName
            }
            pageNames[activityClass] = pageName
        }
        return pageName
    }

    private class ActivityLifecycleTracker : SimpleActivityLifecycleCallbacks() {
        override fun onActivityResumed(activity: Activity) {
            TCAgent.onPageStart(activity, Analytics.resolvePageName(activity))
        }

        override fun onActivityPaused(activity: Activity) {
            TCAgent.onPageEnd(activity, Analytics.resolvePageName(activity))
        }
    }

    private class UserLoginListener : GlobalCache.ValueListener<User> {
        override fun onChanged(user: User?) {
            val id = user?.let { it.id.toString() }
            // A null user or the user captured at init is not reported. Any other id is sent with
            // its nickname.
            if (id != null && id != Analytics.userId) {
                TCAgent.onLogin(id, TDAccount.AccountType.REGISTERED, user!!.userInfo.nickname)
            }
        }

        companion object {
            val instance = UserLoginListener()
        }
    }
}
