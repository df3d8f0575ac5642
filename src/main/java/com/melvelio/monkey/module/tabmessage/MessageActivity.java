package com.melvelio.monkey.module.tabmessage;

import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;

/**
 * 消息: hosts the message list (MessageFragment). Opened from the tabs' message icons and from a
 * tapped push notification.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_message) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_message, new MessageFragment()).commit();
        }
    }

    @Override
    protected void initData() {

    }
}
