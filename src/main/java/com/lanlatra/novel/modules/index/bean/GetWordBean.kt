/*
 * Holds one optional word, null when none is given.
 */
package com.lanlatra.novel.modules.index.bean

data class GetWordBean(
    val word: String? = null,
)
