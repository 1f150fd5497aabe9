/*
 * Lists chat messages in a RecyclerView and colours and labels each row by the message's flag.
 * Flag 1 uses the sender colours, flag 2 the receiver colours and flag 3 the adm colours. The
 * receiver's name is stored in the adapter and shown on every flag-2 row. update replaces the
 * list, and replaces the name too when it is given a non-null one.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.bean.ChatInfo;

import java.util.List;

public class ChatInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ChatInfo> data;
    /**
     * Shown on each flag-2 row; keeps its old value when update is passed null.
     */
    private String receiveName;
    private OnClickListener mClickListerner;

    static class ChatInfoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.line)
        View line;

        public ChatInfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChatInfoAdapter(Context context, List<ChatInfo> data, String receiveName) {
        this.context = context;
        this.data = data;
        this.receiveName = receiveName;
    }

    /**
     * A null receiveName keeps the previous name, so the messages can be refreshed on their own.
     * Every row is redrawn.
     */
    public void update(List<ChatInfo> data, String receiveName) {
        this.data = data;
        if (receiveName != null) {
            this.receiveName = receiveName;
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_conversation_detail, parent, false);
        ChatInfoHolder holder = new ChatInfoHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChatInfoHolder) {
            ChatInfoHolder chatInfoHolder = (ChatInfoHolder) holder;
            ChatInfo bean = data.get(position);
            // A flag other than 1, 2 or 3 matches no case and leaves the name and colours as the
            // recycled row last had them. The message text below is set for every flag.
            switch (bean.getFlag()) {
                case 1:
                    // The line, message and name share one colour, and the flag-1 name is a fixed
                    // label.
                    chatInfoHolder.line.setBackgroundColor(context.getResources().getColor(R.color.sender));
                    chatInfoHolder.message.setTextColor(context.getResources().getColor(R.color.sender));
                    chatInfoHolder.name.setTextColor(context.getResources().getColor(R.color.sender));
                    chatInfoHolder.name.setText("我");
                    break;
                case 2:
                    chatInfoHolder.line.setBackgroundColor(context.getResources().getColor(R.color.receiver));
                    chatInfoHolder.message.setTextColor(context.getResources().getColor(R.color.receiver));
                    chatInfoHolder.name.setTextColor(context.getResources().getColor(R.color.receiver));
                    // Flag 2 shows the stored receiver name instead of a fixed label.
                    chatInfoHolder.name.setText(receiveName);
                    break;
                case 3:
                    chatInfoHolder.line.setBackgroundColor(context.getResources().getColor(R.color.adm));
                    chatInfoHolder.message.setTextColor(context.getResources().getColor(R.color.adm));
                    chatInfoHolder.name.setTextColor(context.getResources().getColor(R.color.adm));
                    chatInfoHolder.name.setText("velsavo-富贵儿");
                    break;
            }
            chatInfoHolder.message.setText(bean.getChatContent());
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
