package app.host.service

import com.lanlatra.basic.activity.BaseActivity

interface LifecycleHelperFactory {

    fun createHelper(activity: BaseActivity?, indexCallback: () -> Unit): LifecycleListener

    interface LifecycleListener {
        fun onCreate()

        fun onStart()

        fun handleBack(exit: Boolean): Boolean

        fun onPermissionsResult(
            permissions: Array<String>,
            result: IntArray,
            forward: Boolean, requestCode: Int
        )
    }
}
