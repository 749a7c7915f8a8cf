/*
 * Collects a phone number and, when it has 11 characters, passes it to the screen chosen by
 * nextActivity, then closes itself. ForgerVerifyActivity overrides initVariables and nextActivity
 * to reuse this step for another flow.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.IntentExteraKey;

/**
 * 注册：输入手机号，下一步设置密码
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void aadListenter() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // same check as the login screen
                if (etTel.getText().toString().length() != 11) {
                    CommonUtils.showToast("请输入真确的手机号");
                } else {
                    Intent intent = new Intent(this, nextActivity());
                    intent.putExtra(IntentExteraKey.KEY, etTel.getText().toString());
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 下一步的界面
     */
    protected Class<?> nextActivity() {
        // The default is SetPasswordActivity, which receives the number under IntentExteraKey.KEY.
        return SetPasswordActivity.class;
    }
}
