/*
 * Wraps a spinner ProgressDialog that shows a message. initDialog must be called before show or
 * dissmis, since both use the dialog it creates, and calling it again replaces that dialog.
 */
package cn.solmevia.samsungshop.views;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private ProgressDialog progressDialog;

    public void initDialog(Context context,String msg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
    }
    public void show(){
        progressDialog.show();
    }
    public void dissmis(){
        progressDialog.dismiss();
    }
}
