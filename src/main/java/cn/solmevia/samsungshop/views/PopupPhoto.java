/*
 * Builds a full-width popup from the popuwindow_photo layout in its constructor and shows it at
 * the bottom of a parent view: the camera and album rows pass their code to the listener and then
 * close the popup, while cancel only closes it. setListenter has to be called before either of
 * those rows is clicked, since their handlers call the listener directly.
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
import android.widget.TextView;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.R;

/**
 * 选择拍照或者相册的popup: 1 camera, 2 album.
 */
public class PopupPhoto extends PopupWindow {

    private View conentView;
    private OnPopupListenter listenter;

    public PopupPhoto(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popuwindow_photo, null);
        this.setContentView(conentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let the back key or a touch outside the window close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A background drawable, here fully transparent, is what lets outside touches dismiss the
        // window on older Android versions.
        this.setBackgroundDrawable(dw);

        TextView tvCamera = (TextView) conentView.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) conentView.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) conentView.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(1);
                dismiss();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.popupListener(2);
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setListenter(OnPopupListenter listener) {
        this.listenter = listener;
    }

    /**
     * Acts as a toggle: a second call while it is showing closes it instead.
     */
    public void showPopupWindow(Activity context, View parent) {
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

}
