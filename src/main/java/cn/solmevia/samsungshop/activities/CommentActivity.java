/*
 * Screen where the user gives a score and writes a review for a purchased commodity, optionally
 * adding photos. Photos come from the camera or the gallery through popupListener and
 * onActivityResult; each is shown in the grid at once and uploaded as it arrives. onRequstResult
 * then records the server path of an uploaded photo in pic, or removes the photo from the grid if
 * the upload failed. release checks the text and the score, joins the paths with commas and posts
 * the review built by addParams; a successful post closes the screen.
 */
package cn.solmevia.samsungshop.activities;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.Listeners.ScrollViewListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.adapter.CommentPhotoAdapter;
import cn.solmevia.samsungshop.base.BaseActivity;
import cn.solmevia.samsungshop.constant.ResponseCode;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.KeyUtil;
import cn.solmevia.samsungshop.views.LoadingDialog;
import cn.solmevia.samsungshop.views.NoScrollGridView;
import cn.solmevia.samsungshop.views.PopupPhoto;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseActivity implements RatingBar
        .OnRatingBarChangeListener, OnPopupListenter,ScrollViewListener{
    /**
     * File name in the root of external storage where the camera writes its photo, through
     * imageUri.
     */
    private static final String SUFFIX = "head.png";
    /**
     * Base string for the cache location; the gallery branch writes a file here, and setPicToView
     * also derives its upload file name from it.
     */
    private String path = Environment.getExternalStorageDirectory() + "/YouJa/cache";
    /**
     * Request type codes handed to doRequest and returned to onRequstResult, so a review post
     * (ADD) can be told apart from a photo upload (IMAGE_TYPE).
     */
    private static final int ADD=5;
    private final int IMAGE_TYPE = 2;
    private LoadingDialog dialog;
    /**
     * bitmaps and pic are indexed together: onScroll removes the same position from both. pic only
     * grows when an upload succeeds, and a photo whose upload fails or cannot start (storage not
     * mounted) is removed from bitmaps again.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> pic = new ArrayList<>();
    private CommentPhotoAdapter adapter;
    /**
     * Comma-joined upload paths sent as "pics"; it stays null when no photo has been uploaded, and
     * is then sent as null.
     */
    private String pics = null;
    /**
     * Camera output target; onActivityResult reads the photo back from it, and imageParams uploads
     * the file behind it.
     */
    private Uri imageUri = Uri.fromFile(new File(Environment
            .getExternalStorageDirectory(), SUFFIX));
    @Bind(R.id.iv_return)
    ImageView ivReturn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;
    @Bind(R.id.tv_rating)
    TextView tvRating;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    @Bind(R.id.et_content)
    EditText etContent;
    /**
     * Integer progress of the rating bar; it stays 0 until the user rates, and release refuses any
     * value of 0 or below.
     */
    private int progress;
    /**
     * The commodity and order ids arrive as intent extras KEY_ONE and KEY_TOW and are sent
     * unchanged with the review.
     */
    private String commodityId;
    private String buyOrderId;
    /**
     * Shown while the review is being posted; the separate LoadingDialog dialog covers photo
     * uploads.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initVariables() {
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("正在发布评论，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        commodityId = this.getIntent().getStringExtra(KeyUtil.KEY_ONE);
        buyOrderId = this.getIntent().getStringExtra(KeyUtil.KEY_TOW);
        dialog = new LoadingDialog();
        dialog.initDialog(this, "正在加载...");

        // The adapter is built on bitmaps, so each add or remove there is followed by
        // notifyDataSetChanged to redraw the grid; this activity is set as both of the adapter's
        // listeners.
        adapter = new CommentPhotoAdapter(this, bitmaps);
        adapter.setDataIdListenter(this);
        adapter.setImageListenter(this);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void aadListenter() {
        tvComplete.setOnClickListener(this);
        ratingBar.setOnRatingBarChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_complete:
                release();
                break;
        }
    }

    /**
     * Checks run in order: the review text must not be empty, then a score must be set. Only then
     * are paths joined and the post sent.
     */
    private void release() {
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            CommonUtils.showToast("标题栏不能为空");
        } else if (progress<=0){
            CommonUtils.showToast("请打分!");
        }else {
            if (pic.size()>0){
                // pics is reassigned at i == 0, so a second release after a failed post does not
                // repeat paths; for example, pic ["p1","p2","p3"] gives "p1", then "p1,p2", then
                // "p1,p2,p3".
                for (int i = 0; i < pic.size(); i++) {
                    if (i==0){
                        pics = pic.get(i);
                    }else {
                        pics = pics +","+pic.get(i);
                    }
                }
            }
            loadingDialog.show();
            doRequest(ADD, HttpEngine.RequestMethod.POST,UrlConfig.Comment.COMMENT_ADD,addParams());
        }
    }

    /**
     * The whole review goes out as one JSON string under the "data" parameter. It reads
     * MyApplication.mUser.getId(), so a user must be set before release reaches this point.
     */
    private RequestParams addParams(){
        JSONObject jb = new JSONObject();
        RequestParams params = new RequestParams();
        jb.put("userId",MyApplication.mUser.getId());
        jb.put("buyOrderId",buyOrderId);
        jb.put("commodityId",commodityId);
        jb.put("score",progress);
        jb.put("content",etContent.getText().toString());
        jb.put("pics",pics);
        params.put("data",jb.toString());
        return params;
    }
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean
            fromUser) {
        // Stores the bar's integer progress rather than the float rating, and shows that number as
        // the score.
        progress = ratingBar.getProgress();
        tvRating.setText(progress + " 分");
    }

    /**
     * Hides the soft keyboard first. Tag 1 starts the camera with output to imageUri (request 1),
     * tag 2 opens the gallery picker for images (request 2), and tag 3 opens the PopupPhoto
     * chooser with this activity as its listener.
     */
    @Override
    public void popupListener(int tag) {
        View view = getWindow().peekDecorView();
        this.hideSoftInputFromWindow(view);
        if (tag == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1);
        } else if (tag == 2) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, 2);
        } else if (tag == 3) {
            PopupPhoto popupPhotoView = new PopupPhoto(this);
            popupPhotoView.setListenter(this);
            popupPhotoView.showPopupWindow(this, tvTitle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 match those started in popupListener; other codes and cancelled
        // results only reach super.onActivityResult.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera photo is read back at full size from imageUri for the grid, while
                    // the upload sends the file itself through imageParams.
                    bitmaps.add(getBitmapFromUri(imageUri));
                    adapter.notifyDataSetChanged();
                    dialog.show();
                    doRequest(IMAGE_TYPE, HttpEngine.RequestMethod.POST,
                            UrlConfig.Image.UP_IMAGE, imageParams());
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // 从相册读取选中的图片
                        ContentResolver cr = this.getContentResolver();
                        BitmapFactory.Options options = new BitmapFactory
                                .Options();
                        options.inJustDecodeBounds = false;
                        // inSampleSize 2 halves each dimension of the grid copy, so a 4000x3000
                        // photo is decoded as 2000x1500 and uses about a quarter of the memory.
                        options.inSampleSize = 2;

                        Bitmap image = null;
                        try {
                            InputStream in = cr.openInputStream(uri);
                            image = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            // A picked item that is no readable image is not added.
                            if (image == null) {
                                // This break leaves the switch, not the method, so
                                // super.onActivityResult still runs.
                                break;
                            }
                            // The decoded copy is written as a JPEG at quality 100 to path,
                            // creating the parent folder first if the file does not exist yet.
                            File file = new File(path);
                            if (!file.exists()) {
                                file.getParentFile().mkdirs();
                            }
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        bitmaps.add(image);
                        // The upload uses a second, full-size decode of the same uri, not the
                        // half-size copy that was just added to the grid.
                        setPicToView(getBitmapFromUri(uri));
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        //继续保留上一级的属性和方法
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将照片保存到SD上并上传
     */
    private void setPicToView(Bitmap mBitmap) {
        // If storage is not mounted, nothing is written or uploaded and no dialog is shown; the
        // photo just added to bitmaps is dropped, so bitmaps and pic stay indexed together.
        String sdStatus = Environment.getExternalStorageState();

        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            bitmaps.remove(bitmaps.size() - 1);
            return;
        }
        FileOutputStream out = null;
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        // path has no trailing slash, so this is "YouJa/cacheimage.jpg" in external storage, next
        // to the folder rather than inside it.
        String fileName = path + "image.jpg";// 保存路径

        try {
            out = new FileOutputStream(fileName);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);// 把数据写入文件
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭流
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The dialog is shown only when storage is mounted and the request is sent. If the JPEG
        // file is missing, put throws FileNotFoundException, which is logged, and the request goes
        // out without a file.
        dialog.show();
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(path + "image.jpg"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        doRequest(IMAGE_TYPE, HttpEngine.RequestMethod.POST,
                UrlConfig.Image.UP_IMAGE, params);

    }

    /**
     * Closes the dialog of a failed request. A photo whose upload failed leaves the grid, so
     * bitmaps and pic stay indexed together.
     */
    private void dismissFailed(int type) {
        if (type==IMAGE_TYPE) {
            dialog.dissmis();
            // Removing the last entry relies on the failed upload being the photo that was added
            // most recently.
            bitmaps.remove(bitmaps.size() - 1);
            adapter.notifyDataSetChanged();
        }
        if (type==ADD){
            loadingDialog.dismiss();
        }
    }

    /**
     * 处理服务器端返回的结果
     */
    @Override
    protected void onRequstResult(int type, JSONObject res) {
        // A null res means the request itself failed, and is handled as any other failure.
        super.onRequstResult(type, res);
        if (res == null) {
            dismissFailed(type);
            CommonUtils.showToast("网络异常！");
            return;
        }
        int responseCode = res.getIntValue("responseCode");
        switch (responseCode) {
            case ResponseCode.SUCCESS:
                //图片上传成功
                if (type==IMAGE_TYPE) {
                    dialog.dissmis();
                    // The server returns the stored path in "data". pic gains entries only here,
                    // so its order follows the order in which uploads succeed.
                    String filepath = res.getString("data");
                    pic.add(filepath);
                }
                if (type==ADD){
                    loadingDialog.dismiss();
                    CommonUtils.showToast("评论成功!");
                    // After a successful post the activity closes, and the review is not kept on
                    // screen.
                    finish();
                }
                break;
            default:
                dismissFailed(type);
                // Any code other than SUCCESS runs the same cleanup as a network failure, and the
                // server's "msg" is shown.
                CommonUtils.showToast(res.getString("msg"));
                break;
        }
    }

    /**
     * Decodes the full-resolution image through the content resolver; any exception is logged and
     * gives null.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    private RequestParams imageParams() {
        RequestParams requestParams = new RequestParams();
        File file = new File(imageUri.getPath());
        // This check passes unless the path is an existing directory. If the file does not exist,
        // put throws FileNotFoundException, which is logged, and an empty parameter set is
        // returned.
        if (file.exists() || !file.isDirectory()) {
            try {
                requestParams.put("file", file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return requestParams;
    }

    @Override
    public void onScroll(int position) {
        // position must be valid in both bitmaps and pic.
        bitmaps.remove(position);
        pic.remove(position);
        // Both lists shrink by one at the same index, and the grid is then redrawn from bitmaps.
        adapter.notifyDataSetChanged();
    }
}
