/*
 * Shows a list of Best rows in a RecyclerView, where each row is either a header with a title and
 * detail line or a member card pairing a pet with its owner. getItemViewType reads each item's
 * isTitle flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * row according to the holder's class. Member cards decide their badge, blur and like/dislike
 * buttons from the isSelf, hasMatch, matchStatus and canView values. Taps go to the
 * OnClickListener set through setOnClickListener.
 */
package cn.velsavo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.velsavo.R;
import cn.velsavo.bean.Best;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.holder.ItemBestViewHolder;
import cn.velsavo.view.holder.ItemTopViewHolder;
import cn.velsavo.view.imagview.BlurTransformation;

import com.squareup.picasso.Picasso;

import java.util.List;

public class LikeAdapter extends RecyclerView.Adapter {

    private List<Best> data;

    private Context context;

    /**
     * View type for rows whose isTitle is true; onCreateViewHolder gives every other view type,
     * TYPE_MEMBER included, the member layout.
     */
    public final int TYPE_HEADER = 1;

    public final int TYPE_MEMBER = 2;

    public LikeAdapter(Context context, List<Best> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Swaps in the new list reference and rebinds every visible row; no per-item change is
     * reported.
     */
    public void update(List<Best> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ItemTopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_top, parent, false));
        } else {
            return new ItemBestViewHolder(LayoutInflater.from(context).inflate(R.layout.item_best, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemBestViewHolder) {
            ItemBestViewHolder bestHolder = (ItemBestViewHolder) holder;
            // Any exception while binding is printed and the rest of this row is skipped, so its
            // views keep whatever an earlier binding left on them.
            try {
                // The two avatars use type 0 and the main picture uses type 1 with an 8dp corner
                // radius, and these are set again on every bind.
                bestHolder.itemIconMaster.setType(0);
                bestHolder.itemIconPerson.setType(0);
                bestHolder.itemImage.setType(1);
                bestHolder.itemImage.setRoundRadius(DensityUtil.dip2px(8));
                Best bean = data.get(position);
                bestHolder.itemName.setText(bean.getPetNickName() + " & " + bean.getUserNickName());
                // A null count shows no count.
                if (bean.getLoveCount() != null) {
                    bestHolder.itemLikeCount.setText(bean.getLoveCount() + "次");
                } else {
                    bestHolder.itemLikeCount.setText("");
                }

                Picasso.get().load(bean.getPetAvatar()).placeholder(R.drawable.ic_pet_icon_default_150).error(R.drawable.ic_pet_icon_default_150).into(bestHolder.itemIconMaster);
                Picasso.get().load(bean.getUserAvatar()).placeholder(R.mipmap.user_icon_default_150).error(R.mipmap.user_icon_default_150).into(bestHolder.itemIconPerson);

                // For rows that are not the user's own, the canView check below replaces this
                // visibility, so it only lasts for self rows.
                if ((bean.getIsSelf() != null && bean.getIsSelf() == 1) || (bean.getHasMatch() != null && bean.getHasMatch() == 1)) {
                    bestHolder.itemLikeImage.setVisibility(View.VISIBLE);
                } else {
                    bestHolder.itemLikeImage.setVisibility(View.INVISIBLE);
                }

                // A self row shows its own badge and hides the like and dislike buttons, whatever
                // hasMatch or canView hold.
                if (bean.getIsSelf() != null && bean.getIsSelf() == 1) {
                    bestHolder.itemLikeImage.setImageResource(R.drawable.ic_you_80);
                    bestHolder.itemMatchLike.setVisibility(View.INVISIBLE);
                    bestHolder.itemMatchDislike.setVisibility(View.INVISIBLE);
                } else {

                    if (bean.getHasMatch() != null && bean.getHasMatch() == 1) {
                        // A null status reads as 0. Values other than 1, 2 and 3 keep the
                        // previously set image.
                        switch (bean.getMatchStatus() != null ? bean.getMatchStatus() : 0) {
                            case 1:
                                bestHolder.itemLikeImage.setImageResource(R.drawable.ic_notlike_80);
                                break;
                            case 2:
                                bestHolder.itemLikeImage.setImageResource(R.drawable.ic_like_80);
                                break;
                            case 3:
                                bestHolder.itemLikeImage.setImageResource(R.drawable.ic_superlike_80);
                                break;
                        }
                    } else if (mClickListerner != null) {
                        bestHolder.itemMatchDislike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mClickListerner.onDislikeClick(bean.getPetInfoId(), 1);
                            }
                        });
                        bestHolder.itemMatchLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mClickListerner.onLikeClick(bean.getPetInfoId(), 1);
                            }
                        });

                    }
                    // canView 1 loads the picture sharp and shows the badge, while null or any
                    // other value loads it through BlurTransformation and hides the badge. For
                    // example, hasMatch 1, matchStatus 2 and canView 0 give a blurred picture
                    // whose like icon is set but hidden.
                    if (bean.getCanView() != null && bean.getCanView() == 1) {
                        Picasso.get().load(bean.getPetPic()).into(bestHolder.itemImage);
                        bestHolder.itemLikeImage.setVisibility(View.VISIBLE);
                    } else {
                        Picasso.get().load(bean.getPetPic()).transform(new BlurTransformation(context)).into(bestHolder.itemImage);
                        bestHolder.itemLikeImage.setVisibility(View.INVISIBLE);
                    }
                    // The buttons appear only on unmatched rows that can be viewed, which means
                    // hasMatch is null or not 1 and canView is exactly 1.
                    if ((bean.getHasMatch() == null || bean.getHasMatch() != 1) && (bean.getCanView() != null && bean.getCanView() == 1)) {
                        bestHolder.itemMatchLike.setVisibility(View.VISIBLE);
                        bestHolder.itemMatchDislike.setVisibility(View.VISIBLE);
                    } else {
                        bestHolder.itemMatchLike.setVisibility(View.INVISIBLE);
                        bestHolder.itemMatchDislike.setVisibility(View.INVISIBLE);
                    }

                }
                // The row's canView value is passed as the type argument of onImageClick; a null one,
                // blurred above, as 0.
                bestHolder.itemImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListerner != null) {
                            mClickListerner.onImageClick(bean.getPetInfoId(), bean.getCanView() != null ? bean.getCanView() : 0);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Header rows fill only the title and detail text of the item at the same position.
        if (holder instanceof ItemTopViewHolder) {
            ItemTopViewHolder topHolder = (ItemTopViewHolder) holder;
            try {
                topHolder.itemTopTitle.setText(data.get(position).getTitle());
                topHolder.itemTopDetail.setText(data.get(position).getDetailTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        // Headers and member cards both count here, one for each list item.
        return data.size();
    }

    /**
     * Each item's own isTitle flag picks its layout, so headers can sit at any position in the
     * list.
     */
    public int getItemViewType(int position) {
        if (data.get(position).getIsTitle()) {
            return TYPE_HEADER;
        } else {
            return TYPE_MEMBER;
        }
    }

    /**
     * Each callback carries the row's petInfoId and a type. Like and dislike always send 1 here,
     * while image taps send the row's canView.
     */
    public interface OnClickListener {
        void onImageClick(long petInfoId, int type);

        void onDislikeClick(long petInfoId, int type);

        void onLikeClick(long petInfoId, int type);
    }

    /**
     * For the like/dislike buttons this is read when a row binds, but for the image it is read on
     * tap. A listener set after binding therefore reaches only image taps until the rows rebind.
     */
    private OnClickListener mClickListerner;

    public void setOnClickListener(OnClickListener clickListerner) {
        this.mClickListerner = clickListerner;
    }
}
