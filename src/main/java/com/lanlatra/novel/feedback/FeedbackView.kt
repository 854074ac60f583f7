/*
 * Callbacks for the feedback screen. Each has an empty default body, so an implementing view
 * overrides only the ones it needs.
 */
package com.lanlatra.novel.feedback

import com.lanlatra.basic.mvp.LoadingView
import com.lanlatra.novel.modules.user.bean.FeedbackTag
import com.lanlatra.novel.modules.user.bean.HelpGroup

interface FeedbackView : LoadingView {

    fun showTags(tags: List<FeedbackTag>) {

    }

    fun onSubmitSuccess() {

    }

    fun onShowHelp(data: List<HelpGroup>) {

    }
}
