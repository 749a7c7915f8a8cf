/*
 * A drop-down menu of five entries, a third of the screen wide, that reports which entry was
 * tapped. Each entry calls the listener set through setOnPopupListenter with its index and then
 * dismisses the popup. tv_one to tv_four give 0 to 3, and tv_time gives 4. showPopupWindow toggles
 * the popup: it opens below the anchor view shifted right, or closes if already shown.
 */
package cn.solmevia.samsungshop.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.R;

public class PopupCatalogue extends PopupWindow {

    private View conentView;
    private OnPopupListenter listenter;

    public PopupCatalogue(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popuwindow_catalogue, null);
        // On a 1080 px wide display, the popup is 1080 / 3 = 360 px wide.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(conentView);
        this.setWidth(w / 3);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup receive keys such as Back, and outside touches close it.
        // update applies these settings.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background draws nothing but still gives the window a background
        // drawable. On older platform versions, PopupWindow needs one to dismiss on an outside
        // touch.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);

        TextView tvOne = (TextView) conentView.findViewById(R.id.tv_one);
        TextView tvTwo = (TextView) conentView.findViewById(R.id.tv_two);
        TextView tvThree=(TextView)conentView.findViewById(R.id.tv_three);
        TextView tvFour = (TextView) conentView.findViewById(R.id.tv_four);
        TextView tvTime = (TextView) conentView.findViewById(R.id.tv_time);
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(0);
                dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(1);
                dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(2);
                dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(3);
                dismiss();
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(4);
                dismiss();
            }
        });
    }

    public void setOnPopupListenter(OnPopupListenter listener) {
        this.listenter = listener;
    }

    public void showPopupWindow(Activity context, View parent) {
        if (!this.isShowing()) {
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            // The x offset is w/2 + w/7 with integer division. On a 1080 px display that is 540 +
            // 154 = 694 px right of the anchor's left edge, with no vertical offset.
            this.showAsDropDown(parent, w/2+w / 7, 0);
        } else {
            this.dismiss();
        }
    }

}
