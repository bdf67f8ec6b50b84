/*
 * Shows the comments on a return as a list. The constructor keeps the list, each row is inflated
 * from item_return_comment, and binding sets the comment text and a date formatted by
 * DateUtility.getDate. The adapter never changes the list, so after the list changes, call a
 * notify method or set a new adapter.
 */
package com.renlario.returnorder.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.utility.DateUtility;

import java.util.List;

/**
 * Read-only rows for the comments on a return request: the text and the date it was written.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {
    private List<MyreturnOrderResponse.CommentsBean> list;

    public CommentsAdapter(List<MyreturnOrderResponse.CommentsBean> list) {
        // Keeps the reference, not a copy. A null list makes getItemCount throw, so pass an empty
        // list when there are no comments.
        this.list = list;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. Passing parent
        // still lets the row's own layout width and height apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_return_comment, parent, false);
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.txtComment.setText(list.get(position).getComment());
        // The stored created_at text is formatted by DateUtility.getDate before it is shown.
        holder.txtCommentDate.setText(DateUtility.getDate(list.get(position).getCreated_at()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView txtComment;
        private TextView txtCommentDate;

        public CommentViewHolder(View itemView) {
            super(itemView);
            // The two views are looked up once per holder, so binding does not search the row
            // again each time.
            txtComment = itemView.findViewById(R.id.txt_comment);
            txtCommentDate = itemView.findViewById(R.id.txt_comment_date);
        }
    }
}
