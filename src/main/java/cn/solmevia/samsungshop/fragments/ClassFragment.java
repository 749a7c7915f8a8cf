/*
 * Shows a two-level category browser: a list of top categories beside a three-column grid of the
 * selected category's children. During setup it fetches all categories with one POST while a
 * loading dialog is shown. The reply fills the list and puts the first category's children in the
 * grid. Picking a category in the list is reported through categorListenter, which swaps the
 * grid's contents. A tap on the "all" row opens CatalogueActivity with a Category that carries
 * only a name.
 */
package cn.solmevia.samsungshop.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnCategorListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.activities.CatalogueActivity;
import cn.solmevia.samsungshop.adapter.CategoryAdapter;
import cn.solmevia.samsungshop.adapter.ClassAdapter;
import cn.solmevia.samsungshop.base.BaseFragment;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Category;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.views.LoadingDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment  implements OnCategorListenter{

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.grid_view)
    GridView gridView;
    @Bind(R.id.lv_category)
    ListView lvCategory;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_all)
    LinearLayout llAll;
    /**
     * The grid adapter shares the data list, so changing data and then notifying the adapter
     * refreshes the grid.
     */
    private ClassAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Holds the top-level categories; it is shared with mAdapter and filled from the server reply.
     */
    private List<Category>categories=new ArrayList<>();
    /**
     * Holds the children of the selected category; it is shared with the grid adapter.
     */
    private  List<Category> data=new ArrayList<>();

    private CategoryAdapter mAdapter;

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_class, container, false);
        return view;
    }

    @Override
    protected void addListener() {
        llAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_all:
                Intent intent=new Intent(getActivity(), CatalogueActivity.class);
                // The Category has only its name set, and the catalogue screen receives it under
                // KEY_ONE.
                Category category=new Category();
                category.setName("全部商品");
                intent.putExtra(KeyUtil.KEY_ONE,category);
                getActivity().startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Request code for the category fetch; it is the only request this fragment sends, so
     * onRequstResult does not check type.
     */
    private int CLASSTYPE = 1;

    @Override
    protected void initVariables() {
        //初始化grid
        initGridView();
        loadingDialog=new LoadingDialog();
        loadingDialog.initDialog(getActivity(),"加载中...");
        // The reply arrives later; initGridView has already run, so mAdapter and adapter both
        // exist when onRequstResult notifies them.
        doRequest(CLASSTYPE, HttpEngine.RequestMethod.POST, UrlConfig.Category.FINDALL, null);
        loadingDialog.show();
    }


    @Override
    protected void onRequstResult(int type, JSONObject res) {
        super.onRequstResult(type, res);
        // The dialog is dismissed on every reply, whether the request succeeded or failed.
        loadingDialog.dissmis();
        if (res == null) {
            CommonUtils.showToast("网络异常！");
        } else {
            int responseCode = res.getIntValue("responseCode");
            switch (responseCode) {
                case ResponseCode.SUCCESS:
                    categories.clear();
                    // The "data" field holds a JSON array of Category objects.
                    categories.addAll(JSON.parseArray(res.getString("data"), Category.class));
                    mAdapter.notifyDataSetChanged();
                    data.clear();
                    // If the reply holds no categories, the grid stays empty because data was
                    // cleared just above; otherwise it shows the first category's children.
                    if(categories.size()>0){
                        data.addAll(categories.get(0).getChildCategories());
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    CommonUtils.showToast(res.getString("msg"));
                    break;
            }
        }
    }

    /**
     * 初始化grid
     */
    private void initGridView(){
        mAdapter=new CategoryAdapter(getActivity(),categories);
        lvCategory.setAdapter(mAdapter);
        mAdapter.setListenter(this);
        // Sets the grid to three columns before its adapter is attached.
        gridView.setNumColumns(3);
        adapter=new ClassAdapter(getActivity(),data);
        gridView.setAdapter(adapter);
    }

    @Override
    public void categorListenter(List<Category> list) {
        //给grid中填充数据
        data.clear();
        // Replaces the grid contents instead of adding to them, so only the children of the newly
        // picked category are shown.
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
