/*
 * Shows one topic's details: two WebViews render the lecturer and contents HTML, with a row of
 * avatars of the praising users, the comment count and the like state, plus buttons to share, open
 * comments or like. The topic arrives through the constructor or, after re-creation, from the JSON
 * in the arguments, and onViewCreated fills every view from it once onCreateView has bound them.
 * Commenting and liking first require the stored login flag to be 1. A like result comes back
 * through a callback that redraws the like count and icon through showzan.
 */
package com.evnorix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.App;
import com.evnorix.guitar.BaseFragment;
import com.evnorix.guitar.HdZuanTi.PingJiaListActivity;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.KeCheng;
import com.evnorix.model.ZuanTiInfo;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PopuShowShare;
import com.evnorix.utils.PreferencesUtils;

/**
 * The topic data comes in through the constructor, hence the suppressed ValidFragment check. It is
 * also kept in the arguments, so that a fragment the system re-creates through the empty
 * constructor shows the same topic.
 */
@SuppressLint("ValidFragment")
public class infofragment extends BaseFragment {
    @Bind(R.id.web_jianjie)
    WebView webJianjie;
    @Bind(R.id.web_jiangshi)
    WebView webJiangshi;
    /**
     * Null after re-creation through the empty constructor until onViewCreated restores it from
     * the arguments.
     */
    ZuanTiInfo zuanTiInfo;
    @Bind(R.id.ll_zans)
    LinearLayout llZans;
    @Bind(R.id.tv_pj)
    TextView tvPj;
    @Bind(R.id.tv_zan)
    TextView tvZan;

    public infofragment() {
    }

    public infofragment(ZuanTiInfo zuanTiInfo) {
        this.zuanTiInfo = zuanTiInfo;
        Bundle args = new Bundle();
        // Gson serialises the whole topic so onViewCreated can rebuild an equal object with
        // fromJson.
        args.putString("data", new Gson().toJson(zuanTiInfo));
        setArguments(args);
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView is null before onCreateView, so a call then only records the flag; afterwards
        // the root is hidden with GONE while the fragment is not menu-visible.
        if (this.getView() != null)
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Already set when the fragment is built through the data constructor, so the arguments
        // are parsed only after re-creation.
        if (zuanTiInfo == null) {
            zuanTiInfo = new Gson().fromJson(getArguments().getString("data"), ZuanTiInfo.class);
        }
        CommonUtil.websetting(webJiangshi.getSettings(), getActivity());
        CommonUtil.websetting(webJianjie.getSettings(), getActivity());
        webJiangshi.loadDataWithBaseURL(null, zuanTiInfo.getData().getTopicModel().getLecturer(), "text/html", "utf-8", null);
        webJianjie.loadDataWithBaseURL(null, zuanTiInfo.getData().getTopicModel().getContents(), "text/html", "utf-8", null);
        // With no praising users the avatar row is hidden, and the loop below adds nothing.
        if (zuanTiInfo.getData().getPraiseUser().size() == 0) {
            llZans.setVisibility(View.GONE);
        }
        for (int i = 0; i < zuanTiInfo.getData().getPraiseUser().size(); i++) {
            View itemView = View.inflate(getActivity(), R.layout.item_img, null);
            CircleImageView img = (CircleImageView) itemView.findViewById(R.id.img_find2_img);
            // Each avatar is square: if App.wid is 1080 and CommonUtil.sp2px returns 150, wid =
            // (1080 - 150) / 10 = 93 pixels.
            int wid = (App.wid - CommonUtil.sp2px(getActivity(), 50)) / 10;
            CommonUtil.setwidhe(img, wid, wid);
            Glide.with(getActivity()).load(zuanTiInfo.getData().getPraiseUser().get(i).getHeadImg())
                    .placeholder(R.drawable.ic_jt30).error(R.drawable.ic_jt30).centerCrop().dontAnimate().into(img);
            llZans.addView(itemView);
        }
        tvPj.setText(zuanTiInfo.getData().getTopicModel().getCommentCount());

        // The initial like state comes from the topic model; later updates come from the like
        // callback in onClick.
        showzan(zuanTiInfo.getData().getTopicModel().getIsPraise(), zuanTiInfo.getData().getTopicModel().getPraiseCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.ll_fenxiang, R.id.ll_pl, R.id.ll_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_fenxiang://分享
                // Any exception while building the topic share, such as get(0) on an empty topic
                // list, falls through to the catch, which shares a generic text with the stored
                // shareUrl and no image.
                try {
                    PopuShowShare.share(getActivity(), "推荐《BGM》给好友", zuanTiInfo.getData().getTopicModel().getName(),
                            zuanTiInfo.getData().getTopicModel().getShareUrl(), zuanTiInfo.getData().getTopicList().get(0).getImg_url());
                } catch (Exception e) {
                    e.printStackTrace();
                    PopuShowShare.share(getActivity(), "推荐《BGM》给好友", "感觉棒棒哒！一起和热爱吉他的小伙伴一起下载APP吧！",
                            PreferencesUtils.getString(getActivity(),"shareUrl"), "");
                }

                break;
            case R.id.ll_pl://评论
                // Any login value other than 1 opens the login screen instead of the comment list.
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), PingJiaListActivity.class)
                            .putExtra("id", zuanTiInfo.getData().getTopicModel().getId())
                            .putExtra("mark", "topic")
                    );
                }

                break;
            case R.id.ll_zan://赞
                if (PreferencesUtils.getInt(getActivity(), "login") != 1) {
                    StartActivity(LoginActivity.class);
                } else {
                    // The callback's status and count replace the shown ones through showzan.
                    DataComment.setdianzan(getActivity(), zuanTiInfo.getData().getTopicModel().getId(), "topic", new DataComment.BriCallBack2() {
                        @Override
                        public void doWork(String is, String num) {
                            showzan(is, num);
                        }
                    });
                }

                break;
        }
    }

    private Drawable drawable;

    /**
     * Only the status "1" gets the ic_jt22 icon; any other value, null included, gets ic_jt21, and
     * num is shown as given.
     */
    public void showzan(String status, String num) {
        tvZan.setText(num);
        if ("1".equals(status)) {//已赞
            drawable = getResources().getDrawable(R.drawable.ic_jt22);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_jt21);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
