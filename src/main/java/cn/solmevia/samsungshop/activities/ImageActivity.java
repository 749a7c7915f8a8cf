/*
 * Loads one picture, whose address arrives in the KEY_ONE intent extra, into a full-screen view.
 */
package cn.solmevia.samsungshop.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.UrlUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏查看商品描述中的图片，点击关闭
 */
public class ImageActivity extends BaseActivity {

    @Bind(R.id.iv_image)
    ImageView ivImage;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_image);
    }

    @Override
    protected void initVariables() {
        // The opener must put the address under KEY_ONE as a string. judgeUrl then decides whether
        // BASE_URL goes in front; for example, 'p/1.png', if rejected, is loaded as BASE_URL +
        // 'p/1.png'.
        String url = getIntent().getStringExtra(KeyUtil.KEY_ONE);
        // a server-relative address is completed from the base url
        if (!new UrlUtils().judgeUrl(url)) {
            url = UrlConfig.BASE_URL + url;
        }
        ImageLoader.getInstance().displayImage(url, ivImage);
    }

    @Override
    protected void aadListenter() {
        ivImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_image:
                finish();
                break;
        }
    }
}
