/*
 * Runs keyword search and hot-search loading over Retrofit with SearchApi. Hot searches read a
 * list cached in MMKV, then fetch from the network, and the network result is written back under
 * the same key, so the observer can receive a cached list followed by a fresh one. Quick search
 * sends the query on the io scheduler. When highlighting is requested, it rewrites the book name,
 * author and intro of each result as spannable text, coloring every match of the keyword with the
 * current skin's color.
 */
package com.lanlatra.novel.search.find

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.network.NetworkClient.setRetrofitScheduler
import app.network.model.BaseRetrofitModel
import cn.fxlcy.skin2.SkinManager
import com.lanlatra.basic.bean.BaseResponse
import com.lanlatra.basic.url.URLConfig
import com.lanlatra.basic.util.getList
import com.lanlatra.basic.util.putList
import com.lanlatra.novel.modules.search.bean.HeatFind
import com.lanlatra.novel.modules.search.bean.QuickSearchBean
import com.lanlatra.novel.api.search.SearchApi
import com.lanlatra.novel.sharebean.ChannelInfo
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchModelImpl : BaseRetrofitModel<SearchApi>(), SearchModel {

    override fun getBaseUrl(): String {
        return URLConfig.URL_API_V1
    }

    override fun getDefaultApiType(): Class<SearchApi> {
        return SearchApi::class.java
    }

    /**
     * Stores a fresh hot-search list, but only when the response code is 200 and the list is
     * non-empty, so an empty or failed reply never overwrites a good cache.
     */
    private object HotSearchCacheWriter : Consumer<BaseResponse<List<HeatFind>>> {
        override fun accept(response: BaseResponse<List<HeatFind>>) {
            if (response.code == 200) {
                val hot = response.data
                if (!hot.isNullOrEmpty()) {
                    val mmkv = MMKV.defaultMMKV()
                    // The key must match the one HotSearchCacheReader reads.
                    mmkv.putList("hot_search_list", response.data, HeatFind::class.java)
                }
            }
        }
    }

    /**
     * Emits the cached list wrapped as a successful response when one is stored, and always
     * completes, so concat can move on to the network request even when the cache is empty.
     */
    private object HotSearchCacheReader : ObservableOnSubscribe<BaseResponse<List<HeatFind>>> {
        override fun subscribe(emitter: ObservableEmitter<BaseResponse<List<HeatFind>>>) {
            val mmkv = MMKV.defaultMMKV()
            val cache: List<HeatFind>? = mmkv.getList("hot_search_list")
            if (cache != null) {
                emitter.onNext(BaseResponse.success(cache))
            }
            emitter.onComplete()
        }
    }

    override fun getHotSearch(observer: Observer<BaseResponse<List<HeatFind>>>) {
        // Observable.concat subscribes to the network source only after the cache source
        // completes, so the cached list, if any, always arrives first. Example: with a cached list
        // and a successful fetch, the observer gets two onNext calls.
        val cacheObservable = Observable.create(HotSearchCacheReader)
        val networkObservable = getCachedApi(URLConfig.baseFindUrls, SearchApi::class.java)
            .getHeatFinds(ChannelInfo.getInstance().channelId)
            .observeOn(Schedulers.io())
            .doOnNext(HotSearchCacheWriter)
        attach(Observable.concat(cacheObservable, networkObservable))
            .setRetrofitScheduler()
            .subscribe(observer)
    }


    override fun quickSearch(
        name: String,
        showHighlightTags: Boolean,
        page: Int,
        limit: Int,
        type: Int,
        observer: Observer<BaseResponse<QuickSearchBean>>
    ) {
        // Type 1 ignores the caller's paging and always requests page 1 with 20 items. For
        // example, type 1 with page 3 and limit 10 still sends page 1 with limit 20. Other types
        // pass page and limit through unchanged.
        var observable =
            if (type == 1) {
                getApi().search(name, 1, 20, type)
                    .subscribeOn(Schedulers.io())
            } else {
                getApi().search(name, page, limit, type)
                    .subscribeOn(Schedulers.io())
            }
        if (showHighlightTags) {
            // Highlighting happens on the computation scheduler. It replaces the fields of each
            // item in place and returns the same response object, and it is skipped when data or
            // list is null.
            observable = observable.observeOn(Schedulers.computation())
                .map {
                    it.data?.list?.forEach { item ->
                        item.bookName = highlightKeyword(name, item.bookName)
                        item.author = highlightKeyword(name, item.author)
                        item.intro = highlightKeyword(name, item.intro)
                    }
                    it
                }
        }
        attach(observable)
            .setRetrofitScheduler()
            .subscribe(observer)
    }

    /**
     * Scans the text once, left to right, to find exact, case-sensitive matches of the keyword and
     * color each one. For example, keyword "ab" in "xabc": at i=1 'a' starts a match with
     * matchedIndex 0; at i=2 'b' equals keywordChars[1], so matchedIndex becomes 1, reaching
     * size-1, and the span covers 1..3. Null text is returned unchanged.
     */
    private fun highlightKeyword(keyword: String, text: CharSequence?): CharSequence? {
        text ?: return text
        val textStr = text.toString()
        val spannableString = SpannableString(textStr)
        val textChars = textStr.toCharArray()
        val keywordChars = keyword.toCharArray()
        var startIndex = -1
        var matchedIndex = 0
        for (i in textChars.indices) {
            val textChar = textChars[i]
            if (startIndex != -1) {
                // matchedIndex is advanced inside the comparison itself; a mismatch drops the
                // partial match.
                if (textChar == keywordChars[++matchedIndex]) {
                } else {
                    startIndex = -1
                }
            } else {
                if (textChar == keywordChars[0]) {
                    startIndex = i
                    matchedIndex = 0
                }
            }
            // A full match is reached when matchedIndex hits the last keyword index; for a
            // one-character keyword this is true at the same step the match starts.
            if (startIndex != -1 && matchedIndex >= keywordChars.size - 1) {
                spannableString.setSpan(
                    ForegroundColorSpan(SkinManager.getInstance().currentSkin.getColor(1)),
                    startIndex,
                    startIndex + keywordChars.size,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resetting here lets the next character start a new match, and it keeps
                // ++matchedIndex from passing the end of keywordChars.
                startIndex = -1
            }
        }
        return spannableString
    }
}
