/*
 * Shows the held user's nickname and photo, and opens the screens for changing the nickname or the
 * password. Nothing loads at start-up: onResume reads MyApplication.mUser on each resume, so the
 * views follow whatever that shared object holds. Taps on the two rows reach onClick because
 * aadListenter sets the activity as their listener.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.utils.UrlUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 个人资料：头像、昵称，修改昵称和密码
 */
public class ChangePersonalActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_photo)
    RoundedImageView ivPhoto;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.ll_nick_name)
    LinearLayout llNickName;
    @Bind(R.id.ll_password)
    LinearLayout llPassword;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_personal);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void aadListenter() {
        llNickName.setOnClickListener(this);
        llPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids not listed here get only what super.onClick does.
        switch (v.getId()) {
            case R.id.ll_nick_name:
                startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
            case R.id.ll_password:
                startActivity(new Intent(this, ChangPassworActivity.class));
                break;
        }
    }

    /**
     * Runs on every return, so a changed nickname shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no user held, the views keep what the layout shows.
        if (MyApplication.mUser == null) {
            return;
        }
        tvNickName.setText(MyApplication.mUser.getNickName());
        String url = MyApplication.mUser.getPhoto();
        // A null address shows the placeholder image. Otherwise judgeUrl decides whether the
        // address is loaded as it stands or with BASE_URL in front; for example, 'a.jpg', if
        // rejected, loads as BASE_URL + 'a.jpg'.
        if (url == null) {
            ivPhoto.setImageResource(R.mipmap.no_loading);
        } else if (new UrlUtils().judgeUrl(url)) {
            ImageLoader.getInstance().displayImage(url, ivPhoto);
        } else {
            // relative photo paths are resolved against the server base url
            ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + url, ivPhoto);
        }
    }
}
