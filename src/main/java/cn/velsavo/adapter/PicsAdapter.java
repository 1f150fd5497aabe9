/*
 * Shows a fixed number of picture slots: positions inside data show a picture and the rest show an
 * add tile. The add flag decides whether picture slots get a delete button. Taps go to the
 * OnClicklistener as add(position) or delete(position), and update swaps the list and redraws
 * every slot.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.bean.Pic;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.imagview.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PicsAdapter extends RecyclerView.Adapter<PicsAdapter.ViewHolder> {

    private List<Pic> data;

    private Context mContext;

    /**
     * Always used as the item count, whatever the size of data. With 3 pictures and MaxCount 9,
     * positions 0–2 are pictures and 3–8 are add tiles, and pictures at index MaxCount or beyond
     * are not shown.
     */
    private int MaxCount;

    private Boolean add;

    public PicsAdapter(List<Pic> data, Context context, Boolean add,int MaxCount) {
        this.data = data;
        this.mContext = context;
        this.add = add;
        this.MaxCount = MaxCount;
    }

    public void update(List<Pic> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < data.size()) {
                holder.itemAddIv.setVisibility(View.GONE);
            // A holder bound before as an add slot keeps its background and tap otherwise.
            holder.itemPic.setBackground(null);
            holder.itemView.setOnClickListener(null);
            if (data.get(position).getPic().contains("http")) {
                Picasso.get().load(data.get(position).getPic()).into(holder.itemPic);
            } else {
                Picasso.get().load("file://" + data.get(position).getPic()).into(holder.itemPic);
            }

            if (add) {
                holder.itemDelete.setVisibility(View.VISIBLE);
                holder.itemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // Reports the position captured at bind, which is the slot's index in
                            // data.
                            mListener.delete(position);
                        }
                    }
                });
            }
        } else {
            // Add tiles respond to taps even when add is false; only delete buttons depend on that
            // flag.
            holder.itemDelete.setVisibility(View.GONE);
            holder.itemAddIv.setVisibility(View.VISIBLE);
            holder.itemPic.setBackground(mContext.getResources().getDrawable(R.drawable.shape_background_corner4));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.add(position);
                    }
                }
            });
        }
        // Picture slots skip the delete branch when add is false, so this is where they hide their
        // delete button.
        if (!add){
            holder.itemDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return MaxCount;
    }

    public interface OnClicklistener {
        abstract void add(int position);

        abstract void delete(int position);
    }

    private OnClicklistener mListener;

    public void setOnClicklistener(OnClicklistener listener) {
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pic)
        public RoundImageView itemPic;

        @BindView(R.id.item_delete)
        public ImageView itemDelete;

        @BindView(R.id.item_add_iv)
        public ImageView itemAddIv;

        /**
         * The picture is round with type 1 and a 4dp radius, set once per holder.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemPic.setType(1);
            itemPic.setRoundRadius(DensityUtil.dip2px(4));
        }
    }

}
