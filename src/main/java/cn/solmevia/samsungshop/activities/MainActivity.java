/*
 * Hosts the app's five bottom tabs, each a fragment placed in one shared frame. A tab tap hides
 * every fragment already added, then shows the chosen one, creating and adding it on its first
 * visit. It also moves the on style from the previous tab to the new one. The back key needs two
 * presses within 800 ms to quit. On each resume, and whenever any String event arrives on the
 * default EventBus, the cart marker is shown only if the global cart holds items.
 */
package cn.solmevia.samsungshop.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.fragments.ClassFragment;
import cn.solmevia.samsungshop.fragments.HomeFragment;
import cn.solmevia.samsungshop.fragments.PersonalFragment;
import cn.solmevia.samsungshop.fragments.SellFragment;
import cn.solmevia.samsungshop.fragments.ShoppingCartFragment;
import cn.solmevia.samsungshop.global.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    @Bind(R.id.ll_home)
    LinearLayout llHome;
    @Bind(R.id.ll_class)
    LinearLayout llClass;
    @Bind(R.id.ll_sell)
    LinearLayout llSell;
    @Bind(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @Bind(R.id.ll_personal)
    LinearLayout llPersonal;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.iv_class)
    ImageView ivClass;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.iv_sell)
    ImageView ivSell;
    @Bind(R.id.tv_sell)
    TextView tvSell;
    @Bind(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @Bind(R.id.tv_shopping_cart)
    TextView tvShoppingCart;
    @Bind(R.id.iv_personal)
    ImageView ivPersonal;
    @Bind(R.id.tv_personal)
    TextView tvPersonal;
    @Bind(R.id.iv_todo)
    ImageView ivTodo;

    private BaseFragment homeFragment;
    private BaseFragment classFragment;

    private BaseFragment personalFragment;

    // 标记上一次点击的item位置
    private int pre_index = 0;

    /**
     * Each string is both the fragment tag and the key that showFrangment switches on. The tags
     * let a recreated activity find its fragments again.
     */
    private static final String HOME = "1";
    private static final String CLASS = "2";
    private static final String SELL = "3";
    private static final String SHOPPINGCART = "4";
    private static final String PERSONAL = "5";
    private BaseFragment sellFragment;
    private BaseFragment shoppingCartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 解决activity被异常杀死时崩溃异常
        if (savedInstanceState != null) {
            // After recreation the fragment manager already holds the tagged fragments. Taking
            // them back into the fields makes showFrangment show them instead of adding second
            // copies over the old ones.
            homeFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(HOME);
            classFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(CLASS);
            personalFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(PERSONAL);
            sellFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(SELL);
            shoppingCartFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(SHOPPINGCART);
        }
        // pre_index starts at 0, so opening home here leaves the tab styles unchanged.
        showFrangment(HOME);
        // Registered here and unregistered in onDestroy, so onEvent only runs while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void aadListenter() {
        llHome.setOnClickListener(this);
        llClass.setOnClickListener(this);
        llSell.setOnClickListener(this);
        llShoppingCart.setOnClickListener(this);
        llPersonal.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                showFrangment(HOME);
                break;
            case R.id.ll_class:
                showFrangment(CLASS);
                break;
            case R.id.ll_sell:
                showFrangment(SELL);
                break;
            case R.id.ll_shopping_cart:
                showFrangment(SHOPPINGCART);
                break;
            case R.id.ll_personal:
                showFrangment(PERSONAL);
                break;
        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
    }

    /**
     * 根据position选择显示的fragment
     * @param index 位置
     */
    private void showFrangment(String index) {
        // Hiding runs in its own committed transaction before this one, so the chosen fragment
        // ends up visible even if it was hidden.
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (index) {
            case HOME:
                // On the first visit the fragment is created and added with its tag; later visits
                // only show the kept instance. The other cases follow the same pattern.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_content, homeFragment, HOME);
                } else {
                    ft.show(homeFragment);
                }
                changeBottomBtnStyle(0);
                break;
            case CLASS:
                if (classFragment == null) {
                    classFragment = new ClassFragment();
                    ft.add(R.id.fl_content, classFragment, CLASS);
                } else {
                    ft.show(classFragment);
                }
                changeBottomBtnStyle(1);
                break;
            case SELL:
                if (sellFragment == null) {
                    sellFragment = new SellFragment();
                    ft.add(R.id.fl_content, sellFragment, SELL);
                } else {
                    ft.show(sellFragment);
                }
                changeBottomBtnStyle(2);
                break;
            case SHOPPINGCART:
                if (shoppingCartFragment == null) {
                    shoppingCartFragment = new ShoppingCartFragment();
                    ft.add(R.id.fl_content, shoppingCartFragment, SHOPPINGCART);
                } else {
                    ft.show(shoppingCartFragment);
                }
                changeBottomBtnStyle(3);
                break;
            case PERSONAL:
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    ft.add(R.id.fl_content, personalFragment, PERSONAL);
                } else {
                    ft.show(personalFragment);
                }
                changeBottomBtnStyle(4);
                break;
        }
        // An index matching no case still commits, leaving every fragment hidden and the styles
        // unchanged.
        ft.commit();
    }

    /**
     * 切换底部按钮样式
     */
    private void changeBottomBtnStyle(int index) {
        // Out-of-range indexes and reselecting the current tab do nothing. Example: going from
        // home (pre_index 0) to sell (2), the sell icon and label turn on, the home ones turn off,
        // and pre_index becomes 2.
        if (index < 0 || index > 4 || index == pre_index) {
            return;
        }
        int[] on = new int[]{R.mipmap.btn_home_on, R.mipmap.btn_class_on, R.mipmap.btn_sell_on,
                R.mipmap.btn_shopping_cart_on, R.mipmap.btn_personal_on};
        int[] off = new int[]{R.mipmap.btn_home_off, R.mipmap.btn_class_off, R.mipmap.btn_sell_off,
                R.mipmap.btn_shopping_cart_off, R.mipmap.btn_personal_off};
        // Both arrays follow the tab order used by showFrangment, 0 for home to 4 for personal,
        // matching the on and off resource arrays.
        ImageView[] ivs = {ivHome, ivClass, ivSell, ivShoppingCart, ivPersonal};
        TextView[] tvs = {tvHome, tvClass, tvSell, tvShoppingCart, tvPersonal};

        ivs[index].setImageResource(on[index]);
        tvs[index].setTextColor(getResources().getColor(R.color.bottom_bar_text_on));

        ivs[pre_index].setImageResource(off[pre_index]);
        tvs[pre_index].setTextColor(getResources().getColor(R.color.bottom_bar_text_off));

        pre_index = index;
    }

    /**
     * add过，就可以改隐藏
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden, also one restored in onCreate that is not visible yet. A
        // null field means that tab was never added.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (classFragment != null) {
            ft.hide(classFragment);
        }

        if (sellFragment != null) {
            ft.hide(sellFragment);
        }
        if (personalFragment != null) {
            ft.hide(personalFragment);
        }
        if (shoppingCartFragment != null) {
            ft.hide(shoppingCartFragment);
        }
        ft.commit();
    }

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    /**
     * 重写BACK事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default finish is skipped; exit decides whether the app
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 双击退出
     */
    public void exit() {
        // Example: presses at 1000 and 1500 ms differ by 500, which is within 800, so the app
        // quits. Presses at 1000 and 2000 ms differ by 1000, so the toast shows again and the
        // timer restarts from 2000.
        if ((System.currentTimeMillis() - exitTime) > 800) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit ends the whole process after finish, not only this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes to the global cart made while this activity was
        // paused.
        initShoppingCartStatus();
    }

    /**
     * 初始化底部购物车状态
     */
    private void initShoppingCartStatus() {
        // The marker is visible only when a cart exists and its buy list is not empty; a null cart
        // and an empty list both hide it.
        if (MyApplication.shoppingCart == null) {
            ivTodo.setVisibility(View.INVISIBLE);
        }else if (MyApplication.shoppingCart.getBuyInfos().size() == 0) {
            ivTodo.setVisibility(View.INVISIBLE);
        }else {
            ivTodo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化购物车提醒
     * @param msg msg
     */
    @Subscribe
    public void onEvent(String msg) {
        // Any String posted to the default bus triggers the refresh; the message text is ignored.
        initShoppingCartStatus();
    }
}
