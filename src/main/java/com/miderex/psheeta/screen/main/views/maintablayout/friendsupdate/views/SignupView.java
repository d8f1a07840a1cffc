/*
 * Holds a full-name field, a phone-number field and an ok button, and turns each ok tap into a
 * UserDetails built from the fields' text at that moment. The getters and setters check for
 * cleared fields, so after unbind the getters return an empty string and the setters do nothing.
 */
package com.miderex.psheeta.screen.main.views.maintablayout.friendsupdate.views;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.miderex.psheeta.R;
import com.miderex.psheeta.data.local.uimodel.UserDetails;

import io.reactivex.Observable;

public class SignupView {
    @BindView(R.id.ok_btn) View okBtn;
    @BindView(R.id.fullname_edt) EditText fullNameEdt;
    @BindView(R.id.phonenumber_edt) EditText phoneNumberEdt;

    public Observable<UserDetails> getOkObs() {
        // Each call makes a new click stream, and the text is read as each tap is mapped, not when
        // the stream is created.
        return RxView.clicks(okBtn).map(click -> new UserDetails(getFullName(), getPhoneNumber()));
    }

    public SignupView(View view) {
        ButterKnife.bind(this, view);
    }

    public String getFullName() {
        String fullName = "";
        if (fullNameEdt != null) {
            fullName = fullNameEdt.getText().toString();
        }
        return fullName;
    }

    public String getPhoneNumber() {
        String phoneNumber = "";
        if (phoneNumberEdt != null)  {
            phoneNumber =  phoneNumberEdt.getText().toString();
        }
        return phoneNumber;
    }

    public void setFullName(String name) {
        // Null or empty input is ignored, so a call never clears text already in the field.
        if (fullNameEdt!=null && name!=null && !name.equals("")) {
            fullNameEdt.setText(name);
        }
    }
    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumberEdt!=null && phoneNumber!=null && !phoneNumber.equals(""))  {
            phoneNumberEdt.setText(phoneNumber);
        }
    }
}
