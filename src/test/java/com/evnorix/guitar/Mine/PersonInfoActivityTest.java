/*
 * Drives the profile screen. It shows the logged-in user's fields, and edits nickname, remark, sex
 * and birthday through dialogs whose results reach the stub server and the local preferences. The
 * phone row leads to the change-phone screen. A second test enters through the drawer avatar and
 * checks that a blank nickname changes nothing.
 */
package com.evnorix.guitar.Mine;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evnorix.guitar.AppTestBase;
import com.evnorix.guitar.MainActivity;
import com.evnorix.guitar.R;
import com.evnorix.guitar.Setting.ChangePhoneActivity;
import com.evnorix.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonInfoActivityTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    private void logIn() {
        loginAs("2");
        // Copies the server user's sex and birthday into the sex and bri preferences, the values
        // the screen is then expected to show.
        PreferencesUtils.putString(app, "sex", server.user("2").get("sex").getAsString());
        PreferencesUtils.putString(app, "bri", server.user("2").get("birthDay").getAsString());
    }

    /**
     * Clicks the row and returns the dialog it opened, taken from Robolectric's record of the
     * latest dialog shown.
     */
    private static AlertDialog dialog(View row) {
        click(row);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void type(View row, String text) {
        AlertDialog d = dialog(row);
        ((EditText) ((ViewGroup) d.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0)).setText(text);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void showsTheUserAndEditsEachField() throws Exception {
        logIn();
        PersonInfoActivity p = start(PersonInfoActivity.class);
        assertEquals("学琴的小李", p.tvNickname.getText().toString());
        assertEquals("女", p.tvSex.getText().toString());
        assertEquals("正在练习指弹", p.tvRemark.getText().toString());
        assertEquals("1998-10-01", p.tvBirthday.getText().toString());
        // The phone is masked: the middle four of the eleven digits become asterisks.
        assertEquals("138****0002", p.tvPhone.getText().toString());

        type(p.findViewById(R.id.ll_nickname), "小李");
        waitFor(() -> "小李".equals(p.tvNickname.getText().toString()));
        assertEquals("小李", server.user("2").get("userName").getAsString());
        assertEquals("小李", PreferencesUtils.getString(app, "nickname"));
        type(p.findViewById(R.id.ll_remark), "每天练琴");
        waitFor(() -> "每天练琴".equals(server.user("2").get("remark").getAsString()));
        // Picks item 0 of the sex dialog, which the test expects to be 男.
        dialog(p.findViewById(R.id.ll_sex)).getListView().performItemClick(null, 0, 0);
        waitFor(() -> "男".equals(p.tvSex.getText().toString()));
        assertEquals("男", server.user("2").get("sex").getAsString());
        click(p.findViewById(R.id.ll_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0, day 2 is shown and stored as 2000-01-02.
        date.updateDate(2000, 0, 2);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "2000-01-02".equals(p.tvBirthday.getText().toString()));
        assertEquals("2000-01-02", server.user("2").get("birthDay").getAsString());
        assertEquals("2000-01-02", PreferencesUtils.getString(app, "bri"));

        click(p.findViewById(R.id.ll_phone));
        assertEquals(ChangePhoneActivity.class.getName(), next(p).getComponent().getClassName());
    }

    @Test
    public void fromTheDrawerAvatarAnEmptyNicknameIsRefused() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.img_photo));
        Intent intent = next(main);
        assertEquals(PersonInfoActivity.class.getName(), intent.getComponent().getClassName());
        PersonInfoActivity p = start(PersonInfoActivity.class, intent);
        // A single space is blank once trimmed. The stub server's UpdateUser refuses a userName
        // that trims to empty with this same 昵称不能为空 message.
        type(p.findViewById(R.id.ll_nickname), " ");
        waitFor(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("学琴的小李", p.tvNickname.getText().toString());
        // The refused edit must leave both the label and the stored nickname at the old value.
        assertEquals("学琴的小李", PreferencesUtils.getString(app, "nickname"));
    }
}
