/*
 * Reads the first clipboard item as JSON share data and, when it is valid, stores its invite code
 * and sorter flag in MMKV, keeps it for later callers and clears the clipboard so it is read only
 * once. Two fields hold the state: sharedData is handed out once through takeShareData, and
 * pendingData keeps data that could not open the reader yet. Only a forced checkClipboard opens a
 * book or chapter, and only once the user_agreement flag is at least 1. A later forced check with
 * an empty clipboard replays the pending data.
 */
package com.lanlatra.novel.bookstore.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import app.host.service.ReaderService
import com.lanlatra.basic.app.App
import com.lanlatra.basic.loading.fetch
import com.lanlatra.basic.util.GsonProvider
import com.lanlatra.novel.sharebean.ClipboardShareData
import com.tencent.mmkv.MMKV

object ClipboardShareHelper {

    /**
     * Set by applyShareData only when the data has a bookId, and cleared by takeShareData when
     * remove is true.
     */
    private var sharedData: ClipboardShareData? = null
    /**
     * Cleared only when a forced apply gets past the agreement check, so a non-forced or
     * pre-agreement apply can be replayed by a later forced check.
     */
    private var pendingData: ClipboardShareData? = null

    /**
     * With nothing held, runs a non-forced check, which may fill sharedData but never opens the
     * reader. With remove false, repeated calls return the same object.
     */
    fun takeShareData(
        remove: Boolean = true,
    ): ClipboardShareData? {
        if (sharedData == null) {
            checkClipboard(false)
        }
        val clipboardShareData = sharedData
        if (remove) {
            sharedData = null
        }
        return clipboardShareData
    }

    fun checkClipboard(force: Boolean = false): Boolean {
        val application = App.getInstance()
        val clipboardManager =
            application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboardManager.primaryClip
        var handled = false

        // Only the first clip item is parsed; the others are ignored.
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val clipContent = primaryClip.getItemAt(0)
            val clipboardText = clipContent.coerceToText(application)?.toString()
            if (clipboardText != null) {
                // Malformed or non-JSON text becomes null, so ordinary clipboard content is
                // skipped without an error.
                val shareData = runCatching {
                    GsonProvider.getDefaultGson()
                        .fromJson(clipboardText, ClipboardShareData::class.java)
                }.getOrNull()

                if (shareData != null && shareData.isValid) {
                    saveShareData(shareData)
                    applyShareData(shareData, application, force)
                    handled = true
                    // clearPrimaryClip needs API 28. Older devices, or a failed clear, overwrite
                    // the clip with an empty text clip instead, so the same data is not parsed
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        runCatching { clipboardManager.clearPrimaryClip() }.onFailure {
                            clipboardManager.setPrimaryClip(
                                ClipData.newPlainText(
                                    null,
                                    null
                                )
                            )
                        }
                    } else {
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                null
                            )
                        )
                    }
                }
            }
        }

        // Replays pending data only on a forced call with no new valid clip.
        if (!handled) {
            pendingData?.let { data ->
                if (force) {
                    applyShareData(data, application, force = true)
                }
            }
        }

        // Also true when earlier data is still waiting in sharedData.
        return handled || sharedData != null
    }

    /**
     * Runs even when bookId is null. The invite code is saved only for type 3 and when it is not
     * blank, and the sorter flag whenever it is present.
     */
    private fun saveShareData(shareData: ClipboardShareData) {
        val type = shareData.type
        if (type != null && type == 3) {
            shareData.inviteCode?.let { inviteCode ->
                if (inviteCode.isNotBlank()) {
                    MMKV.defaultMMKV().encode("invite_code", shareData.inviteCode)
                }
            }
        }
        shareData.isSorter?.let { sorter ->
            MMKV.defaultMMKV().encode("sorter", sorter)
        }
    }

    private fun applyShareData(
        shareData: ClipboardShareData,
        context: Context,
        force: Boolean,
    ) {
        // Without a bookId, neither field changes.
        val bookId = shareData.bookId ?: return
        pendingData = shareData
        sharedData = shareData

        if (!force) {
            return
        }

        if (com.tencent.mmkv.MMKV.defaultMMKV().decodeInt("user_agreement", 0) < 1) {
            return
        }

        pendingData = null

        // A chapter share wins over the type check. Type 4 opens the book without a chapter, and
        // other types open nothing.
        if (shareData.isChapterShare) {
            fetch(ReaderService::class.java)
                ?.openBookAt(context, bookId, shareData.chapterId)
            return
        }

        val type = shareData.type
        if (type != null && type == 4) {
            fetch(ReaderService::class.java)
                ?.openBook(context, bookId)
        }
    }
}
