/*
 * Serves as a RecyclerView holder for a row that has a title and a detail text, exposed as public
 * fields for the adapter.
 */
package cn.velsavo.view.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;

public class ItemTopViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_top_title)
    public TextView itemTopTitle;
    @BindView(R.id.item_top_detail)
    public TextView itemTopDetail;

    public ItemTopViewHolder(View itemView) {
        super(itemView);
        // If either text view is missing from itemView, the constructor throws.
        ButterKnife.bind(this, itemView);
    }

}
