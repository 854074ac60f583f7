/*
 * Builds a bookstore page whose rows come from a resource array of layout ids. Each entry becomes
 * one row, and the layout id doubles as the view type, so onCreateViewHolder and onBindViewHolder
 * both switch on that id. Data arrives through the bookstore property: assigning a different value
 * triggers a full rebind, and each holder compares the incoming list with what it last showed
 * before rebuilding banners or nested lists. Clicks on the menu cards and on the featured
 * recommendation go through onClick, which maps view ids to ARouter paths carrying the gender.
 * Banner holders start autoplay on bind and stop it in onRecycle, which the adapter calls when a
 * row is detached.
 */
package com.lanlatra.novel.bookshelf2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.getResourceIdOrThrow
import androidx.recyclerview.widget.RecyclerView
import cn.fxlcy.skin2.SkinManager
import cn.fxlcy.skin2.SkinView
import cn.fxlcy.skin2.SkinViews
import cn.fxlcy.widget.SimpleRecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.adapter.SimpleViewHolder
import com.lanlatra.basic.adapter.tryCreateAdapter
import com.lanlatra.basic.util.GlideUtils
import com.lanlatra.basic.util.TextFormats
import com.lanlatra.novel.modules.index.bean.BookstoreBanner
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.widget.MyRectangleIndicator
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.BookStoreColumn
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.youth.banner.Banner
import com.youth.banner.indicator.Indicator
import com.youth.banner.indicator.RectangleIndicator
import java.util.concurrent.atomic.AtomicReference

/**
 * 书城适配器
 */
class BookstoreAdapter(
    private val context: Context,
    internal val gender: Int,
    private val classifyJumper: (String) -> Unit
) : RecyclerView.Adapter<SimpleViewHolder>(), View.OnClickListener {
    /**
     * Columns are picked by gender. Index 0 feeds the recommend titles, and TitleViewHolder maps
     * row positions to indices 0 to 3. getOrNull leaves the title null when the list is shorter.
     */
    internal val columns = BookStoreColumn.getItems(gender)

    /**
     * 子项的布局资源
     */
    private val childLayouts: Array<Int>

    /**
     * Reads the typed array once. getResourceIdOrThrow fails construction if any entry is not a
     * resource reference, and recycle releases the array after the ids are copied.
     */
    init {
        val array = context.resources.obtainTypedArray(R.array.fragment_index_boostore_child_layouts)
        childLayouts = (0 until array.length()).map { array.getResourceIdOrThrow(it) }.toTypedArray()
        array.recycle()
    }

    /**
     * Only an assignment unequal by equals triggers notifyDataSetChanged, so assigning an equal
     * bean leaves the views as they are.
     */
    var bookstore: BookstoreBean? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }


    /**
     * The row count comes from the layout array, not from the data, so every row exists even
     * before bookstore is set.
     */
    override fun getItemCount(): Int = childLayouts.size

    /**
     * Returning the layout id itself as the view type lets onCreateViewHolder pick a holder
     * without a second lookup table. Position must be below childLayouts.size.
     */
    override fun getItemViewType(position: Int): Int {
        return childLayouts[position]
    }

    /**
     * One click handler serves the five menu cards and the featured recommendation container, and
     * unmatched ids do nothing. Menu1, menu4 and menu5 open the same ordered-list route, told
     * apart by is_new_novel or by index 0 and 3. Menu3 hands "popularity" to classifyJumper
     * instead of routing.
     */
    override fun onClick(v: View) {
        when {
            v.id == R.id.cv_index_bookstore_child_local_menu1 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withBoolean("is_new_novel", true)
                    .withInt("gender", gender)
                    .navigation(context)
            }
            v.id == R.id.cv_index_bookstore_child_local_menu2 -> {
                ARouter.getInstance().build("/bookstore/book_final")
                    .withInt("gender", gender)
                    .navigation(context)
            }
            v.id == R.id.cv_index_bookstore_child_local_menu3 -> {
                classifyJumper.invoke("popularity")
            }
            v.id == R.id.cv_index_bookstore_child_local_menu4 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withInt("index", 0)
                    .withInt("gender", gender)
                    .navigation(context)
            }
            v.id == R.id.cv_index_bookstore_child_local_menu5 -> {
                ARouter.getInstance().build("/bookstore/book_by_order_list")
                    .withInt("index", 3)
                    .withInt("gender", gender)
                    .navigation(context)
            }
            v.id == R.id.cl_recommend -> {
                // The tag is set by RecommendViewHolder.bindNovel before this listener is
                // attached. The cast throws if the tag is missing or of another type.
                val simpleNovel = v.tag as SimpleNovelBean
                ARouter.getInstance().build("/bookstore/book_detail")
                    .withLong("book_id", simpleNovel.id)
                    .withParcelable("book_detail", simpleNovel)
                    .navigation(context)
            }
        }
    }

    /**
     * Layouts without a dedicated holder fall back to a plain SimpleViewHolder, whose content is
     * then filled in onBindViewHolder by type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder = when (viewType) {
        R.layout.item_index_bookstore_child_local_menu -> {
            LocalMenuViewHolder(parent, viewType)
        }
        R.layout.item_index_bookstore_child_banner -> {
            BannerViewHolder(parent, viewType)
        }
        R.layout.item_index_bookstore_child_rv_recommendv2 -> {
            RecommendViewHolder(parent, viewType)
        }
        R.layout.item_index_bookstore_child_menu_new -> {
            MenuNewViewHolder(parent, viewType)
        }
        R.layout.item_index_bookstore_child_title_with_more -> {
            TitleViewHolder(parent, viewType)
        }
        R.layout.item_index_bookstore_child_recommend_banner -> {
            RecommendBannerViewHolder(parent, viewType)
        }
        else -> SimpleViewHolder(parent, viewType)
    }

    /**
     * Detach serves as the recycle hook, so banners stop autoplay when scrolled off screen. Both
     * banner holders ignore the position they receive.
     */
    override fun onViewDetachedFromWindow(holder: SimpleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onRecycle(holder.adapterPosition)
    }

    /**
     * Dispatches by view type. Holders with their own onBind keep their own state, while the three
     * nested lists and the recommend title row are bound inline here.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.item_index_bookstore_child_banner -> {
                holder.onBind(position)
            }
            // Nothing is bound for this row, so MenuNewViewHolder.onBind is not called from here.
            R.layout.item_index_bookstore_child_menu_new -> {
            }
            R.layout.item_index_bookstore_child_rv_recommendv2 -> {
                holder.onBind(position)
            }
            R.layout.item_index_bookstore_child_rv_new -> {//新书
                val rv3: SimpleRecyclerView = holder.itemView as SimpleRecyclerView
                // The binder is cached in the RecyclerView's tag so the same instance survives
                // rebinds. The one AtomicReference is passed into both lambdas, so they share that
                // binder. For example, the first bind finds no tag, creates a NovelGridBinder and
                // stores it, and every later bind reuses it.
                val binder: AtomicReference<NovelGridBinder?> = AtomicReference(rv3.tag as? NovelGridBinder)
                if (binder.get() == null) {
                    binder.set(NovelGridBinder())
                    rv3.tag = binder.get()
                }
                // newNovel is null until data arrives. fillEmptyCount 6 and onBindEmpty are passed
                // so the empty slots have their own binding.
                rv3.tryCreateAdapter(
                    itemRes = R.layout.item_index_bookstore_new, items = bookstore?.newNovel, fillEmptyCount = 6,
                    onBindEmpty = GridHolderBindLambda(binder), binder = NovelItemBindLambda(binder)
                )
            }
            // Uses the same tag caching as the new-book row, but with a card binder, the classic
            // list and a fill count of 5.
            R.layout.item_index_bookstore_child_rv_final -> { // 完结
                val rv4 = holder.itemView as SimpleRecyclerView
                val binder: AtomicReference<NovelCardBinder?> = AtomicReference(rv4.tag as? NovelCardBinder)
                if (binder.get() == null) {
                    binder.set(NovelCardBinder())
                    rv4.tag = binder.get()
                }
                rv4.tryCreateAdapter(
                    itemRes = R.layout.item_index_bookstore_finalv2, items = bookstore?.classicNovel,
                    fillEmptyCount = 5, onBindEmpty = DetailHolderBindLambda(binder), binder = DetailItemBindLambda(binder)
                )
            }
            // Unlike the other two lists, this RecyclerView is a child found by id rather than the
            // row view itself, so the binder cache lives on that child's tag.
            R.layout.item_index_bookstore_child_rv_heat -> { // 热门
                val rv = holder.findView(R.id.rv_heat) as SimpleRecyclerView
                val binder: AtomicReference<NovelListBinder?> = AtomicReference(rv.tag as? NovelListBinder)
                if (binder.get() == null) {
                    binder.set(NovelListBinder())
                    rv.tag = binder.get()
                }
                rv.tryCreateAdapter(
                    itemRes = R.layout.item_index_bookstore_heat, items = bookstore?.heatNovel, fillEmptyCount = 8,
                    onBindEmpty = ListHolderBindLambda(binder), binder = ListItemBindLambda(binder)
                )
            }
            // This row always shows the first column's title, which is null when the column list
            // is empty.
            R.layout.item_index_bookstore_child_recommend_title -> {
                val title = holder.findView(R.id.tv_title) as TextView
                title.text = columns.getOrNull(0)?.title
            }
            else -> {
                holder.onBind(position)
            }
        }
    }


    /**
     * Binding only attaches the adapter as the click listener, and onClick tells the five cards
     * apart by id.
     */
    inner class LocalMenuViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {
        private val menu1: View by lazy { itemView.findViewById(R.id.cv_index_bookstore_child_local_menu1) }
        private val menu2: View by lazy { itemView.findViewById(R.id.cv_index_bookstore_child_local_menu2) }
        private val menu3: View by lazy { itemView.findViewById(R.id.cv_index_bookstore_child_local_menu3) }
        private val menu4: View by lazy { itemView.findViewById(R.id.cv_index_bookstore_child_local_menu4) }
        private val menu5: View by lazy { itemView.findViewById(R.id.cv_index_bookstore_child_local_menu5) }
        override fun onBind(position: Int) {
            super.onBind(position)
            menu1.setOnClickListener(this@BookstoreAdapter)
            menu2.setOnClickListener(this@BookstoreAdapter)
            menu3.setOnClickListener(this@BookstoreAdapter)
            menu4.setOnClickListener(this@BookstoreAdapter)
            menu5.setOnClickListener(this@BookstoreAdapter)
        }
    }

    /**
     * 推荐banner
     */
    inner class RecommendBannerViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {
        /**
         * Keeps the last list shown, which is compared with the new one so the banner and nested
         * list are rebuilt only when the content changes.
         */
        private var recommends: List<SimpleNovelBean>? = null
        /**
         * Created on the first bind with data and then reused. Its being null marks that the skin
         * applier has not been attached yet.
         */
        private var indicator: Indicator? = null
        private val banner: Banner<SimpleNovelBean, RecommendBannerAdapter> =
            findView(R.id.banner) as Banner<SimpleNovelBean, RecommendBannerAdapter>
        val recyclerView: RecyclerView by lazy { itemView.findViewById(R.id.rv_recommend) }
        private val view: View by lazy { itemView.findViewById(R.id.rv_recommend_first) }

        private val moreText: TextView = findView(R.id.tv_more) as TextView
        private val titleText: TextView = findView(R.id.tv_title) as TextView


        override fun onBind(position: Int) {
            val recommends = bookstore?.recommendsNovel

            // contentEquals compares element by element, and a null previous list never equals a
            // non-null one, so the first bind with data always builds. If the same three books
            // arrive again, the else branch only restarts autoplay.
            if (null != recommends &&
                !recommends.toTypedArray().contentEquals(this.recommends?.toTypedArray())
            ) {
                this.recommends = recommends
                // banner
                val needInit = indicator == null
                if (needInit) {
                    indicator = RectangleIndicator(context)
                }
                // A fresh banner adapter is created for every changed list, while the indicator
                // instance is kept.
                banner.setAdapter(RecommendBannerAdapter(gender, recommends))
                    .setIndicator(indicator!!)
                    .start()
                //热门推荐
                recyclerView.setAdapter(HeatBannerAdapter(recommends))

                //标题
                val item = columns.getOrNull(0)
                titleText.text = item?.title.toString()
                //更多
                moreText.setOnClickListener {
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", 0)
                        .withInt("gender", gender)
                        .navigation(context)
                }


                // Skin attachment happens only on the bind that created the indicator, so the
                // applier is registered once per holder.
                if (needInit) {
                    SkinViews.attach(indicator as View, null, listOf(IndicatorSkinApplier(indicator!!)), true, true)
                }
            } else {
                // Covers both unchanged and null data: autoplay simply resumes.
                banner.start()
            }


        }

        /**
         * Before stopping, the current item is set again without animation. This step is skipped
         * when no list has been shown yet.
         */
        override fun onRecycle(position: Int) {
            if (recommends != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    /**
     * banner
     */
    inner class BannerViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {
        /**
         * Keeps the last banner list shown, compared element by element in onBind to decide
         * whether to rebuild.
         */
        private var banners: List<BookstoreBanner>? = null
        private val banner: Banner<BookstoreBanner, BookstoreBannerAdapter> = itemView.findViewById(R.id.banner)
        private val indicator: MyRectangleIndicator = itemView.findViewById(R.id.indicator)

        override fun onBind(position: Int) {
            val banners = bookstore?.banners
            if (null != banners &&
                !banners.toTypedArray().contentEquals(this.banners?.toTypedArray())
            ) {
                this.banners = banners
                banner.setAdapter(BookstoreBannerAdapter(banners))
                    .setIndicator(indicator, false)
                    .start()
                // Unlike RecommendBannerViewHolder, this attaches a skin view each time the banner
                // list changes, not only on the first build.
                SkinManager.getInstance()
                    .attach(SkinView.of(indicator, null, listOf(BannerIndicatorSkinApplier(indicator)), true))
            } else {
                // Covers both unchanged and null data: autoplay resumes on the existing adapter.
                banner.start()
            }
        }

        override fun onRecycle(position: Int) {
            if (banners != null) {
                banner.setCurrentItem(banner.currentItem, false)
            }
            banner.stop()
        }
    }

    inner class TitleViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {

        /**
         * Holds the last position bound. The value -1 means none, so the first bind always runs.
         */
        private var position = -1
        private val titleText: TextView = findView(R.id.tv_title) as TextView
        private val moreText: TextView = findView(R.id.tv_more) as TextView

        override fun onBind(newPosition: Int) {
            if (this.position != newPosition) {
                // Maps fixed row positions to column indices: row 1 → 0, row 4 → 1, row 6 → 2, row
                // 8 → 3, and any other row → 0. Moving title rows in the layout array therefore
                // changes which column they show.
                val index = when (newPosition) {
                    1 -> 0
                    4 -> 1
                    6 -> 2
                    8 -> 3
                    else -> 0
                }
                val item = columns.getOrNull(index)
                val title = item?.title
                columns.getOrNull(index)?.id
                // If the column is missing, toString on the null title yields the text "null".
                titleText.text = title.toString()
                //更多
                moreText.setOnClickListener {
                    // The same column index is passed on as the list's "index" extra, so the title
                    // and its "more" target stay paired.
                    ARouter.getInstance().build("/bookstore/book_by_order_list")
                        .withInt("index", index)
                        .withInt("gender", gender)
                        .navigation(context)
                }
                this.position = newPosition
            }
        }
    }

    /**
     * Only sets a flag and binds no views.
     */
    inner class MenuNewViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {
        private var bound: Boolean = false
        override fun onBind(position: Int) {
            if (bound.not()) {
                bound = true
            }
        }
    }

    inner class RecommendViewHolder(parent: ViewGroup, viewType: Int) : SimpleViewHolder(parent, viewType) {
        /**
         * Compared by equals with the incoming list near the top of onBind.
         */
        private var items: List<SimpleNovelBean>? = null
        val coverImage: ImageView by lazy { itemView.findViewById(R.id.iv_cover) }
        val titleText: TextView by lazy { itemView.findViewById(R.id.tv_title) }
        val scoreText: TextView by lazy { itemView.findViewById(R.id.tv_score) }
        val introText: TextView by lazy { itemView.findViewById(R.id.tv_intro) }
        val authorText: TextView by lazy { itemView.findViewById(R.id.tv_author) }
        val categoryText: TextView by lazy { itemView.findViewById(R.id.tv_category) }
        val wordNumText: TextView by lazy { itemView.findViewById(R.id.tv_wordnum) }
        val container: View by lazy { itemView.findViewById(R.id.cl_recommend) }

        val recyclerView: SimpleRecyclerView by lazy { itemView.findViewById(R.id.rv_recommend) }


        /**
         * Serves the smaller items of the nested list by reading the bean stored in each item
         * view's tag, and opens the same detail route as onClick.
         */
        private val clickListener = View.OnClickListener {
            val simpleNovel = it.tag as SimpleNovelBean
            ARouter.getInstance().build("/bookstore/book_detail")
                .withLong("book_id", simpleNovel.id)
                .withParcelable("book_detail", simpleNovel)
                .navigation(context)
        }

        /**
         * Fills the large card with the first recommended novel, using the n_score format string
         * for the score. A null or blank intro hides the text while keeping its space (INVISIBLE).
         * The bean goes into the container's tag for onClick to read.
         */
        @SuppressLint("SetTextI18n")
        private fun bindNovel(bean: SimpleNovelBean) {
            GlideUtils.loadImage(coverImage, bean.cover) {
                GlideUtils.applyDefaultOptions(this, context)
            }
            titleText.text = bean.title
            scoreText.text = context.getString(R.string.n_score, bean.score.toString())
            val intro = bean.intro
            if (null == intro || intro.isBlank()) {
                introText.visibility = View.INVISIBLE
            } else {
                introText.text = bean.intro
                introText.visibility = View.VISIBLE
            }
            authorText.text = bean.author
            categoryText.text = bean.category
            wordNumText.text = TextFormats.formatWordCount(bean.wordCount)
            container.tag = bean
            container.setOnClickListener(this@BookstoreAdapter)
        }

        override fun onBind(position: Int) {
            val recommends = bookstore?.recommendsNovel
            // With no recommendations, the featured card is made unclickable and nothing else is
            // bound, so any earlier content stays.
            if (null == recommends || recommends.isEmpty()) {
                container.isClickable = false
                return
            }
            if (items == recommends) return
            // The first item fills the large card and the rest, from index 1, go to the nested
            // list. For example, 5 recommendations give 1 featured card and 4 list items, matching
            // fillEmptyCount 4; a single recommendation gives an empty sublist.
            val bean = recommends[0]
            bindNovel(bean)
            recyclerView.tryCreateAdapter(
                itemRes = R.layout.item_index_bookstore_recommend,
                items = recommends.subList(1, recommends.size),
                fillEmptyCount = 4,
                onBindEmpty = CoverPlaceholderInit,
            ) { bean1, _ ->
                loadImage(R.id.iv_cover, bean1.cover) {
                    GlideUtils.applyDefaultOptions(it, context)
                }
                setText(R.id.tv_name, bean1.title)
                setText(R.id.tv_score, context.getString(R.string.n_score, bean1.score.toString()))
                // The tag is read back by clickListener when the item is tapped.
                itemView.tag = bean1
                setOnClickListener(clickListener)
            }
        }
    }

}
