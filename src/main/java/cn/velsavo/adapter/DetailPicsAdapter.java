/*
 * Shows pictures in a RecyclerView, one rounded image per Pic loaded by Picasso from getPic. A tap
 * on an image is passed with its position to a listener that may not be set. update replaces the
 * list and redraws all rows.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.bean.Pic;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.imagview.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class DetailPicsAdapter extends RecyclerView.Adapter<DetailPicsAdapter.ViewHolder> {
    private Context mContext;
    private List<Pic> data;
    /**
     * Optional; taps do nothing while it is null. It is read at tap time, so setting it after rows
     * are bound still takes effect.
     */
    private DetailPicsAdapter.OnClicklistener mListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_pic)
        RoundImageView itemPic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemPic.setType(1);
            // The corner radius is 4 dp converted to pixels, so it scales with screen density.
            itemPic.setRoundRadius(DensityUtil.dip2px(4));
        }
    }


    public DetailPicsAdapter(List<Pic> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }


    public void update(List<Pic> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_pic, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(contentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Picasso.get()
                .load(data.get(position).getPic())
                .into(holder.itemPic);
        // The listener receives the position captured at bind time, which notifyDataSetChanged
        // refreshes when it rebinds the rows.
        holder.itemPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.jump(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClicklistener(OnClicklistener listener) {
        this.mListener = listener;
    }

    public interface OnClicklistener {
        void jump(int position);
    }
}
