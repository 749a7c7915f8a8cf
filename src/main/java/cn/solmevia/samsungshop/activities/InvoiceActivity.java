/*
 * Edits the invoice setting kept in MyApplication: invoice 0 means an invoice is wanted and its
 * title is typed here, and 1 means none is wanted. initVariables fills the screen from the stored
 * values. Tapping the invoice row opens a single-choice dialog that writes the new choice back,
 * and the complete button checks the title before closing. The setting is global state, so
 * whatever is left there remains after this screen finishes.
 */
package cn.solmevia.samsungshop.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.utils.CommonUtils;

/**
 * 发票信息
 */
public class InvoiceActivity extends BaseActivity {

    @Bind(R.id.iv_return)
    ImageView ivReturn;//返回
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_invoice)
    LinearLayout llInvoice;//选择是否发票
    @Bind(R.id.et_title)
    EditText etTitle;// 发票抬头
    @Bind(R.id.tv_invoice)
    TextView tvInvoice;// 是否发票

    private AlertDialog dialog;
    /**
     * Index picked in the dialog but not yet confirmed. It is reset to the stored value each time
     * the dialog opens.
     */
    private int choice;
    @Bind(R.id.tv_complete)
    TextView tvComplete;

    @Override
    protected void aadListenter() {
        llInvoice.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
    }

    /**
     * Only 0 and 1 change the views; any other stored value leaves them as they are. A saved title
     * is shown only when an invoice is wanted. This method reads bound views, so it needs the
     * binding done first.
     */
    @Override
    protected void initVariables() {
        if (MyApplication.invoice==0) {
            tvInvoice.setText("需要");
            etTitle.setEnabled(true);
            if (MyApplication.invoiceText!=null) {
                etTitle.setText(MyApplication.invoiceText);
            }
        }
        if (MyApplication.invoice==1) {
            tvInvoice.setText("不需要");
            etTitle.setEnabled(false);
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_invoice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                setComplete();
                break;
            case R.id.ll_invoice:
                changInvoice();
                break;
        }
    }

    /**
     * With invoice 0, an empty title keeps the screen open with a toast; otherwise the title is
     * stored and the screen closes. With any other value the screen closes at once, and any
     * earlier title stays in MyApplication.invoiceText.
     */
    private void setComplete() {
        if (MyApplication.invoice==0) {
            if (TextUtils.isEmpty(etTitle.getText())) {
                CommonUtils.showToast("请输入抬头信息");
            }else {
                MyApplication.invoiceText=etTitle.getText().toString();
                finish();
            }
        }else {
            finish();
        }
    }

    private void changInvoice() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择是否需要发票");
        // The stored invoice value is also the preselected index in the two-item list, so 0 checks
        // 需要 and 1 checks 不需要.
        choice=MyApplication.invoice;
        // A tap only marks the index; MyApplication.invoice takes it when 确定 is pressed.
        builder.setSingleChoiceItems(new String[]{"需要", "不需要"},  MyApplication.invoice, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                choice=which;
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stores the choice and refreshes the views from it. The title itself is saved
                // later, in setComplete.
                MyApplication.invoice=choice;
                if (MyApplication.invoice==0) {
                    tvInvoice.setText("需要");
                    etTitle.setEnabled(true);
                    CommonUtils.showToast("请输入需要发票的抬头!");
                }
                if (MyApplication.invoice==1) {
                    tvInvoice.setText("不需要");
                    etTitle.setEnabled(false);
                }
            }
        });
        // Cancelling drops the pending choice; MyApplication.invoice and the views keep their old
        // state.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog=builder.create();
        dialog.show();
    }
}
