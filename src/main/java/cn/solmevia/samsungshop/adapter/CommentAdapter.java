/*
 * Fills one item_comment row per Comment: the author's avatar, nickname, formatted time, text,
 * score, an optional reply and a three-column grid of the comment's pictures. Avatars load through
 * the shared ImageLoader, with relative paths prefixed by UrlConfig.BASE_URL. Rows are reused
 * through a ViewHolder kept in the view's tag, so each field is written on every bind.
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

public class CommentAdapter extends MyBaseAdapter {

    public CommentAdapter(Context mContext, List<?> mData) {
        super(mContext, mData);
    }

    /**
     * Refers only to the picture adapter made by the latest getView call; each row's grid keeps
     * its own adapter.
     */
    private ImageAdapter imageAdapter;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // The holder is created and tagged only when a new row is inflated, and recycled rows read
        // it back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Elements must be Comment objects whose getUser() is non-null, since the avatar and name
        // lines call it directly.
        Comment comment = (Comment) mData.get(position);

        if (comment.getUser().getPhoto() == null) {
            // A null photo shows the no_loading placeholder, which also replaces any avatar a
            // recycled row still displayed.
            holder.imageView1.setImageResource(R.mipmap.no_loading);
        } else {
            String url = comment.getUser().getPhoto();
            UrlUtils utils = new UrlUtils();
            //相对路径时拼上服务器地址
            if (true == utils.judgeUrl(url)) {
                ImageLoader.getInstance().displayImage(url, holder.imageView1);
            } else {
                // For a relative path the server base address is put in front before loading.
                ImageLoader.getInstance().displayImage(UrlConfig.BASE_URL + url, holder.imageView1);
            }
        }
        holder.tvName.setText(comment.getUser().getNickName());
        holder.tvTime.setText(TimeUtils.formatTime(comment.getCreateTime()));
        holder.tvContent.setText(comment.getContent());
        // The score is shown after the fixed label, e.g. a score of 4 appears as 评分：4.
        holder.tvComment.setText("评分：" + String.valueOf(comment.getScore()));
        //如果有回复就显示， 没有回复就隐藏
        if (comment.getReply() != null && !comment.getReply().trim().isEmpty()) {
            // Reached only when the reply is non-empty after trim; a reply made only of spaces
            // takes the hide branch.
            holder.tvReply.setVisibility(View.VISIBLE);
            holder.tvReply.setText("客服回复："+comment.getReply());
        } else {
            holder.tvReply.setVisibility(View.GONE);
        }

        // A fresh ImageAdapter is built on every bind so the grid shows this comment's pictures,
        // not those of the row's previous comment.
        imageAdapter = new ImageAdapter(mContext,comment.getPics());
        // The column count is reapplied on each bind, so changing it here changes every row.
        holder.gridView.setNumColumns(3);
        holder.gridView.setAdapter(imageAdapter);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imageView1)
        RoundedImageView imageView1;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_reply)
        TextView tvReply;
        @Bind(R.id.grid_view)
        NoScrollGridView gridView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
