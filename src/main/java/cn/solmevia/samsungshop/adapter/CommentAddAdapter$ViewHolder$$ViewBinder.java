/*
 * Binds the seven views of a comment row to a CommentAddAdapter.ViewHolder and nulls them on
 * unbind; it mirrors the CommentAdapter binder because both adapters inflate item_comment.
 */
package cn.solmevia.samsungshop.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.views.NoScrollGridView;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommentAddAdapter$ViewHolder$$ViewBinder<T extends CommentAddAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required: findRequiredView fails with the quoted field name if the row lacks it,
    // then castView returns the view as the field's declared type.
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    // The grid must be a NoScrollGridView in the layout, since that is the type the field expects.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
  }

  /**
   * Setting the fields back to null releases the row's views from the holder.
   */
  @Override
  public void unbind(T target) {
    // Nulls are written in the same order the fields were bound, one per bound view.
    target.imageView1 = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvContent = null;
    target.tvReply = null;
    target.gridView = null;
  }
}
