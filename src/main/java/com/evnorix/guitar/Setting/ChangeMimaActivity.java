/*
 * Reuses RetrievepswActivity's screen and flow under a new title, with the phone field filled from
 * the stored "tel" and disabled so the number cannot be edited.
 */
package com.evnorix.guitar.Setting;

import android.os.Bundle;
import android.widget.EditText;

import com.evnorix.guitar.Login.RetrievepswActivity;
import com.evnorix.guitar.R;
import com.evnorix.utils.PreferencesUtils;

/**
 * 修改密码: the password reset by SMS code, for the stored phone.
 */
public class ChangeMimaActivity extends RetrievepswActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeTitle("修改密码");
        // This relies on super.onCreate having set a layout that holds ed_phone as an EditText;
        // otherwise the lookup or the cast fails.
        EditText phone = (EditText) findViewById(R.id.ed_phone);
        phone.setText(PreferencesUtils.getString(baseContext, "tel"));
        phone.setEnabled(false);
    }
}
