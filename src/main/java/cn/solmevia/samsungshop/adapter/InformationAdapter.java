/*
 * Lists messages, each with a title, its content, a formatted creation time and a delete word. The
 * caller supplies one delete listener that all rows share. Each row's delete word carries its
 * Message as a tag, so that listener can tell from the clicked view which message to delete.
 * getView also calls notifyLoadingMore, so showing the last row can ask for the next page.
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
import cn.solmevia.samsungshop.model.Message;
import cn.solmevia.samsungshop.utils.TimeUtils;

import java.util.List;

/**
 * 消息列表Adapter
 */
public class InformationAdapter extends MyBaseAdapter {
    /**
     * Gets the delete word's clicks; the word's tag is the row's Message.
     */
    private View.OnClickListener onDelete;

    public InformationAdapter(Context context, List<? extends Object> data, View.OnClickListener onDelete) {
        super(context, data);
        this.onDelete = onDelete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_information, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every element of mData must be a Message, or this cast fails.
        Message message = (Message) mData.get(position);
        holder.tvTitle.setText(message.getTitle());
        holder.tvContent.setText(message.getContent());
        holder.tvTime.setText(TimeUtils.formatTime(message.getCreateTime()));
        // Set again on every call, so a recycled row's tag always points at the message that row
        // shows now.
        holder.tvDelete.setTag(message);
        holder.tvDelete.setOnClickListener(onDelete);
        // Called after the row is filled in. At the last position it calls the MyBaseAdapter
        // listener, unless a loading state has been set.
        notifyLoadingMore(position);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
