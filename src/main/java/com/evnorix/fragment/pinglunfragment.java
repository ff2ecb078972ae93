/*
 * Shows a topic's lessons as a paged list. onViewCreated restores the pay flag and topic id from
 * the arguments, sets up the RecyclerView and loads page 1, and scrolling near the end loads the
 * next page. Pages accumulate in the static kcdatas list, which the adapter shows directly, and
 * the pager counter advances only after a page with msgcode "1" arrives. It also starts RMService
 * and listens for "jason.broadcast", redrawing the list on each one. A row tap by a logged-in user
 * hands the whole list and the row's position to the BriCalBack2 callback.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.evnorix.guitar.BaseFragment;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.KeCheng;
import com.evnorix.nohttp.CustomHttpListener;
import com.evnorix.share.Const;
import com.evnorix.share.HttpIp;
import com.evnorix.utils.PreferencesUtils;
import com.evnorix.utils.RMService;
import com.yolanda.nohttp.NoHttp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The callback, pay flag and topic id come in through the constructor, hence the suppressed
 * ValidFragment check. The pay flag and topic id are also kept in the arguments, so that a fragment
 * the system re-creates through the empty constructor loads the same lessons. The callback can't be
 * kept there, so once logged in a tap on a row of such a fragment does nothing.
 */
@SuppressLint("ValidFragment")
public class pinglunfragment extends BaseFragment {
    @Bind(R.id.recycle_lisst)
    RecyclerView recycleList;
    /**
     * Static, so every instance shares it and it outlives the fragment; page 1 clears it before
     * adding.
     */
    public static ArrayList<KeCheng.DataBean.ListBean> kcdatas = new ArrayList<>();
    muluAdapter adapter;
    BriCalBack2 briCallBack2;
    /**
     * Next page to request; reset to 1 each time the view is created.
     */
    private int pager = 1;
    String ispay;
    String id;

    public pinglunfragment() {
    }

    public pinglunfragment(BriCalBack2 briCallBack2, String ispay, String id) {
        this.briCallBack2 = briCallBack2;
        this.ispay = ispay;
        this.id = id;
        Bundle args = new Bundle();
        args.putString("ispay", ispay);
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pl_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = 1;
        // Read back even when the constructor set them, so a re-created fragment ends up with the
        // same values.
        ispay = getArguments().getString("ispay");
        id = getArguments().getString("id");
        initview();
        getdata(false);
        Intent intent = new Intent(getActivity(), RMService.class);
        getActivity().startService(intent);
        IntentFilter filter = new IntentFilter("jason.broadcast");
        // Registered once per created view and unregistered in onDestroyView; the two must stay
        // paired, since unregisterReceiver throws for a receiver that is not registered.
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only redraws rows from kcdatas as they stand; the receiver changes no data itself.
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    };

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleList.setLayoutManager(linearLayoutManager);
        recycleList.setItemAnimator(new DefaultItemAnimator());
        recycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = linearLayoutManager.getItemCount();
                // Example: with 10 rows the threshold is 8, so once row index 8 shows while
                // scrolling down the next page is requested; dy > 0 keeps upward scrolls from
                // loading.
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

                // load the next page when scrolling down near the end of the list
                if (lastVisibleItemPosition >= totalItemCount - 2 && dy > 0) {
                    if (!isLoadingMore) {
                        // Set before the request and cleared in onFinally, so further scrolls
                        // start no second request while this one is pending.
                        isLoadingMore = true;
                        getdata(false);
                    }
                }
            }
        });
        adapter = new muluAdapter(getActivity(), R.layout.item_mulu, kcdatas);
        recycleList.setAdapter(adapter);

    }

    private void getdata(boolean isRefresh) {
        mRequest = NoHttp.createStringRequest(HttpIp.GetTopicList, Const.POST);
        mRequest.add("topicId", id);
        mRequest.add("pageindex", pager);
        // This request changes kcdatas and pager only in doWork, so a failed or non-"1" reply
        // leaves both as they were, and the next scroll asks for the same page again.
        getRequest(new CustomHttpListener<KeCheng>(getActivity(), true, KeCheng.class) {
            @Override
            public void doWork(KeCheng data, String code) {
                if ("1".equals(data.getMsgcode())) {
                    // Only the first page replaces the list; later pages append to it.
                    if (pager == 1) {
                        kcdatas.clear();
                    }
                    kcdatas.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                    pager = pager + 1;
                }

            }

            @Override
            public void onFinally(JSONObject obj, String code, boolean isNetSucceed) {
                super.onFinally(obj, code, isNetSucceed);
                // onFinally clears the flag whatever the outcome, so a failure doesn't stop later
                // pages from loading.
                isLoadingMore = false;
            }
        }, false, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadcastReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * Draws each lesson row from the shared list and reports taps on a row to the fragment's
     * callback.
     */
    public class muluAdapter extends CommonAdapter<KeCheng.DataBean.ListBean> {
        Context mContext;

        public muluAdapter(Context context, int layoutId, ArrayList<KeCheng.DataBean.ListBean> datas) {
            super(context, layoutId, datas);
            // Field initializers run before this statement, so the empty list from the declaration
            // below is replaced and this.datas becomes the same list as kcdatas.
            this.datas = datas;
            mContext = context;
        }

        private ArrayList<KeCheng.DataBean.ListBean> datas = new ArrayList<>();

        @Override
        public void convert(final ViewHolder holder, KeCheng.DataBean.ListBean s, final int position) {
            SelectableRoundedImageView image = (SelectableRoundedImageView) holder.getView(R.id.images);
            Glide.with(mContext).load(s.getImg_url())
                    .placeholder(R.drawable.bgsdc).error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);

            TextView title = (TextView) holder.getView(R.id.tv_title);
            // A check value of 1 colours the title with R.color.main; any other value leaves it
            // black.
            if (s.getCheck() == 1) {
                title.setTextColor(mContext.getResources().getColor(R.color.main));
            } else {
                title.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            holder.setText(R.id.tv_title, s.getName());
            holder.setText(R.id.tv_type, s.getSummary());
            holder.setText(R.id.tv_bofang, s.getClick());
            holder.setText(R.id.tv_time, s.getAdd_time());
            // A new listener is set on each bind, so a recycled row reports the position it was
            // last bound to.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The login check comes first, so a logged-out user is sent to login even when
                    // a callback exists.
                    if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                        StartActivity(LoginActivity.class);
                    } else if (briCallBack2 != null) {
                        briCallBack2.doWork(datas, position);
                    }
                }
            });
        }
    }

    /**
     * Receives the full lesson list and the index of the tapped row in it.
     */
    public interface BriCalBack2 {
        void doWork(ArrayList<KeCheng.DataBean.ListBean> datas, int pos);
    }


}
