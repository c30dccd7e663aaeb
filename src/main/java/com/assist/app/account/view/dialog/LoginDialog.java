package com.assist.app.account.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.assist.app.base.BaseDialog;
import com.assist.app.data.user.UserManager;
import com.normalize.hasten.bundle.R;

import common.framework.app.ads.manager.ApiClient;

import app.callback.Callback;

/**
 * Signs in by nickname at the server and keeps the user in UserManager.
 */
public class LoginDialog extends BaseDialog {

    public LoginDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_login);
        setupWindow(this);
        final EditText nickname = findViewById(R.id.et_nickname);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nickname.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                ApiClient.getInstance().login(name).done(new Callback<UserManager.User>() {
                    @Override
                    public void call(UserManager.User user) {
                        UserManager.getInstance().saveUser(user);
                        Toast.makeText(getContext(), "登录成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }).fail(new Callback<String>() {
                    @Override
                    public void call(String message) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public static LoginDialog create(Context context) {
        return new LoginDialog(context);
    }
}
