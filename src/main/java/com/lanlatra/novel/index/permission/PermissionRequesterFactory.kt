/*
 * Supplies lifecycle listeners that hold up an activity's startup until its permissions are
 * checked. On creation, and on later starts, the listener checks the permissions the force-request
 * config requires and then the storage permission, and invokes onResult once these pass. The first
 * storage request is tracked in the companion for the whole process, so a refusal is not asked
 * again. A missing required permission brings up a non-cancelable dialog that leads to settings or
 * closes the app.
 */
package com.lanlatra.novel.index.permission

import android.app.Activity
import android.app.Dialog
import app.host.service.LifecycleHelperFactory
import com.lanlatra.basic.activity.BaseActivity
import com.lanlatra.basic.dialog.CommonDialog
import com.lanlatra.basic.global.GlobalCache
import com.lanlatra.basic.startup.StartupHelper
import com.lanlatra.basic.util.ColorUtils2
import com.lanlatra.basic.util.IntentUtils
import com.lanlatra.basic.util.PermissionUtils
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.PermissionsConfig
import com.lanlatra.novel.skin.SkinManager
import com.lanlatra.simple_skin_lib.R as SkinR

class PermissionRequesterFactory : LifecycleHelperFactory {
    /**
     * activity must be non-null, since the !! throws otherwise.
     */
    override fun createHelper(
        activity: BaseActivity?,
        onResult: () -> Unit
    ): LifecycleHelperFactory.LifecycleListener = PermissionRequest(activity!!, onResult)

    private class PermissionRequest(
        private val activity: BaseActivity,
        private val onResult: (() -> Unit)?
    ) : LifecycleHelperFactory.LifecycleListener {

        private var permissionDialog: Dialog? = null

        // inited is set only after the checks, so onStart does nothing until onCreate has run.
        override fun onCreate() {
            if (checkAndDismissDialog() && ensureStoragePermission()) {
                notifyResult(false)
            }
            inited = true
        }

        private var inited = false

        // The first onStart after onCreate is skipped because onCreate already ran the checks.
        // Later starts, such as returning from settings, check again and drop the dialog once the
        // permissions are held.
        private var first = true
        override fun onStart() {
            if (!inited) {
                return
            }
            if (!first && checkAndDismissDialog()) {
               if (ensureStoragePermission())  {
                   notifyResult(false)
               }
            }
            first = false
        }

        // Returns false and shows the dialog instead of allowing back while a required permission
        // is missing.
        override fun handleBack(back: Boolean): Boolean {
            if (!PermissionUtils.hasPermissions(activity, if (bo) forcedPermission else noPermissions)) {
                showPermissionDialog(activity)
                return false
            }
            return true
        }

        override fun onPermissionsResult(
            permissions: Array<String>,
            grantResults: IntArray,
            all: Boolean,
            requestCode: Int
        ) {
            if (requestCode == REQUEST_CODE) {
                if (!all) {
                    showPermissionDialog(activity)
                } else {
                    notifyResult(false)
                    permissionDialog?.dismiss()
                    permissionDialog = null
                }
            } else if (requestCode == REQUEST_CODE_FIRST) {
                // The first request counts as done whatever the user chose, so notifyResult(true)
                // invokes onResult without checking storage again.
                isRequestedOnce = true
                requestingPermission = false
                notifyResult(true)
            }
        }

        // True only when a PermissionsConfig is cached and asks for forced requests; this value
        // picks which permission arrays apply.
        private val bo: Boolean
            get() {
                val config = GlobalCache.getInstance().get(PermissionsConfig::class.java)
                return config != null && config.isForceRequest()
            }

        // Returns true when storage is already held or was requested once in this process.
        // Otherwise it may start the first request and returns false until that result arrives.
        // requestingPermission stops a second prompt while one is pending.
        private fun ensureStoragePermission(): Boolean {
            val permissions = if (bo) storageOnlyPermission else storagePermission
            if (PermissionUtils.hasPermissions(activity, permissions)) {
                return true
            }
            if (!requestingPermission) {
                if (isRequestedOnce) {
                    return true
                }
                if (activity.requestPermissionsIfNeeded(permissions, REQUEST_CODE_FIRST)) {
                    requestingPermission = true
                }
            }
            return false
        }

        // back=true skips the storage check, and StartupHelper.onPermissionChecked is called even
        // when onResult is not.
        private fun notifyResult(back: Boolean) {
            if (back || ensureStoragePermission()) {
                onResult?.invoke()
            }
            StartupHelper.onPermissionChecked()
        }

        private var requestingPermission = false

        companion object {
            private const val REQUEST_CODE = 1000
            private const val REQUEST_CODE_FIRST = 1001

            /**
             * 已经且仅仅请求过一次
             */
            private var isRequestedOnce: Boolean = false

            /**
             * 存储和读写权限
             */
            private val storageOnlyPermission = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            private val storagePermission = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            private val forcedPermission = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
            private val noPermissions: Array<String> = emptyArray()
        }

        // A false return from requestPermissionsIfNeeded is taken to mean all required permissions
        // are held.
        private fun checkAndDismissDialog(): Boolean {
            val hasPermission = !activity.requestPermissionsIfNeeded(if (bo) forcedPermission else noPermissions)
            if (hasPermission) {
                permissionDialog?.dismiss()
                permissionDialog = null
            }
            return hasPermission
        }

        // Reuses the cached dialog and shows it only if it is not already showing, so dialogs
        // never stack. The positive button opens settings and leaves the dialog up.
        private fun showPermissionDialog(activity: Activity) {
            val dialog = permissionDialog ?: CommonDialog(
                activity,
                if (SkinManager.isNightMode()) SkinR.style.AppTheme_Dialog_Night else SkinR.style.AppTheme_Dialog
            ).also {
                it.setMessage(ColorUtils2.getString(activity, R.string.warning))
                it.setPositiveText(ColorUtils2.getString(activity, R.string.go_setting))
                it.setNegativeText(ColorUtils2.getString(activity, R.string.close_app))
                it.setPositiveClickListener { _ ->
                    IntentUtils.openAppSettings(activity, -1)
                }
                it.setNegativeClickListener { _ ->
                    it.dismiss()
                    activity.finish()
                }
                it.setCancelable(false)
                it.setTitle("您必须同意本程序运行所必须的权限,否则不能正常使用本程序!")
                permissionDialog = it
            }
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }
}
