/*
 * Shows the app's label and version name on the about screen. initVariables reads both from the
 * PackageManager and writes them into views that must already be bound.
 */
package cn.solmevia.samsungshop.activities;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;

/**
 * 关于我们：应用名称和版本
 */
public class AboutPrepActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_about_prep);
    }

    @Override
    protected void initVariables() {
        tvName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            // getPackageInfo declares NameNotFoundException; if it is thrown, the stack trace is
            // printed and the version view keeps its layout text.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void aadListenter() {

    }
}
