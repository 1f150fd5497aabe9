/*
 * Serves as a RecyclerView row holder that exposes one item's image, text and like/dislike views
 * as public fields, so an adapter can fill them directly.
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.view.imagview.RoundImageView;

public class ItemBestViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_icon_master)
    public RoundImageView itemIconMaster;
    @BindView(R.id.item_icon_person)
    public RoundImageView itemIconPerson;
    @BindView(R.id.item_name)
    public TextView itemName;
    @BindView(R.id.item_image)
    public RoundImageView itemImage;
    @BindView(R.id.item_like_image)
    public ImageView itemLikeImage;
    @BindView(R.id.item_like_count)
    public TextView itemLikeCount;
    @BindView(R.id.item_match_like)
    public ImageView itemMatchLike;
    @BindView(R.id.item_match_dislike)
    public ImageView itemMatchDislike;

    public ItemBestViewHolder(View itemView) {
        super(itemView);
        // Binding happens in the constructor, so every field is set before the adapter uses the
        // holder. A missing id or a view of the wrong type makes ButterKnife throw here.
        ButterKnife.bind(this, itemView);
    }

}
