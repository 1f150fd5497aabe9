/*
 * Lists matched pet-and-owner pairs from a List of Matched, with one card of a single view type
 * per item. Binding fills the names and three images with Picasso and wires two taps that each
 * start a screen: the line icon opens a conversation and the large image opens pet details.
 * ButterKnife supplies the holder's views, which get their round-image settings once when the
 * holder is created.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.bean.Matched;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MatchedAdapter extends RecyclerView.Adapter{

    private List<Matched> data;

    private Context context;

    public MatchedAdapter(Context context, List<Matched> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MatchedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_matched, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MatchedViewHolder) {
            MatchedViewHolder matchedHolder = (MatchedViewHolder) holder;
            Matched bean = data.get(position);
            matchedHolder.itemPetName.setText(bean.getPetNickName());
            matchedHolder.itemUserName.setText(bean.getUserNickName());

            Picasso.get().load(bean.getPetAvatar()).placeholder(R.drawable.ic_pet_icon_default_150).error(R.drawable.ic_pet_icon_default_150).into(matchedHolder.itemIconPet);
            Picasso.get().load(bean.getUserAvatar()).placeholder(R.mipmap.user_icon_default_150).error(R.mipmap.user_icon_default_150).into(matchedHolder.itemIconUser);
            // The pet avatar also fills the large image, this time with no placeholder or error
            // image.
            Picasso.get().load(bean.getPetAvatar()).into(matchedHolder.itemImage);

            matchedHolder.itemLineImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Conversation's userId is filled with the pet's petInfoId, and the names
                    // and avatars are copied from the row.
                    Conversation conversation = new Conversation();
                    conversation.setUserId(bean.getPetInfoId());
                    conversation.setPetNickName(bean.getPetNickName());
                    conversation.setPetAvatar(bean.getPetAvatar());
                    conversation.setUserNickName(bean.getUserNickName());
                    conversation.setUserAvatar(bean.getUserAvatar());
                    Intent intent = new Intent(context, ConversationDetailActivity.class);
                    intent.putExtra("conversation", conversation);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            matchedHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts PetDetailPopupWindow as an activity, passing the pet id as
                    // indexUserId along with type 1 and matched 1. The item is read from data at
                    // tap time, using the position captured at bind.
                    Intent intent = new Intent(context, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", data.get(position).getPetInfoId());
                    bundle.putInt("type", 1);
                    bundle.putInt("matched",1);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class MatchedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        public RoundImageView itemImage;

        @BindView(R.id.item_user_name)
        public TextView itemUserName;

        @BindView(R.id.item_pet_name)
        public TextView itemPetName;

        @BindView(R.id.item_icon_pet)
        public RoundImageView itemIconPet;

        @BindView(R.id.item_icon_user)
        public RoundImageView itemIconUser;

        @BindView(R.id.item_line_image)
        public ImageView itemLineImage;

        /**
         * Views must be bound before they are configured. The two avatars get type 0 and the large
         * image gets type 1 with an 8dp radius, once per holder, and every later bind reuses them.
         */
        public MatchedViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemIconPet.setType(0);
            itemIconUser.setType(0);
            itemImage.setType(1);
            itemImage.setRoundRadius(DensityUtil.dip2px(8));

        }
    }

    public interface OnClickListener{
        public void onImageClick(int index);
    }

    private OnClickListener mClickListerner;

    public void setOnClickListener(OnClickListener clickListerner) {
        this.mClickListerner = clickListerner;
    }
}
