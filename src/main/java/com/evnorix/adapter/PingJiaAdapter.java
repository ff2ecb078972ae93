/*
 * Binds comment entries into RecyclerView rows with avatar, user name, text, time and a like
 * count. Replies get an "@user" prefix and pass through CommonUtil.changeco with the reply user
 * name to fill tv_content. Tapping the like counter sends users whose stored "login" is not 1 to
 * LoginActivity; otherwise it calls DataComment.setdianzan. Its callback writes the returned state
 * and count back into the entry and refreshes the list. Tapping the row hands the commenter's id
 * and name to the BriCaBack supplied by the owner.
 */
package com.evnorix.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.Login.LoginActivity;
import com.evnorix.guitar.R;
import com.evnorix.model.PingLUnList;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class PingJiaAdapter extends CommonAdapter<PingLUnList.DataBean.ListBean> {
    private ArrayList<PingLUnList.DataBean.ListBean> datas = new ArrayList<>();
    Context mContext;
    private BriCaBack briCaBack;
    private Drawable drawable;

    public PingJiaAdapter(Context context, int layoutId, ArrayList<PingLUnList.DataBean.ListBean> datas,BriCaBack briCaBack) {
        super(context, layoutId, datas);
        this.datas = datas;
        this.briCaBack = briCaBack;
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, final PingLUnList.DataBean.ListBean s, int position) {
        CircleImageView image = (CircleImageView) holder.getView(R.id.img_p);
        Glide.with(mContext).load(s.getUserHead()).placeholder(R.drawable.bgsdc)
                .error(R.drawable.bgsdc).centerCrop().dontAnimate().into(image);
        holder.setText(R.id.tv_name, s.getUserName());

        String content;
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        // An empty or null ReplyUser marks a top-level comment. Otherwise the text is "@" +
        // ReplyUser + content with no space, so reply user "abc" and content "ok" give "@abcok".
        if (TextUtils.isEmpty(s.getReplyUser())){
            content = s.getCommentContent();
        }else {
            content = "@"+s.getReplyUser()+s.getCommentContent();
        }

        // The built content is not set directly; changeco receives it together with the reply user
        // name and the target textView.
        CommonUtil.changeco(mContext,content,s.getReplyUser(),textView);
        holder.setText(R.id.tv_time, s.getAdd_time());
        TextView zan = (TextView) holder.getView(R.id.tv_zan);
        showzan(zan,s.getIsPraise(),s.getPraiseCount());
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (PreferencesUtils.getInt(mContext, "login") != 1) {
                   mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                  DataComment.setdianzan(mContext, s.getCommentId(), "comment", new DataComment.BriCallBack2() {
                       @Override
                       public void doWork(String is, String num) {
                            // The bound entry is updated before notifyDataSetChanged, so the
                            // rebound row shows the new like state and count.
                            s.setIsPraise(is);
                            s.setPraiseCount(num);
                           notifyDataSetChanged();
                       }
                   });
                }
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               briCaBack.doWork(s.getUserId(),s.getUserName());
            }
        });

    }

   /**
    * Sets the count text, then uses ic_jt22 as the top drawable when status is "1" and ic_jt21 for
    * any other value, including null. The drawable field only keeps the last one loaded.
    */
   public void showzan(TextView tvZan, String status, String num){
        tvZan.setText(num);
        if ("1".equals(status)){
          drawable=mContext.getResources().getDrawable(R.drawable.ic_jt22);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }else {
            drawable=mContext.getResources().getDrawable(R.drawable.ic_jt21);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }

    }


    /**
     * The owner implements this to react to a tapped comment row; it receives that comment
     * author's id and name.
     */
    public interface BriCaBack{
        void doWork(String userId,String userName);
    }
}
