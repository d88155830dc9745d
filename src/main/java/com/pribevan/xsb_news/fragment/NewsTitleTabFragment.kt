/*
 * Hosts a title bar whose tabs drive a ViewPager of news pages. The title view calls the
 * InitTitleTabLayout callback to store a tab layout and tab beans. onViewCreated then builds a
 * lazily loading pager adapter, links the tab layout and a page-change listener, converts the
 * beans into NewsTab items and selects the default tab. The callback must run before
 * onViewCreated, or setup sees null tabs and no tab layout.
 */
package com.pribevan.xsb_news.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.pribevan.mvp.BaseTitleFragment
import com.pribevan.mvp.news_title.NewsTitleTabBean
import com.pribevan.mvp.news_title.NewsTitleView
import com.pribevan.mvp.presenter.IBasePresenter
import com.pribevan.utils.Utils
import com.pribevan.view.tablayout.ViewPagerTabLayout
import com.pribevan.xsb_news.INewsFragment
import com.pribevan.xsb_news.NewsFragmentPagerListener
import com.pribevan.xsb_news.adapter.NewsTabPagerAdapter
import com.pribevan.xsb_news.databinding.NewsFragmentNewsTitleWithTabBinding
import com.pribevan.xsb_news_common.bean.NewsTab

class NewsTitleTabFragment : BaseTitleFragment<IBasePresenter<*>>(), INewsFragment {

    private var mBinding: NewsFragmentNewsTitleWithTabBinding? = null

    private var viewPagerTabLayout: ViewPagerTabLayout? = null

    private var newsTitleTabBeans :List<NewsTitleTabBean>? = null

    private var newsPagerAdapter: NewsTabPagerAdapter? = null

    private var pageChangeListener: NewsFragmentPagerListener? = null

    override fun getBeforeIndex(): Int {
        return beforeIndex
    }

    /**
     * Starts at -1, meaning no tab recorded yet; the tab layout's change listener sets it to the
     * index of the chosen tab view.
     */
    private var beforeIndex:Int = -1

    override fun layoutAnnInitBind(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        mBinding = NewsFragmentNewsTitleWithTabBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun initView(view: View?, presenter: IBasePresenter<*>?) {

    }

    override fun notifyFragmentFlash() {
        // Passes -1 as the position when there is no binding or pager.
        newsPagerAdapter?.getPage(mBinding?.newsTitleTabViewPagerNews?.currentItem?:-1)?.notifyFragmentFlash()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPagerData(viewPagerTabLayout,newsTitleTabBeans)
    }


    /**
     * The returned callback only stores its arguments; nothing is shown until onViewCreated reads
     * them.
     */
    override fun getNewsTitleViewInitTitleTabLayout(): NewsTitleView.InitTitleTabLayout {
        return NewsTitleView.InitTitleTabLayout{tabLayout, newsTitleTabBeans ->
            viewPagerTabLayout = tabLayout
            this.newsTitleTabBeans = newsTitleTabBeans
        }
    }

    override fun getPagerAdapter(): NewsTabPagerAdapter? {
        return newsPagerAdapter
    }

    override fun getViewPager(): ViewPager? {
        return mBinding?.newsTitleTabViewPagerNews
    }

    private fun initViewPagerData(tabLayout: ViewPagerTabLayout?, newsTitleTabBeans: List<NewsTitleTabBean>?) {
        newsPagerAdapter = NewsTabPagerAdapter(childFragmentManager)
                .apply { lazyLoad = true }
        mBinding?.newsTitleTabViewPagerNews?.adapter = newsPagerAdapter
        tabLayout?.setupWithViewPager(mBinding?.newsTitleTabViewPagerNews)
        mBinding?.newsTitleTabViewPagerNews?.addOnPageChangeListener(NewsFragmentPagerListener(this).apply{
            pageChangeListener = this
        })
        val newsTabBeans =
                if (newsTitleTabBeans != null){
                    // Presized to the bean count so the mapped tabs are copied in without growing
                    // the list.
                    val arrayList = ArrayList<NewsTab>(newsTitleTabBeans.size)
                    newsTitleTabBeans
                            .map {
                                NewsTab()
                                        .apply {
                                            this.name = it.name
                                            // A bean without a name_type gets 1.
                                            name_type = it.name_type ?: 1
                                            dark_img = it.dark_img
                                            light_img = it.light_img
                                            // Type 1 marks a link tab: nav_type becomes "link" and
                                            // nav_parameter holds the link. Any other type leaves
                                            // nav_type null and uses related_channel as the
                                            // parameter.
                                            nav_type = if (it.type == 1) "link" else null
                                            nav_parameter = if (it.type == 1) it.link else it.related_channel
                                        }
                            }
                            .forEach {
                                arrayList.add(it)
                            }
                    arrayList
                }else null
        tabLayout?.setOnTabViewPagerChangeListener { view, _ -> beforeIndex = tabLayout.contentLayout?.indexOfChild(view)?:-1 }
        // indexOfFirst gives -1 when no bean is default, and a null list gives null. tabSuccess
        // treats both like 0 and selects page 0.
        tabSuccess(
            newsTabBeans,
            newsTitleTabBeans?.indexOfFirst { it.is_default() == true})
    }

    private fun tabSuccess(tabs: List<NewsTab?>?, defaultPosition: Int? = 0) {
        updateTabs(tabs)
        (defaultPosition ?: 0).takeIf { it > 0 }?.apply {
            pageChangeListener?.selectPage(defaultPosition?: 0)
            mBinding?.newsTitleTabViewPagerNews?.setCurrentItem(defaultPosition ?: 0)
        }?:pageChangeListener?.selectPage(0)
    }

    /**
     * 如果更新数据
     * @param list List<NewsTab?>?
     */
    private fun updateTabs(list: List<NewsTab?>?) {
        // Skips the update only when both the new list and the adapter's current tabs are empty.
        // An empty list over existing tabs still clears them.
        if (Utils.sizeOf(list) == 0 && (Utils.sizeOf(newsPagerAdapter!!.tabs) == 0))
            return
        disMissProgress()
        // Sets the offscreen limit to the tab count, so with 5 tabs every page stays alive once
        // created.
        mBinding?.newsTitleTabViewPagerNews?.offscreenPageLimit = Utils.sizeOf(list)
        //不加载动画
        viewPagerTabLayout?.needAnim = false
        newsPagerAdapter?.setTabs(list,false)
        newsPagerAdapter?.notifyDataSetChanged()
        //需要动画的时候打开
        viewPagerTabLayout?.needAnim = true

        //通知当前标签页恢复
        if (newsPagerAdapter!!.currentPage != null) {
            // The adapter's current page is told to resume after its data set changes.
            newsPagerAdapter!!.currentPage.onTabResume()
        }
    }

    override fun isNewsTitleTabFragment(): Boolean {
        return true
    }



}
