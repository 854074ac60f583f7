package com.lanlatra.novel.modules.index.ui

/**
 * 分组列表里“新建分组”一项
 */
object CreateDirItem
