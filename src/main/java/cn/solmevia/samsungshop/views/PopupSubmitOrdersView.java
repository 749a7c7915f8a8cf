/*
 * A side panel for choosing a product model before placing an order. The constructor fills in the
 * product name, the base price, and the image, which ImageLoader fetches from a server-relative
 * path. It also lists the given models through ModelAdapter. Picking a model in the list records
 * it and replaces the shown price with that model's price. Confirm refuses until a model is
 * picked; otherwise it stores the choice in MyApplication.mModel, closes the panel and notifies
 * the listener with 1.
 */
package cn.solmevia.samsungshop.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.ModelAdapter;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.Model;
import cn.solmevia.samsungshop.utils.CommonUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PopupSubmitOrdersView extends PopupWindow {

    private View conentView;
    private OnPopupListenter listenter;
    private List<Model> models = new ArrayList<>();
    private ModelAdapter mAdapter;
    float price;
    String name;
    String image;
    private Model selectedModel;

    public PopupSubmitOrdersView(final Activity context, List<Model> models, float price, String name, String image) {
        this.models = models;
        this.price = price;
        this.name = name;
        this.image = image;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popuwindow_submit_orders, null);
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        // On a 1080 px display this is 540 + 360 = 900 px, about five sixths of the width.
        this.setWidth(w / 2 + w / 3);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.PopWinAnimation);
        final TextView tvPrice = (TextView) conentView.findViewById(R.id.tv_price);
        // The base price is shown with a space after the currency sign, and a selected model's
        // price replaces it without one.
        tvPrice.setText("￥ " + String.valueOf(price));
        TextView tvName = (TextView) conentView.findViewById(R.id.tv_name);
        tvName.setText(name);
        RoundedImageView imageView = (RoundedImageView) conentView.findViewById(R.id.imageview);
        // image is a server-relative path, so it is appended to BASE_URL. The ImageLoader.init
        // call in MyApplication must already have run.
        String newImageUrl = UrlConfig.BASE_URL + image;
        ImageLoader.getInstance().displayImage(newImageUrl, imageView);
        NoScrollListView noScrollListView = (NoScrollListView) conentView.findViewById(R.id.no_list_view);
        ScrollView scrollView = (ScrollView) conentView.findViewById(R.id.scroll_view);
        scrollView.smoothScrollTo(0, 20);
        mAdapter = new ModelAdapter(context, models);
        noScrollListView.setAdapter(mAdapter);

        // selectedModel stays set for the life of this popup, so reopening it keeps the last pick
        // until another is chosen.
        mAdapter.setOnModelPopuwindowListener(new ModelAdapter.OnModelPopuwindowListener() {
            @Override
            public void onSelect(Model model) {
                selectedModel = model;
                tvPrice.setText("￥" + model.getPrice());

            }
        });
        TextView tvConfirm = (TextView) conentView.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedModel == null) {
                    CommonUtils.showToast("请选择型号");
                } else {
                    // The choice is stored before the listener runs, so the listener can already
                    // read it from MyApplication.mModel. The code 1 is the only value this popup
                    // sends.
                    MyApplication.mModel = selectedModel;
                    dismiss();
                    listenter.popupListener(1);
                }
            }
        });
    }

    public void showPopupWindow(Activity context, View parent) {
        if (!this.isShowing()) {
            // Shown against the right edge of the window that holds parent, with no offset.
            this.showAtLocation(parent, Gravity.RIGHT, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setListenter(OnPopupListenter listenter) {
        this.listenter = listenter;
    }
}
