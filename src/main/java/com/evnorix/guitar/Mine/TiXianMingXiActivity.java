/*
 * Lists the user's withdrawal records page by page, with pull-to-refresh and load-more on scroll.
 * initview sets up the list, its listeners and the adapter, then getdata posts one page request;
 * each accepted reply adds to datas, the list handed to the adapter, and advances pager. The
 * refresh listener, the scroll listener and the reply callbacks share pager, isLoadingMore and
 * datas; isLoadingMore stops scrolling from starting a second request while one is pending.
 */
package com.evnorix.guitar.Mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorix.adapter.TiXianAdapter;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.TiXian;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.yolanda.nohttp.NoHttp;

import java.util.ArrayList;

import org.json.JSONObject;

public class TiXianMingXiActivity extends BaseActivity {

    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    @Bind(R.id.empty_view)
    LinearLayout emptyView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Next page to request, starting at 1. It advances only after an accepted reply, so a failed
     * page is requested again on the next scroll.
     */
    private int pager = 1;
    TiXianAdapter adapter;
    ArrayList<TiXian.DataBean.ListBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_ming_xi);
        ButterKnife.bind(this);
        changeTitle("提现明细");
        initview();
        getdata(false);
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(baseContext);
        recycleList.setLayoutManager(linearLayoutManager);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.main));
        recycleList.setItemAnimator(new DefaultItemAnimator());
        // A pull hides the spinner at once, empties the list and restarts from page 1; getdata's
        // page check then ignores any reply still pending for a later page.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(false);
                datas.clear();
                adapter.notifyDataSetChanged();
                pager = 1;
                getdata(false);
            }
        });
        // Shows the spinner for the first load; onFinally hides it.
        swipeRefresh.setRefreshing(true);

        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {//滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int total = linearLayoutManager.getItemCount();//获取总数量
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();//获取最后一个可见view的位置
                // Example: with 20 items and position 18 last visible, 18 >= 18, so scrolling down
                // requests the next page; at position 17 nothing happens.
                if (lastVisibleItem >= total - 2) {//接近列表底部时加载下一页
                    if (dy > 0) {//向下滑动
                        if (!isLoadingMore) {//当前没有正在加载
                            isLoadingMore = true;
                           getdata(false);
                        }
                    }
                }
            }
        });


        // The adapter is created after the listeners are attached, but neither listener can fire
        // before initview returns, so onRefresh finds it set.
        adapter = new TiXianAdapter(baseContext, R.layout.item_tixianmingxi, datas);
        recycleList.setAdapter(adapter);
    }

    private boolean isLoadingMore = false;

    private void getdata(boolean show) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetApplyList, Const.POST);
        mRequest.add("loginuserid", PreferencesUtils.getString(baseContext, "uid"));
        mRequest.add("pageindex", pager);
        // A reply for a page that is no longer due (a refresh came since) is dropped.
        final int page = pager;
        getRequest(new CustomHttpListener<TiXian>(baseContext,true,TiXian.class) {
            @Override
            public void doWork(TiXian data, String code) {
                // A reply counts only with msgcode "1" and while pager still equals the page it
                // was sent for. Once a reply is accepted pager moves on, so a second reply for the
                // same page is dropped.
                if ("1".equals(data.getMsgcode()) && page == pager){
                    // Page 1 replaces the list instead of appending, which covers both the first
                    // load and a refresh.
                    if (pager == 1){
                        datas.clear();
                    }
                    datas.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    pager++;
                }
            }
            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                // Resets once the request ends: the spinner stops, scrolling may load again, and
                // the empty view shows only while datas has no rows.
                super.onFinally(obj, code, isNetSucceed);
                swipeRefresh.setRefreshing(false);
                isLoadingMore = false;
                if (datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);

                }
            }
        },false);
    }
}
