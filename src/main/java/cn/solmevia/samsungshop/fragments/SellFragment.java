/*
 * Shows a list of shops for a province and city, taking the area first from repeated location
 * fixes and later from a picker dialog. Setup starts location updates and requests the region
 * list. Each successful fix stores city and province and, until isGain is set, posts a shop
 * request for them. Both requests return through onRequstResult, which fills either the shop list
 * behind the adapter or the regions used by the picker. The dialog's two wheels share the province
 * and city fields with the location listener, and confirming the dialog requests the picked area's
 * shops.
 */
package cn.solmevia.samsungshop.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.SellAdapter;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Region;
import cn.solmevia.samsungshop.model.Shop;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.views.LoadingDialog;
import cn.solmevia.samsungshop.views.NoScrollListView;
import cn.solmevia.samsungshop.views.WheelView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SellFragment extends BaseFragment {
    /**
     * These tags mark which request a response belongs to. TYPE_REGION is also used as the message
     * code that reloads the city wheel.
     */
    private static final int TYPE_CITY = 1;
    private static final int TYPE_REGION = 2;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.no_list)
    NoScrollListView noList;
    private SellAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Becomes true after a shop response with code 10001, or once an area is picked in the dialog.
     * Until then, every location fix (every 2000 ms) sends another shop request.
     */
    private boolean isGain = false;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener mLocationListener;
    private AMapLocationClient mlocationClient = null;
    /**
     * The adapter holds this same list, so responses clear and refill it in place rather than
     * replacing it.
     */
    private List<Shop> data = new ArrayList<>();
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_province)
    TextView tvProvince;
    @Bind(R.id.tv_cities)
    TextView tvCities;
    /**
     * dialog 的布局view
     */
    private View rootView;
    /**
     * 省列表
     */
    private List<Region> regions = new ArrayList<>();
    /**
     * dialog上的wheelview
     */
    private WheelView wheelProvince, wheelCity;
    /**
     * 选中的值
     */
    private String province, city;

    /**
     * The city wheel is reloaded by posting a message to this handler rather than directly inside
     * endSelect. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // 获得城市列表
                case TYPE_REGION:
                    // This is the ArrayList of city names built in the province wheel's endSelect.
                    ArrayList<String> cities = (ArrayList) msg.obj;
                    wheelCity.resetData(cities);
                    // The city field was already set to this first city in endSelect, so the wheel
                    // and the field agree.
                    wheelCity.setDefault(0);
                    break;

            }
            return false;
        }
    });

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sell, container, false);
    }

    @Override
    protected void initVariables() {
        adapter = new SellAdapter(getActivity(), data);
        noList.setAdapter(adapter);
        loadingDialog = new LoadingDialog();
        loadingDialog.initDialog(getActivity(), "正在加载中...");
        // Location starts before the region request. The loading dialog is dismissed by whichever
        // response arrives first, because onRequstResult dismisses it on every result.
        initMapLocation();
        loadingDialog.show();
        doRequest(TYPE_REGION, HttpEngine.RequestMethod.POST, UrlConfig.Shop.REGION, null);
    }

    private void initMapLocation() {
        mlocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // With repeated mode and a 2000 ms interval, a fix arrives about every 2 s.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Only error code 0 counts as a fix. Any other code is logged, and the
                    // previous province and city are kept.
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        aMapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果
                        // tvCity shows the located city, while tvProvince and tvCities show the
                        // area picked in the dialog.
                        tvCity.setText(aMapLocation.getCity());
                        city = aMapLocation.getCity();
                        province = aMapLocation.getProvince();
                        // Later fixes still overwrite city and province, but after the first
                        // successful load or a picked area the shop list is not fetched again
                        // here.
                        if (!isGain) {
                            // If the shop request fails or returns a non-success code, isGain
                            // stays false, so the next fix about 2 s later sends the request
                            // again.
                            doRequest(TYPE_CITY, HttpEngine.RequestMethod.POST, UrlConfig.Shop.FIND_ALL, shopParams());
                        }
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        };
        mlocationClient.setLocationListener(mLocationListener);
    }

    @Override
    protected void addListener() {
        // Both labels open the same area dialog.
        tvProvince.setOnClickListener(this);
        tvCities.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_province:
            case R.id.tv_cities:
                showAreaDialog();
                break;
        }
    }

    private void showAreaDialog() {
        // 如果没有加载成功
        if (regions == null || regions.size() == 0) {
            CommonUtils.showToast("暂无省份信息");
            return;
        }

        ArrayList<String> provinces = new ArrayList<>();
        for (Region region : regions) {
            provinces.add(region.getProvince());
        }

        // The city wheel starts with the first province's cities, matching the province wheel's
        // default index 0.
        List<String> cities = regions.get(0).getCities();
        ArrayList<String> cities_arr = new ArrayList<>();
        for (String city : cities)
            cities_arr.add(city);

        // showDialog must run first. It calls initWheelView, which creates new wheel views, and
        // the resetData calls below must reach those new wheels.
        showDialog();
        wheelProvince.resetData(provinces);
        wheelCity.resetData(cities_arr);

        wheelProvince.setDefault(0);
        wheelCity.setDefault(0);

        // Opening the dialog replaces the located province and city with the first entries.
        // Confirming then overwrites them from the wheels.
        if (provinces.size() != 0)
            province = provinces.get(0);
        if (cities.size() != 0)
            city = cities.get(0);
    }

    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        // The dialog is dismissed for every response, including null and error responses.
        loadingDialog.dissmis();
        if (res == null) {
            CommonUtils.showToast("网络异常！");
            return;
        }
        // fastjson's getIntValue yields 0 when responseCode is absent.
        int responseCode = res.getIntValue("responseCode");
        switch (responseCode) {
            case ResponseCode.SUCCESS:
                if (type == TYPE_CITY) {
                    // The data field holds a JSON array string, which is parsed into Shop objects.
                    List<Shop> shop = JSON.parseArray(res.getString("data"), Shop.class);
                    data.clear();
                    data.addAll(shop);
                    adapter.notifyDataSetChanged();
                    // Setting isGain stops later location fixes from requesting shops again.
                    isGain = true;
                }
                if (type == TYPE_REGION) {
                    List<Region> region = JSON.parseArray(res.getString("data"), Region.class);
                    regions.clear();
                    regions.addAll(region);
                }
                break;
            default:
                // Any code other than SUCCESS shows the server's msg text.
                CommonUtils.showToast(res.getString("msg"));
                break;
        }
    }

    /**
     * The request body is a single form field named data, holding a JSON object with province and
     * city keys.
     */
    private RequestParams shopParams() {
        JSONObject jb = new JSONObject();
        RequestParams requestParams = new RequestParams();
        jb.put("province", province);
        jb.put("city", city);
        requestParams.put("data", jb.toString());
        return requestParams;
    }

    @Override
    public void onPause() {
        super.onPause();
        // This stops the 2 s location updates while the fragment is paused.
        mlocationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mlocationClient.onDestroy();
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // Each call builds a new dialog with new wheel views, so the wheel fields always refer to
        // the most recent dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle("请选择身份和对应的城市")
                .setView(initWheelView())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        province = wheelProvince.getSelectedText();
                        city = wheelCity.getSelectedText();
                        // The picked area's shops stay listed; later location fixes ask none.
                        isGain = true;
                        doRequest(TYPE_CITY, HttpEngine.RequestMethod.POST, UrlConfig.Shop.FIND_ALL, shopParams());
                        loadingDialog.show();
                        tvProvince.setText(province);
                        tvCities.setText(city);
                    }
                })
                .show();
    }

    /**
     * 初始化dialog上的控件
     */
    private View initWheelView() {
        // The layout is inflated without a parent because AlertDialog.setView attaches it.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_area, null);
        wheelProvince = (WheelView) rootView.findViewById(R.id.wheel_province);
        wheelCity = (WheelView) rootView.findViewById(R.id.wheel_city);
        // The wheels start empty, so both getListSize checks are false here. showAreaDialog fills
        // the wheels right after the dialog is shown.
        wheelProvince.setData(new ArrayList<String>());
        if (wheelProvince.getListSize() != 0)
            wheelProvince.setDefault(0);

        wheelCity.setData(new ArrayList<String>());
        if (wheelCity.getListSize() != 0)
            wheelCity.setDefault(0);

        wheelProvince.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                province = text;

                // The province wheel lists regions in the same order as the regions list. For
                // example, picking the third province (id 2) loads the cities of regions.get(2).
                Region region = regions.get(id);
                ArrayList<String> cities = new ArrayList<>();
                for (String city : region.getCities())
                    cities.add(city);

                // If the region has no cities, city keeps its previous value, but the wheel is
                // still cleared.
                if (cities.size() != 0)
                    city = cities.get(0);

                Message msg = new Message();
                msg.what = TYPE_REGION;
                msg.obj = cities;
                mHandler.sendMessage(msg);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        wheelCity.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // City changes only when a scroll ends. If the user never scrolls, city keeps the
                // value set when the province changed or when the dialog opened.
                city = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        return rootView;
    }
}
