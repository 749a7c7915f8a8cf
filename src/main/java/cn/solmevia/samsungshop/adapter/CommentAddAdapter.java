/*
 * Fills one item_comment row per Comment with the author's avatar, nickname, formatted time, text,
 * score, an optional reply and a three-column picture grid. Avatars load through the shared
 * ImageLoader, with relative paths given the UrlConfig.BASE_URL prefix. Unlike CommentAdapter, it
 * also calls notifyLoadingMore with each position once the row is filled. Rows are reused through
 * a ViewHolder kept in the view's tag.
 */
package cn.solmevia.samsungshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.base.MyBaseAdapter;
import cn.solmevia.samsungshop.global.UrlConfig;
import cn.solmevia.samsungshop.model.Comment;
import cn.solmevia.samsungshop.utils.TimeUtils;
import cn.solmevia.samsungshop.utils.UrlUtils;
import cn.solmevia.samsungshop.views.NoScrollGridView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品评论界面
 */

public class CommentAddAdapter extends MyBaseAdapter {

    public CommentAddAdapter(Context mContext, List<?> mData) {
        super(mContext, mData);
    }

    /**
     * Refers only to the adapter from the most recent getView call; each row's grid keeps its own.
     */
    private ImageAdapter imageAdapter;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A holder is made and stored in the tag only for newly inflated rows, so everything below
        // is rewritten on every call to clear what a recycled row showed.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The data must hold Comment objects with a non-null user, since getUser() is called
        // directly below.
        Comment comment = (Comment) mData.get(position);

        if (comment.getUser().getPhoto() == null) {
            // A null photo falls back to the no_loading image, which also replaces a recycled
            // row's old avatar.
            holder.imageView1.setImageResource(R.mipmap.no_loading);
        } else {
            String url = comment.getUser().getPhoto();
            UrlUtils utils = new UrlUtils();
            //相对路径时拼上服务器地址
            if (true == utils.judgeUrl(url)) {
                ImageLoader.getInstance().displayImage(url, holder.imageView1);
            } else {
                // For a relative path the server base address is prepended before loading.
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + url, holder.imageView1);
            }
        }
        holder.tvName.setText(comment.getUser().getNickName());
        holder.tvTime.setText(TimeUtils.formatTime(comment.getCreateTime()));
        holder.tvContent.setText(comment.getContent());
        // The score follows the fixed label, so a score of 5 shows as 评分：5.
        holder.tvComment.setText("评分：" + String.valueOf(comment.getScore()));
        //如果有回复就显示， 没有回复就隐藏
        if (comment.getReply() != null && !comment.getReply().trim().isEmpty()) {
            // Only non-blank replies get here; a reply of only whitespace trims to empty and is
            // hidden instead.
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText("客服回复："+comment.getReply());
        } else {
            holder.tvReply.setVisibility(View.GONE);
        }
        // A new ImageAdapter per bind keeps the grid on this comment's pictures rather than the
        // previous ones.
        imageAdapter = new ImageAdapter(mContext,comment.getPics());
        // The three-column layout is set each time a row is bound, for every row alike.
        holder.gridView.setNumColumns(3);
        holder.gridView.setAdapter(imageAdapter);

        //加载更多
        notifyLoadingMore(position);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imageView1)
        RoundedImageView imageView1;//头像
        @Bind(R.id.tv_name)
        TextView tvName;//名字
        @Bind(R.id.tv_time)
        TextView tvTime;//时间
        @Bind(R.id.tv_comment)
        TextView tvComment;//评分
        @Bind(R.id.tv_content)
        TextView tvContent;//内容
        @Bind(R.id.tv_reply)
        TextView tvReply;//回复
        @Bind(R.id.grid_view)
        NoScrollGridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
