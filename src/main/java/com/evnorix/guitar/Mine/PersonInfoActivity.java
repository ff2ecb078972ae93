/*
 * Shows the user's stored profile (avatar, nickname, sex, signature, birthday, masked phone) from
 * preferences and lets each row be edited. Nickname and signature are edited through the text
 * dialog in input(), sex through a two-item list and birthday through a date picker. All three
 * routes end in change(), which sends the value and a type code to DataComment.ChangeInfo. Only
 * when that call's callback runs does change() write the preference key the screen reads and
 * update the row. The phone row opens ChangePhoneActivity instead, and the phone is read in
 * onResume.
 */
package com.evnorix.guitar.Mine;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnorix.MyView.CircleImageView;
import com.evnorix.guitar.BaseActivity;
import com.evnorix.guitar.R;
import com.evnorix.guitar.Setting.ChangePhoneActivity;
import com.evnorix.utils.CommonUtil;
import com.evnorix.utils.DataComment;
import com.evnorix.utils.PreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * @描述 PersonInfoActivity---个人信息
 */
public class PersonInfoActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; each field is null before that call.
     */
    @Bind(R.id.img_photo)
    CircleImageView imgPhoto;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        changeTitle("个人信息");
        CommonUtil.setcimg(baseContext, PreferencesUtils.getString(baseContext, "logo"), R.drawable.ic_jt30, imgPhoto);
        // These keys are the same ones change() writes, so an edit made here is shown again on the
        // next visit.
        tvNickname.setText(PreferencesUtils.getString(baseContext, "nickname"));
        tvSex.setText(PreferencesUtils.getString(baseContext, "sex"));
        tvRemark.setText(PreferencesUtils.getString(baseContext, "remark"));
        tvBirthday.setText(PreferencesUtils.getString(baseContext, "bri"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the phone may have been changed on ChangePhoneActivity
        String mobile = PreferencesUtils.getString(baseContext, "tel");
        // Keeps the first three characters and everything from index 7, with exactly four stars
        // between, e.g. "12345678901" becomes "123****8901"; the stored value must have at least
        // seven characters or substring throws.
        tvPhone.setText(mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
    }

    @OnClick({R.id.ll_nickname, R.id.ll_sex, R.id.ll_remark, R.id.ll_birthday, R.id.ll_phone})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_nickname:
                input("修改昵称", "0", "nickname", tvNickname);
                break;
            case R.id.ll_sex:
                // The tapped index picks the label itself, so the literal text is what gets stored
                // and sent as the sex.
                final String[] sexs = {"男", "女"};
                new AlertDialog.Builder(baseContext).setTitle("性别").setItems(sexs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        change(sexs[which], "1", "sex", tvSex);
                    }
                }).show();
                break;
            case R.id.ll_remark:
                input("修改个性签名", "2", "remark", tvRemark);
                break;
            case R.id.ll_birthday:
                // Starts at today; if the shown birthday is empty or not in yyyy-MM-dd form, parse
                // throws, the catch keeps today, and the picker opens on today.
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(tvBirthday.getText().toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new DatePickerDialog(baseContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int day) {
                        // DatePicker months run from 0, so month 0 with day 5 gives the "-01-05"
                        // part; the pattern pads to the same yyyy-MM-dd form that the parse above
                        // reads.
                        change(String.format("%d-%02d-%02d", year, month + 1, day), "3", "bri", tvBirthday);
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_phone:
                StartActivity(ChangePhoneActivity.class);
                break;
        }
    }

    /**
     * Pre-fills an EditText with the row's current text; Cancel has no listener and changes
     * nothing, while OK passes whatever is typed, an empty string included, to change().
     */
    private void input(String title, final String type, final String key, final TextView tv) {
        final EditText et = new EditText(baseContext);
        et.setText(tv.getText());
        new AlertDialog.Builder(baseContext).setTitle(title).setView(et).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        change(et.getText().toString(), type, key, tv);
                    }
                }).show();
    }

    // DataComment.ChangeInfo type: "0" nickname, "1" sex, "2" remark, "3" birthday
    private void change(final String value, String type, final String key, final TextView tv) {
        // The reply's data is ignored; the locally entered value is what gets stored and shown,
        // and only if ChangeInfo invokes doWork.
        DataComment.ChangeInfo(baseContext, value, type, new DataComment.BriCallBack() {
            @Override
            public void doWork(String data) {
                PreferencesUtils.putString(baseContext, key, value);
                tv.setText(value);
            }
        });
    }
}
