/*
 * Lists the user's messages and lets the user delete one or clear all. Loading goes through
 * BaseListActivity, for which this class supplies the request body, the address, parsing of each
 * returned data text into mData, and mData itself. Deletes are sent from onClick with doRequest;
 * their replies, told apart by type, are applied to mData and then shown through the adapter.
 */
package cn.solmevia.samsungshop.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.InformationAdapter;
import cn.solmevia.samsungshop.base.BaseListActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Message;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息：分页列表，可删除一条或清空
 */
public class InformationActivity extends BaseListActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_clear)
    TextView tvClear; //清空
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Tags passed to doRequest and read back in onRequstResult to choose the delete branch.
     */
    private static final int TYPE_DELETE = 3;
    private static final int TYPE_DELETE_ALL = 4;
    private List<Message> mData = new ArrayList<>();
    private InformationAdapter adapter;
    /**
     * Holds only the message of the latest delete tap; a successful TYPE_DELETE reply removes
     * whatever it holds at that moment.
     */
    private Message deleting; //正在删除的消息

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_information);
    }

    @Override
    protected void initVariables() {
        // The activity is also handed to the adapter, and onClick expects tv_delete taps whose tag
        // is a Message.
        adapter = new InformationAdapter(this, mData, this);
        initAllDatas(swipeRefresh, listView, adapter);
    }

    @Override
    protected void aadListenter() {
        super.aadListenter();
        tvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_clear:
                JSONObject jb = new JSONObject();
                jb.put("userId", MyApplication.mUser.getId());
                doRequest(TYPE_DELETE_ALL, HttpEngine.RequestMethod.POST, UrlConfig.Message.DELETE_ALL, params(jb));
                break;
            case R.id.tv_delete:
                // the row's delete word carries its message as the tag
                deleting = (Message) v.getTag();
                JSONObject jb1 = new JSONObject();
                jb1.put("id", deleting.getId());
                doRequest(TYPE_DELETE, HttpEngine.RequestMethod.POST, UrlConfig.Message.DELETE, params(jb1));
                break;
        }
    }

    /**
     * Wraps the JSON text in the single form field data; for example, {"id":7} goes out as
     * data={"id":7}.
     */
    private RequestParams params(JSONObject jb) {
        RequestParams params = new RequestParams();
        params.put("data", jb.toString());
        return params;
    }

    /**
     * Needs MyApplication.mUser to be set, since getId is called on it directly; the body carries
     * userId and num set to 10.
     */
    @Override
    protected JSONObject getListParams() {
        JSONObject jb = new JSONObject();
        jb.put("userId", MyApplication.mUser.getId());
        jb.put("num", 10);
        return jb;
    }

    @Override
    protected String getUrl() {
        return UrlConfig.Message.MESSAGE;
    }

    /**
     * Entries equal, by Message.equals, to a fetched message are dropped before the page is
     * appended. Each such message therefore ends up once, at the end, in page order.
     */
    @Override
    protected void doData(String data) {
        List<Message> messages = JSON.parseArray(data, Message.class);
        mData.removeAll(messages);
        mData.addAll(messages);
    }

    @Override
    protected List<? extends Object> getmData() {
        return mData;
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        if (type == TYPE_DELETE || type == TYPE_DELETE_ALL) {
            // A null reply or a non-success code leaves mData as it was.
            if (res == null) {
                CommonUtils.showToast("网络异常！");
            } else if (res.getIntValue("responseCode") == ResponseCode.SUCCESS) {
                if (type == TYPE_DELETE) {
                    mData.remove(deleting);
                } else {
                    mData.clear();
                }
                adapter.notifyDataSetChanged();
            } else {
                CommonUtils.showToast(res.getString("msg"));
            }
        }
    }
}
