/*
 * Lists conversations in a RecyclerView. Each row shows the pet and user nicknames joined by an
 * ampersand, both avatars, and the text and time of the conversation's chat record. Tapping a row
 * copies the pet info id into the conversation's user id, then starts ConversationDetailActivity
 * with the conversation as an extra.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.activity.ConversationDetailActivity;
import cn.velsavo.bean.Conversation;
import cn.velsavo.view.imagview.RoundImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<Conversation> data;
    private OnClickListener mClickListerner;

    static class ConversationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pet_image)
        RoundImageView petImage;
        @BindView(R.id.user_image)
        RoundImageView userImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.time)
        TextView time;

        public ConversationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Applied once when the holder is created, not on each bind.
            petImage.setType(0);
            userImage.setType(0);
        }
    }

    /**
     * Keeps the list by reference without copying it.
     */
    public ConversationAdapter(Context context, List<Conversation> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation, parent, false);
        ConversationViewHolder holder = new ConversationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ConversationViewHolder) {
            ConversationViewHolder conversationHolder = (ConversationViewHolder) holder;
            // final so the click listener below captures this row's conversation.
            final Conversation bean = data.get(position);
            // For example, nicknames A and B give "A & B"; a null nickname appears as "null"
            // through string concatenation.
            conversationHolder.name.setText(bean.getPetNickName()+" & "+bean.getUserNickName());
            // Each avatar uses its own default image as both placeholder and error image: the pet
            // default for the pet and the user default for the user.
            Picasso.get()
                    .load(bean.getPetAvatar())
                    .placeholder(R.drawable.ic_pet_icon_default_150)
                    .error(R.drawable.ic_pet_icon_default_150)
                    .into(conversationHolder.petImage);
            Picasso.get()
                    .load(bean.getUserAvatar())
                    .placeholder(R.mipmap.user_icon_default_150)
                    .error(R.mipmap.user_icon_default_150)
                    .into(conversationHolder.userImage);
            // Requires a non-null chat record on every conversation.
            conversationHolder.message.setText(bean.getBaseUserChat().getChatContent());
            conversationHolder.time.setText(bean.getBaseUserChat().getChatTime());

            conversationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes the list's own conversation object before it goes into the Intent,
                    // so that item keeps the new user id afterwards.
                    bean.setUserId(bean.getPetInfoId());
                    Intent intent = new Intent(context, ConversationDetailActivity.class);
                    // putExtra with an object needs Conversation to be Serializable or Parcelable.
                    intent.putExtra("conversation",bean);
                    // NEW_TASK lets the start succeed when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
    }

    public interface OnClickListener {
        void onImageClick(int position);
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClickListener(OnClickListener listener) {
        mClickListerner = listener;
    }
}
