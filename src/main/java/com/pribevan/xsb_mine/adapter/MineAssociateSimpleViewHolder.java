/*
 * Fills a horizontal RecyclerView with a comment's image thumbnails, sized in density-independent
 * units, or with a single text hint when the comment is deleted. showCommentImages prepares the
 * list and installs a private adapter that chooses every row's view from the hint alone.
 */
package com.pribevan.xsb_mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pribevan.xsb_mine.R;
import com.pribevan.xsb_mine.bean.MineForumCommentBean;

import java.util.List;

public class MineAssociateSimpleViewHolder {

    /**
     * Shows the comment's images as thumbnails (smaller for the quoted parent comment); a deleted
     * comment's images are replaced by deletedHint. No images: rv stays as it is.
     */
    public static void showCommentImages(RecyclerView rv, List<MineForumCommentBean.Img> imgs, String deletedHint, boolean isParent) {
        // The list is left untouched here, including its visibility and any adapter set earlier,
        // so a deleted comment with no images shows no hint either.
        if (rv == null || imgs == null || imgs.isEmpty()) {
            return;
        }
        // An existing layout manager is kept, so a caller's own layout wins.
        if (rv.getLayoutManager() == null) {
            rv.setLayoutManager(new LinearLayoutManager(rv.getContext(), RecyclerView.HORIZONTAL, false));
        }
        // Converts 60 or 80 dp to pixels and rounds: at density 2.0 a parent thumbnail is 120 px
        // and a normal one 160 px.
        int size = Math.round((isParent ? 60 : 80) * rv.getResources().getDisplayMetrics().density);
        rv.setAdapter(new ImagesAdapter(imgs, deletedHint, size));
        rv.setVisibility(View.VISIBLE);
    }

    private static class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<MineForumCommentBean.Img> imgs;
        private final String deletedHint;
        private final int size;

        ImagesAdapter(List<MineForumCommentBean.Img> imgs, String deletedHint, int size) {
            this.imgs = imgs;
            this.deletedHint = deletedHint;
            this.size = size;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // The view kind depends only on deletedHint, not on viewType, so all rows of one
            // adapter are the same kind.
            if (deletedHint != null) {
                TextView textView = new TextView(parent.getContext());
                textView.setText(deletedHint);
                view = textView;
            } else {
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundResource(R.color.news_image_placeholder);
                view = imageView;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Text rows need no binding; image rows load the url at the same position.
            if (holder.itemView instanceof ImageView) {
                ImageView imageView = (ImageView) holder.itemView;
                Glide.with(imageView).load(imgs.get(position).url).into(imageView);
            }
        }

        @Override
        public int getItemCount() {
            // A deleted comment shows its hint once, whatever the image count.
            return deletedHint != null ? 1 : imgs.size();
        }
    }
}
