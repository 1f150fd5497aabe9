package cn.velsavo.view.a;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.view.holder.ItemMatchViewHolder;
import cn.velsavo.view.swipecardview.SwipeCardBean;

import java.util.List;

/**
 * Cards of one side of the same list, for Home3Fragment's two stacks: the pets (pet true) or their
 * owners. Flipping swaps the stacks, so each card shows its one face.
 */
public class CommonAdapter extends cn.velsavo.view.swipecardview.CommonAdapter {
    private final boolean pet;

    public CommonAdapter(List<SwipeCardBean> datas, Context context, boolean pet) {
        super(datas, context, null, null);
        this.pet = pet;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder card = (CardViewHolder) holder;
        card.mFlCardFront.setVisibility(View.VISIBLE);
        card.mFlCardBack.setVisibility(View.GONE);
        SwipeCardBean bean = getItem(position);
        new ItemMatchViewHolder(card.mFlCardFront).setInfo(pet ? bean.getRecommendPet() : bean.getRecommendUser());
    }
}
