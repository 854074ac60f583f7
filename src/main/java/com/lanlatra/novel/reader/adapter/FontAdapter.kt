package com.lanlatra.novel.reader.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.BaseListAdapter
import com.lanlatra.basic.adapter.BaseViewHolder
import com.lanlatra.novel.modules.reader.bean.Font
import com.lanlatra.novel.modules.reader.pagewidget.setting.ReadSettingManager
import com.lanlatra.novel.modules_reader.R
import k.a.b.f.a_2
import zlc.season.rxdownload4.manager.b_2
import zlc.season.rxdownload4.manager.c_2
import zlc.season.rxdownload4.manager.d_2
import zlc.season.rxdownload4.manager.g_2
import zlc.season.rxdownload4.manager.h_2
import zlc.season.rxdownload4.manager.k_2
import zlc.season.rxdownload4.manager.m
import zlc.season.rxdownload4.manager.o
import zlc.season.rxdownload4.manager.p
import zlc.season.rxdownload4.manager.t
import java.util.WeakHashMap

class FontAdapter(
  val useFontListener: (Font) -> Unit
) : BaseListAdapter<Font>() {

  private val downloadTasks = WeakHashMap<Font, t>()
  private val mDisposables = WeakHashMap<RecyclerView.ViewHolder, TaskBinding>()

  private val clickListener = object : View.OnClickListener {
    override fun onClick(v: View) {
      val font = v.tag as Font
      if (font.isDownloaded(v.context)) {
        ReadSettingManager.getInstance().readFont = font
        useFontListener(font)
        notifyDataSetChanged()
      } else {
        val task = getDownloadTask(font)
        val status = m.a(task)
        when {
          status is c_2 || status is h_2 -> { //未下载
            m.b(task)
          }
          status is o || status is zlc.season.rxdownload4.manager.l || status is d_2 -> {//等待下载 或 下载中
            m.c(task)
          }
          status is k_2 -> {//暂停
            m.b(task)
          }
          status is g_2 -> {//下载失败
            m.b(task)
          }
          else -> {
            m.b(task)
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
    holder.setText2(R.id.tv_title, font.name)
    holder.setText2(R.id.tv_size, font.size)

    if (font.isDownloaded(context)) {
      holder.setTagFromResource(R.id.tv_submit, R.string.use)
    } else {
      val task = createTask(font)
      val t = getDownloadTask(font)
      holder.setText2(R.id.tv_submit, statusText(m.a(t)))
      mDisposables.remove(holder)?.dispose()

      //下载监听
      val any = m.a(t) {
        holder.setText2(R.id.tv_submit, statusText(it))
      }
      mDisposables[holder] = TaskBinding(task, any)
    }

    val notningSelected = if (selectedFont.id == font.id) {
      if (font.isDownloaded(context)) {
        true
      } else {
        ReadSettingManager.getInstance().readFont = Font.DEFAULT
        notifyDataSetChanged()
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
    holder.setOnClickListener3(R.id.tv_submit, clickListener)
  }

  fun ensureFontSelected(context: Context) {
    val selectedFont = ReadSettingManager.getInstance().readFont
    val selectedInFactNotExitent = items.firstOrNull {
      it.id == selectedFont.id
    }?.isDownloaded(context) != true
    if (selectedInFactNotExitent) {
      ReadSettingManager.getInstance().readFont = Font.DEFAULT
    }
  }

  fun getDownloadTask(font: Font): t {
    return downloadTasks.getOrPut(font) {
      val task = when (font) {
        is Font.OnlineFont -> OnlineFontTask(context, font)
        else -> return m.a("")
      }
      m.a(task)
    }
  }

  fun disposeAll() {
    for (binding in mDisposables.values) {
      binding.dispose()
    }
  }

  private class TaskBinding(private val task: a_2, private val any: Any) {

    fun dispose() {
      m.a(m.a(task), any)
    }
  }

  private class OnlineFontTask(
    context: Context,
    private val font: Font.OnlineFont
  ) : a_2(
    font.downloadPath,
    savePath = Font.getFontDir(context).absolutePath,
    saveName = font.normalFontName) {

    override fun f(): String = font.id.toString()
  }

  private fun statusText(status: p): String {
    val repeatText = "重试"
    val continueText = "继续"
    val usedText = "使用"
    val downloadText = "下载"
    return when (status) {
      is c_2, is h_2 -> downloadText
      is o, is zlc.season.rxdownload4.manager.l, is d_2 -> "${maxOf(0, status.a().c().toInt())}%"
      is b_2 -> usedText
      is g_2 -> repeatText
      is k_2 -> continueText
      else -> downloadText
    }
  }

  override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
    super.onViewDetachedFromWindow(holder)
    mDisposables[holder]?.dispose()
  }

  fun createTask(font: Font): a_2 {
    return OnlineFontTask(context, font as Font.OnlineFont)
  }
}
