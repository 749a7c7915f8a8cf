/*
 * Reuses the phone number step of registration, changing only the title and sending the number on
 * to ForgerPasswordActivity.
 */
package cn.solmevia.samsungshop.activities;

/**
 * 忘记密码：输入手机号，下一步重设密码
 */
public class ForgerVerifyActivity extends RegisterActivity {

    @Override
    protected void initVariables() {
        tvTitle.setText("忘记密码");
    }

    @Override
    protected Class<?> nextActivity() {
        return ForgerPasswordActivity.class;
    }
}
