/*
 * Shows pictures whose server paths are the elements of mData. getView reuses a recycled row
 * through the ViewHolder kept in its tag. It then asks ImageLoader to load BASE_URL plus the
 * element into that row's image view.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论图片（服务器相对路径）
 */
public class ImageAdapter extends MyBaseAdapter {

    public ImageAdapter(Context context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The element is joined to the base URL by string concatenation and is never cast, so it
        // can be any object whose string form is the path.
        ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + mData.get(position), holder.ivPic);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_pic)
        ImageView ivPic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
