/*
 * Shows one bought item with its consignee details and sends a return or exchange request with the
 * reason the user types. Everything displayed and sent comes from intent extras, read once in
 * initVariables and kept in fields. commitParams later builds the request body from those fields,
 * the reason text, and the user id that ShareReferenceUtils returns. A successful reply closes the
 * screen; a failed one leaves it open with the server's message.
 */
package cn.solmevia.samsungshop.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.constant.ReturnType;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.CoBuyInfo;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 申请退货、换货：填写原因并提交
 */
public class ReturnReasonActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_model)
    TextView tvModel;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @Bind(R.id.tv_consignee_tel)
    TextView tvConsigneeTel;
    @Bind(R.id.tv_consignee_addr)
    TextView tvConsigneeAddr;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    private int returnType; //1退货 2换货
    private CoBuyInfo coBuyInfo;
    private String consigneeAddr, consigneeName, consigneeTel, buyOrderId;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_return_reason);
    }

    @Override
    protected void initVariables() {
        // the extras CompletedDetailsAdapter puts
        returnType = getIntent().getIntExtra(KeyUtil.KEY_TOW, ReturnType.RETURN);
        // KEY_ONE must hold CoBuyInfo JSON with a commodity, a model and at least one picture,
        // because the lines below read them without null or size checks.
        coBuyInfo = JSON.parseObject(getIntent().getStringExtra(KeyUtil.KEY_ONE), CoBuyInfo.class);
        consigneeAddr = getIntent().getStringExtra(KeyUtil.KEY_THREE);
        consigneeName = getIntent().getStringExtra(KeyUtil.KEY_FOUR);
        consigneeTel = getIntent().getStringExtra(KeyUtil.KEY_FIVE);
        buyOrderId = getIntent().getStringExtra(KeyUtil.KEY_SIX); //may be null
        tvTitle.setText(returnType == ReturnType.EXCHANGE ? "申请换货" : "申请退货");
        tvName.setText(coBuyInfo.getCommodity().getName());
        tvModel.setText(coBuyInfo.getModel().getName());
        tvNum.setText("X" + coBuyInfo.getNum());
        tvPrice.setText("￥ " + String.valueOf(coBuyInfo.getCommodity().getPrice()));
        // BASE_URL always goes in front of the first picture here, without the judgeUrl test used
        // on the image and personal screens.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + coBuyInfo.getCommodity().getPics().get(0), ivPic);
        // A missing consignee extra is concatenated as the text null; for example, the name line
        // shows '收货人：null'.
        tvConsigneeName.setText("收货人：" + consigneeName);
        tvConsigneeTel.setText("联系方式：" + consigneeTel);
        tvConsigneeAddr.setText("收货地址：" + consigneeAddr);
    }

    @Override
    protected void aadListenter() {
        btnCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_commit:
                // Whitespace-only reasons are refused, but the untrimmed text is sent, so '  bad
                // screen  ' goes out with its spaces.
                if (TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    CommonUtils.showToast("请填写原因");
                } else {
                    // Type 1 is never read back; onRequstResult treats every reply alike.
                    doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.ReturnOrder.RETURN_COMMIT, commitParams());
                }
                break;
        }
    }

    private RequestParams commitParams() {
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        // The user id comes from ShareReferenceUtils under KEY_USER_ID, not from
        // MyApplication.mUser as on the message screen.
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("buyOrderId", buyOrderId);
        jb.put("buyInfoId", coBuyInfo.getId());
        jb.put("type", returnType);
        jb.put("reason", etReason.getText().toString());
        jb.put("consigneeName", consigneeName);
        jb.put("consigneeTel", consigneeTel);
        jb.put("consigneeAddr", consigneeAddr);
        params.put("data", jb.toString());
        return params;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null reply and a failure code both leave the form as typed, so the user can commit
        // again.
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    CommonUtils.showToast("提交成功");
                    finish();
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }
}
