/*
 * Lists the picked review pictures as Bitmaps followed by one extra cell: an add button while
 * fewer than six are held, and an empty view once there are six. The add button calls the
 * OnPopupListenter's popupListener(3), and each photo's cancel icon passes its position to the
 * ScrollViewListener's onScroll, so both listeners must be set before the cells are tapped. Each
 * call inflates a fresh view, and convertView is not reused.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.solmevia.samsungshop.Listeners.OnPopupListenter;
import cn.solmevia.samsungshop.Listeners.ScrollViewListener;
import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.utils.CommonUtils;

import java.util.List;

/**
 * 评价图片列表，末尾带一个添加图片的按钮
 */

public class CommentPhotoAdapter extends MyBaseAdapter {
    /**
     * Set through setImageListenter and called from the add button.
     */
    private OnPopupListenter listenter;
    /**
     * Set through setDataIdListenter and told which photo's cancel icon was tapped.
     */
    private ScrollViewListener mListenter;
    public CommentPhotoAdapter(Context mContext, List<?> mData) {
        super(mContext, mData);
    }
    //在原来获取的数据基础上+1
    @Override
    public int getCount() {
        // A null list still yields one cell, the trailing add button; two pictures give three
        // cells.
        if (mData == null) {
            return 1;
        } else {
            return mData.size()+1;
        }
    }

    //返回在原来item的基础上+1
    @Override
    public Object getItem(int position) {
        return super.getItem(position+1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;

        // The extra cell sits at index mData.size(): with 2 pictures, positions 0 and 1 are photos
        // and position 2 is the add button.
        if (position == mData.size() && mData.size()<6) {
            //多添加一个添加图片的按钮
            view = mInflater.inflate(R.layout.layout_add_image,parent,false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is checked again when tapped, so a tap made after the list has
                    // reached six shows a toast instead.
                    if(mData.size()<6){
                        listenter.popupListener(3);
                    }else{
                        CommonUtils.showToast("最多选择六张图片");
                    }
                }
            });
        }else if(position == mData.size() && mData.size() == 6){
            // At exactly six pictures the trailing cell is a blank View, so no add button appears.
            view = new View(mContext);
        }else{
            view = mInflater.inflate(R.layout.item_comment_photo,parent,false);
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            // Elements are cast to Bitmap, so the list must hold only Bitmaps.
            ivPhoto.setImageBitmap((Bitmap) mData.get(position));
            ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final index captured when this cell was built, and it is
                    // handed on so the listener knows which picture's cancel icon was tapped.
                    mListenter.onScroll(position);
                }
            });
        }

        return view;
    }

    public void setImageListenter(OnPopupListenter listenter) {
        this.listenter = listenter;
    }

    public void setDataIdListenter(ScrollViewListener listenter){
        this.mListenter = listenter;
    }


}
