package app.host.service

import android.content.Context
import com.lanlatra.novel.sharebean.reader.CollBookBean

interface CollBookSaver {

    fun saveBook(context: Context, bean: CollBookBean)
}
