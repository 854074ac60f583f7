/*
 * Shows the reading fonts and lets the user download or apply each one. For a downloaded font, the
 * button stores it in ReadSettingManager, calls useFontListener and refreshes the list. For any
 * other font, the button starts or stops an rxdownload4 task, and the button text follows a status
 * subscription made at bind time. Task managers are cached per font, and subscriptions are kept
 * per view holder. A holder's subscription is disposed when the holder is rebound or detached, or
 * when disposeAll runs. If the selected font is not downloaded, binding or ensureFontSelected
 * resets the selection to Font.DEFAULT.
 */
package com.lanlatra.novel.reader.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules_reader.R
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status
import zlc.season.rxdownload4.manager.TaskManager
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.task.Task
import java.util.WeakHashMap

class FontAdapter(
  val useFontListener: (Font) -> Unit
) : BaseListAdapter<Font>() {

  /**
   * Weak keys drop a font's cached TaskManager once nothing else holds that font object.
   */
  private val downloadTasks = WeakHashMap<Font, TaskManager>()
  /**
   * Each holder maps to its current status subscription, so a rebind can dispose the old one
   * before subscribing again.
   */
  private val mDisposables = WeakHashMap<RecyclerView.ViewHolder, TaskBinding>()

  private val clickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
      val font = v.tag as Font
      // For a downloaded font: select it, tell the caller, and rebind all rows so the check mark
      // moves.
      if (font.isDownloaded(v.context)) {
        ReadSettingManager.getInstance().readFont = font
        useFontListener(font)
        notifyDataSetChanged()
      } else {
        val task = getDownloadTask(font)
        val status = task.currentStatus()
        // Only the pending, started and downloading states stop the task; every other status,
        // including paused and failed, starts it.
        when {
          status is Normal || status is Deleted -> { //未下载
            task.start()
          }
          status is Pending || status is Started || status is Downloading -> {//等待下载 或 下载中
            task.stop()
          }
          status is Paused -> {//暂停
            task.start()
          }
          status is Failed -> {//下载失败
            task.start()
          }
          else -> {
            task.start()
          }
        }
      }
    }
  }

  override fun getLayoutRes(position: Int): Int {
    return R.layout.item_read_font
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val selectedFont = ReadSettingManager.getInstance().readFont
    val font = getItem(position)
    holder.setText(R.id.tv_title, font.name)
    holder.setText(R.id.tv_size, font.size)

    if (font.isDownloaded(getContext())) {
      // A downloaded font needs no progress updates, so any subscription this holder kept from an
      // earlier bind is disposed.
      mDisposables.remove(holder)?.dispose()
      holder.setTextFromResource(R.id.tv_submit, R.string.use)
    } else {
      // The fresh task goes into TaskBinding, which later disposes the subscription through that
      // task's manager().
      val task = createTask(font)
      val t = getDownloadTask(font)
      holder.setText(R.id.tv_submit, statusText(t.currentStatus()))
      mDisposables.remove(holder)?.dispose()

      //下载监听
      val any = t.subscribe {
        holder.setText(R.id.tv_submit, statusText(it))
      }
      mDisposables[holder] = TaskBinding(task, any)
    }

    // The selected font counts as chosen only if it is also downloaded. Otherwise the setting
    // falls back to Font.DEFAULT, and a full refresh is posted so it runs after the current bind.
    val notningSelected = if (selectedFont.id == font.id) {
      if (font.isDownloaded(getContext())) {
        true
      } else {
        ReadSettingManager.getInstance().readFont = Font.DEFAULT
        holder.itemView.post { notifyDataSetChanged() }
        false
      }
    } else {
      false
    }

    if (notningSelected) {
      holder.setViewVisibility(R.id.tv_submit, View.INVISIBLE)
      holder.setViewVisibility(R.id.iv_checked, View.VISIBLE)
    } else {
      holder.setViewVisibility(R.id.tv_submit, View.VISIBLE)
      holder.setViewVisibility(R.id.iv_checked, View.GONE)
    }

    holder.setViewTag(R.id.tv_submit, font)
    holder.setOnClickListener(R.id.tv_submit, clickListener)
  }

  fun ensureFontSelected(context: Context) {
    val selectedFont = ReadSettingManager.getInstance().readFont
    // This is true when the selected font is missing from the list or not downloaded. For example,
    // a matching id with isDownloaded false gives false != true, which is true.
    val selectedInFactNotExitent = getItems().firstOrNull {
      it.id == selectedFont.id
    }?.isDownloaded(context) != true
    if (selectedInFactNotExitent) {
      ReadSettingManager.getInstance().readFont = Font.DEFAULT
    }
  }

  fun getDownloadTask(font: Font): TaskManager {
    // getOrPut caches only the OnlineFontTask manager. For any other font, the non-local return
    // hands back a manager for an empty url without storing it.
    return downloadTasks.getOrPut(font) {
      val task = when (font) {
        is Font.OnlineFont -> OnlineFontTask(getContext(), font)
        else -> return "".manager()
      }
      task.manager()
    }
  }

  fun disposeAll() {
    for (binding in mDisposables.values) {
      binding.dispose()
    }
  }

  /**
   * Pairs the subscription returned by subscribe with a task, so the subscription can be disposed
   * through that task's manager.
   */
  private class TaskBinding(private val task: Task, private val any: Any) {

    fun dispose() {
      task.manager().dispose(any)
    }
  }

  private class OnlineFontTask(
    context: Context,
    private val font: Font.OnlineFont
  ) : Task(
    font.downloadPath,
    savePath = Font.getFontDir(context).absolutePath,
    saveName = font.normalFontName) {

    /**
     * The task is hashed by font id alone; for example, id 12 gives "12".
     */
    override fun hash(): String = font.id.toString()
  }

  /**
   * Maps a download status to the button label. Progress states show the percent truncated and
   * clamped below at 0, so 42.7 shows "42%" and a negative value shows "0%".
   */
  private fun statusText(status: Status): String {
    val repeatText = "重试"
    val continueText = "继续"
    val usedText = "使用"
    val downloadText = "下载"
    return when (status) {
      is Normal, is Deleted -> downloadText
      is Pending, is Started, is Downloading -> "${maxOf(0, status.progress.percent().toInt())}%"
      is Completed -> usedText
      is Failed -> repeatText
      is Paused -> continueText
      else -> downloadText
    }
  }

  /**
   * This disposes the subscription but leaves the map entry; the next bind on this holder removes
   * it.
   */
  override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    super.onViewDetachedFromWindow(holder)
    mDisposables[holder]?.dispose()
  }

  /**
   * Builds a new OnlineFontTask on every call, without caching it.
   */
  fun createTask(font: Font): Task {
    return OnlineFontTask(getContext(), font as Font.OnlineFont)
  }
}
