/*
 * Shows the signed-in user's profile header and order shortcuts, and sends each tap to the
 * matching screen. onResume refills the header from MyApplication.mUser through initUser. onStart
 * calls initTodoStatus, which posts three find-by-status order queries, each tagged with a local
 * constant; onRequstResult uses that tag to show or hide the matching to-do badge. Four entries
 * check MyApplication.mUser first and open ChooseLoginActivity when it is null. Everything reads
 * the shared static MyApplication.mUser, so a login or logout made elsewhere appears the next time
 * the fragment starts or resumes.
 */
package cn.solmevia.samsungshop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.AboutPrepActivity;
import cn.solmevia.samsungshop.activities.AllOrderActivity;
import cn.solmevia.samsungshop.activities.ChangePersonalActivity;
import cn.solmevia.samsungshop.activities.ChooseLoginActivity;
import cn.solmevia.samsungshop.activities.CompletedActivity;
import cn.solmevia.samsungshop.activities.CreditsExchangeActivity;
import cn.solmevia.samsungshop.activities.DeliveryAddressActivity;
import cn.solmevia.samsungshop.activities.InformationActivity;
import cn.solmevia.samsungshop.activities.PendingCommentActivity;
import cn.solmevia.samsungshop.activities.PendingPaymentActivity;
import cn.solmevia.samsungshop.activities.PendingReceivingActivity;
import cn.solmevia.samsungshop.activities.SalesReturnActivity;
import cn.solmevia.samsungshop.activities.SetActivity;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.constant.BuyOrderStatus;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.UrlUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PersonalFragment extends BaseFragment {

    @Bind(R.id.iv_set)
    ImageView ivSet;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Declared as RoundedImageView, so the view with this ID in fragment_personal has to be of
     * that type or binding fails.
     */
    @Bind(R.id.imageView1)
    RoundedImageView imageView1;
    @Bind(R.id.ll_change)
    LinearLayout llChange;
    @Bind(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;
    @Bind(R.id.ll_pending_payment)
    LinearLayout llPendingPayment;
    @Bind(R.id.ll_sales_return)
    LinearLayout llSalesReturn;
    @Bind(R.id.ll_pending_receiving)
    LinearLayout llPendingReceiving;
    @Bind(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @Bind(R.id.iv_informtion)
    ImageView ivInformtion;
    @Bind(R.id.ll_comment)
    LinearLayout llComment;
    @Bind(R.id.ll_completed)
    LinearLayout llCompleted;
    @Bind(R.id.ll_credits_exchange)
    LinearLayout llCreditsExchange;
    @Bind(R.id.tv_open_id)
    TextView tvOpenId;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.iv_watting_pay_todo)
    ImageView ivWattingPayTodo;
    @Bind(R.id.iv_watting_receive_todo)
    ImageView ivWattingReceiveTodo;
    @Bind(R.id.iv_watting_comment_todo)
    ImageView ivWattingCommentTodo;
    @Bind(R.id.iv_watting_pay)
    ImageView ivWattingPay;
    @Bind(R.id.tv_watting_pay)
    TextView tvWattingPay;
    @Bind(R.id.ll_about_us)
    LinearLayout llAboutUs;


    /**
     * Runs on every return to the fragment, so coming back from login, profile editing or settings
     * redraws the header with the current user.
     */
    @Override
    public void onResume() {
        super.onResume();

        initUser();
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // passing true would attach it a second time.
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void addListener() {
        // Every listener is this fragment, so onClick tells the sources apart by view ID. A view
        // registered here without a case there does nothing when tapped.
        ivSet.setOnClickListener(this);
        llChange.setOnClickListener(this);
        llDeliveryAddress.setOnClickListener(this);
        llPendingPayment.setOnClickListener(this);
        llSalesReturn.setOnClickListener(this);
        llPendingReceiving.setOnClickListener(this);
        llAllOrder.setOnClickListener(this);
        ivInformtion.setOnClickListener(this);
        llComment.setOnClickListener(this);
        llCompleted.setOnClickListener(this);
        llCreditsExchange.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.ll_change:
                intentActivity();
                break;
            // Login gate: with no user it opens the login chooser and shows a toast ("Please log
            // in first!") instead of the address screen. The information and credits-exchange
            // entries follow the same pattern.
            case R.id.ll_delivery_address:
                if (MyApplication.mUser == null) {
                    startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录!");
                } else {
                    startActivity(new Intent(getActivity(), DeliveryAddressActivity.class));
                }
                break;
            // The order-list entries open their screens without any login check, unlike the
            // guarded entries.
            case R.id.ll_pending_payment:
                startActivity(new Intent(getActivity(), PendingPaymentActivity.class));
                break;
            case R.id.ll_sales_return:
                startActivity(new Intent(getActivity(), SalesReturnActivity.class));
                break;
            case R.id.ll_pending_receiving:
                startActivity(new Intent(getActivity(), PendingReceivingActivity.class));
                break;
            case R.id.ll_all_order:
                startActivity(new Intent(getActivity(), AllOrderActivity.class));
                break;
            case R.id.iv_informtion:
                if (MyApplication.mUser == null) {
                    startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录!");
                } else {
                    startActivity(new Intent(getActivity(), InformationActivity.class));
                }
                break;
            case R.id.ll_comment:
                startActivity(new Intent(getActivity(), PendingCommentActivity.class));
                break;
            case R.id.ll_completed:
                startActivity(new Intent(getActivity(), CompletedActivity.class));
                break;
            case R.id.ll_credits_exchange:
                if (MyApplication.mUser == null) {
                    startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
                    CommonUtils.showToast("请先登录!");
                } else {
                    startActivity(new Intent(getActivity(), CreditsExchangeActivity.class));
                }
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(getActivity(), AboutPrepActivity.class));
                break;
        }
    }

    /**
     * Same login gate as the guarded click cases but without the toast: a null user leads to the
     * login chooser, otherwise to profile editing.
     */
    private void intentActivity() {
        if (MyApplication.mUser == null) {
            startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), ChangePersonalActivity.class));
        }
    }

    /**
     * With no user it resets to the placeholder image and bare labels ("User points:", "User
     * ID:"), so a previous user's data does not stay on screen after logout.
     */
    private void initUser() {
        if (MyApplication.mUser == null) {
            imageView1.setImageResource(R.mipmap.no_loading);
            tvScore.setText("用户积分:");
            tvOpenId.setText("用户ID:");
        } else {
            tvOpenId.setText("用户ID:" + (int) MyApplication.mUser.getOpenId());
            tvScore.setText("用户积分:" + MyApplication.mUser.getScore());
            if (MyApplication.mUser.getPhoto()== null) {
                imageView1.setImageResource(R.mipmap.no_loading);
            } else {
                String url = MyApplication.mUser.getPhoto();
                // judgeUrl decides whether the photo string is used as the full address or is
                // prefixed with UrlConfig.BASE_URL. In both cases ImageLoader loads the image
                // asynchronously into imageView1.
                if (true == new UrlUtils().judgeUrl(url)) {
                    ImageLoader.getInstance().displayImage(MyApplication.mUser.getPhoto(), imageView1);
                } else {
                    // Relative photo paths are resolved against the server base URL
                    ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL
                            + MyApplication.mUser.getPhoto(), imageView1);
                }
            }
        }
    }

    /**
     * Request tags passed to doRequest and read back in onRequstResult. They are not the
     * BuyOrderStatus values and must stay distinct so that each response reaches the right badge.
     */
    private static final int WATTING_PAY = 1;
    private static final int WATTING_RECEIVE = 2;
    private static final int WATTING_COMMENT = 3;

    /**
     * onStart comes before onResume, so the badge queries go out each time the fragment becomes
     * visible, alongside the header refresh.
     */
    @Override
    public void onStart() {
        super.onStart();
        initTodoStatus();
    }

    // Queries one order per status to decide whether each to-do badge is shown
    private void initTodoStatus() {
        // Without a user no query is sent, and the badges a previous user left are hidden.
        if (MyApplication.mUser != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", MyApplication.mUser.getId());
            // Page 1 with num 1 keeps each response minimal, since onRequstResult only tests
            // whether the returned list is empty.
            jsonObject.put("page", 1);
            jsonObject.put("num", 1);
            RequestParams params = new RequestParams();
            // The same JSONObject and RequestParams serve all three queries. status is overwritten
            // before each toJSONString call, so the first serialized string carries WAITING_PAY
            // and the second WAITING_RECEIVE, while userId, page and num stay the same.
            jsonObject.put("status", BuyOrderStatus.WAITING_PAY);
            params.put("data", jsonObject.toJSONString());
            // All three queries share FIND_BY_STATUS, so the tag is the only thing that lets
            // onRequstResult tell their answers apart.
            doRequest(WATTING_PAY, HttpEngine.RequestMethod.POST,
                    UrlConfig.BuyOrder.FIND_BY_STATUS, params);
            jsonObject.put("status", BuyOrderStatus.WAITING_RECEIVE);
            params.put("data", jsonObject.toJSONString());
            doRequest(WATTING_RECEIVE, HttpEngine.RequestMethod.POST,
                    UrlConfig.BuyOrder.FIND_BY_STATUS, params);
            jsonObject.put("status", BuyOrderStatus.WAITING_COMMENT);
            params.put("data", jsonObject.toJSONString());
            doRequest(WATTING_COMMENT, HttpEngine.RequestMethod.POST,
                    UrlConfig.BuyOrder.FIND_BY_STATUS, params);
        } else {
            ivWattingPayTodo.setVisibility(View.INVISIBLE);
            ivWattingReceiveTodo.setVisibility(View.INVISIBLE);
            ivWattingCommentTodo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRequstResult(int tag, JSONObject res) {
        // A null response, or any responseCode other than SUCCESS, leaves every badge as it was.
        if (res != null && res.getIntValue("responseCode") == ResponseCode.SUCCESS) {
            List<BuyOrder> buyOrders = JSON.parseArray(res.getString("data"), BuyOrder.class);
            // When parseArray yields null the badges also stay unchanged. Otherwise only whether
            // the list is empty matters, not the orders in it.
            if (buyOrders != null) {
                // A tag other than the three constants matches no case and changes nothing.
                switch (tag) {
                    case WATTING_PAY:
                        if (buyOrders.size() == 0) {
                            // INVISIBLE rather than GONE keeps the badge's space in the layout, so
                            // hiding it does not shift the neighboring views.
                            ivWattingPayTodo.setVisibility(View.INVISIBLE);
                        } else {
                            ivWattingPayTodo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case WATTING_RECEIVE:
                        if (buyOrders.size() == 0) {
                            ivWattingReceiveTodo.setVisibility(View.INVISIBLE);
                        } else {
                            ivWattingReceiveTodo.setVisibility(View.VISIBLE);
                        }
                        break;
                    case WATTING_COMMENT:
                        if (buyOrders.size() == 0) {
                            ivWattingCommentTodo.setVisibility(View.INVISIBLE);
                        } else {
                            ivWattingCommentTodo.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }
}
