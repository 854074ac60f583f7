package com.lanlatra.novel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.abcxs.xiaoshuo.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the stand-in server, boots the app's Application and its launcher
 * Activity under Robolectric, prints the texts on screen and writes a PNG of the window to target/screen.png.
 * On a first run it agrees to the consent dialog as a user would, follows the app to its main screen and
 * shows each home tab the same way (target/screen-tab<N>.png).
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        TestServer.server
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val info = context.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        println("== application ${context.javaClass.name}, launcher ${info.name}")

        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val splash = Robolectric.buildActivity(cls, launcher.setClassName(context, info.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        show(splash, dialog?.window?.decorView, File("target/screen.png"))

        dialog?.findViewById<View>(R.id.tv_confirm)?.let {
            println("== tapping \"${(it as TextView).text}\"")
            it.performClick()
        }
        val next = awaitStarted(splash) ?: return
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        val tabs = main.findViewById<RadioGroup?>(com.lanlatra.novel.modules_index.R.id.rg_tabs) ?: return
        for (i in 0 until tabs.childCount) {
            tabs.getChildAt(i).performClick()
            waitFor(2_000)
            println("== tab: ${(tabs.getChildAt(i) as TextView).text}")
            show(main, null, File("target/screen-tab$i.png"))
        }
    }

    private fun awaitStarted(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun show(activity: Activity, dialogRoot: View?, file: File) {
        val root = activity.window.decorView
        println("== screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        if (dialogRoot != null) {
            println("== dialog:")
            printTexts(dialogRoot)
        }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        if (dialogRoot != null) {
            canvas.drawColor(Color.argb(0x99, 0, 0, 0))
            canvas.save()
            canvas.translate((root.width - dialogRoot.width) / 2f, (root.height - dialogRoot.height) / 2f)
            dialogRoot.draw(canvas)
            canvas.restore()
        }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window picture: ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE || !view.isShown) return
        if (view is TextView && view.text.isNotBlank() && view.globalVisibleRect()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun View.globalVisibleRect(): Boolean = getGlobalVisibleRect(android.graphics.Rect())
}
