/*
 * Pages through three full-screen pictures and lets the user leave for the main screen from the
 * last one. initVariables builds one centre-cropped ImageView per PICS entry, in order, and hands
 * them to the pager adapter. A page listener then shows the button only on the final page.
 */
package cn.solmevia.samsungshop.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.MyPagerAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页，新版本第一次启动时显示
 */
public class GuideActivity extends BaseActivity {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.btn_experience)
    Button btnExperience; //立即体验，只在最后一页显示
    private static final int[] PICS = {R.mipmap.details_bg, R.mipmap.load, R.mipmap.no_loading};

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initVariables() {
        List<ImageView> views = new ArrayList<>();
        for (int pic : PICS) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(pic);
            views.add(imageView);
        }
        viewPager.setAdapter(new MyPagerAdapter(views));
    }

    @Override
    protected void aadListenter() {
        btnExperience.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three pictures, the button appears on index 2 and is GONE, taking no space,
                // on 0 and 1. Before any page change, its visibility is whatever the layout sets.
                btnExperience.setVisibility(position == PICS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_experience:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing here means Back from the main screen does not return to the guide.
                finish();
                break;
        }
    }
}
