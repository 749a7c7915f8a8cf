/*
 * Screen for adding a consignee address. The complete button checks that name, phone and address
 * are all non-empty, then POSTs them with the stored user id, packed as one JSON string in a
 * 'data' parameter. The reply is handled in onRequstResult. On success it stores the returned
 * user's id and the user object as the current user, then closes the screen. Otherwise it shows
 * the server's message.
 */
package cn.solmevia.samsungshop.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

public class AddAddressActivity extends BaseActivity {
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.et_site)
    EditText etSite;
    @Override
    protected void aadListenter() {
        // The activity is the click listener for the complete button, so taps land in onClick
        // below.
        tvComplete.setOnClickListener(this);
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                addSite();
                break;
            default:
                break;
        }
    }

    private void addSite() {
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace-only fields pass.
        // Type 1 is the tag that the reply carries back to onRequstResult.
        if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(etSite.getText().toString()) && !TextUtils.isEmpty(etTel.getText().toString())) {

            doRequest(1, HttpEngine.RequestMethod.POST, UrlConfig.Consignee.ADD_CONSIGNEE, siteParams());
        } else {
            CommonUtils.showToast("请输入完整信息");
        }
    }

    /**
     * Packs the three fields and the user id into one JSON object sent as the single form
     * parameter data, e.g. data={"userId":...,"name":...,"tel":...,"addr":...}. The user id is
     * read from shared preferences, not from MyApplication.mUser.
     */
    private RequestParams siteParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("userId", ShareReferenceUtils.getValue(KeyUtil.KEY_USER_ID));
        jb.put("name", etName.getText().toString());
        jb.put("tel", etTel.getText().toString());
        jb.put("addr", etSite.getText().toString());
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // The base handler runs first for every reply, before any handling here.
        super.onRequstResult(type, res);
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    // The 'data' field is parsed as a User. Its id overwrites the stored user id,
                    // and a second parse of the same JSON replaces the global current user before
                    // the screen finishes.
                    User user = JSON.parseObject(res.getString("data"), User.class);
                  String  userID = user.getId();
                    ShareReferenceUtils.putValue(KeyUtil.KEY_USER_ID, userID);
                    MyApplication.mUser = JSON.parseObject(res.getString("data"), User.class);
                    CommonUtils.showToast("添加成功!");
                    finish();
                    break;
                default:
                    // Any non-success code shows the server's msg text and leaves the screen open,
                    // so the user can submit again.
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }
}
