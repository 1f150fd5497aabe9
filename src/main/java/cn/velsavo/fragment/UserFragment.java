/*
 * Shows an account page as a vertical list: one header row for the pet and the user, then one card
 * per MemberInfo entry. Each onResume calls getUser, which posts an account request and, on
 * success, builds a fresh InAdapter from the returned UserAccount; error code 1002 opens
 * LoginActivity instead. InAdapter takes its member entries from the account, puts the header at
 * position 0 and shifts every member position down by one. The header's buttons open the tuantuan,
 * settings, preview and edit screens through the adapter's context.
 */
package cn.velsavo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.activity.EditPetActivity;
import cn.velsavo.activity.EditUserActivity;
import cn.velsavo.activity.LoginActivity;
import cn.velsavo.activity.PreviewActivity;
import cn.velsavo.activity.SettingActivity;
import cn.velsavo.activity.TuantuanActivity;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.MemberInfo;
import cn.velsavo.bean.UserAccount;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class UserFragment extends BaseFragment {

    /**
     * Holds the fragment's ButterKnife binding so onDestroyView can null userRv.
     */
    Unbinder unbinder;
    @BindView(R.id.user_rv)
    RecyclerView userRv;

    private InAdapter inAdapter;
    /**
     * Kept as a field, but added to userRv only once, in onCreateView.
     */
    SpacesItemDecoration spacesItemDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // userRv is null until bound here, so this has to come before the layout manager setup.
        unbinder = ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        userRv.setLayoutManager(manager);

        spacesItemDecoration = new SpacesItemDecoration(0, 0, 0, DensityUtil.dip2px(16));
        userRv.addItemDecoration(spacesItemDecoration);

        return view;
    }

    /**
     * Requests the account with an empty parameter map; the result replaces the whole list through
     * updateView, so each call rebuilds every row.
     */
    private void getUser() {
        HashMap<String, Object> map = new HashMap<>();

        RetrofitUtils.getApiUrl().account(Body.initBody(map)).compose(RxHelper.<UserAccount>observableIO2Main(this)).subscribe(new BaseObserver<UserAccount>() {
            @Override
            public void onSuccess(UserAccount userAccount) {
                updateView(userAccount);
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {
                // 1002 is the only code handled; any other failure leaves the current list as it
                // is.
                if (errorCode == 1002) {
                    // The login screen is started from mActivity; the list itself is not changed.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void updateView(UserAccount account) {
        // A new adapter on each success means the header and every card are bound again from the
        // latest account.
        inAdapter = new InAdapter(mContext, account);
        userRv.setAdapter(inAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls userRv; the next onCreateView binds it again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreateView reloads the page each time the fragment
        // resumes, for example after a screen opened from the header is closed.
        getUser();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fra_user;
    }


    /**
     * Two-type adapter over one UserAccount: position 0 is the header, built from the account's
     * names and avatars, and positions 1 to n map to data entries 0 to n-1. With three member
     * entries, getItemCount returns 4 and position 2 binds data.get(1).
     */
    static class InAdapter extends RecyclerView.Adapter {
        /**
         * Returned by getItemViewType and checked in onCreateViewHolder; any type other than
         * TYPE_HEADER yields a member row.
         */
        private final int TYPE_HEADER = 1;
        private final int TYPE_MEMBER = 2;

        private Context context;
        /**
         * Taken from the account when the adapter is built; the adapter reads the list but never
         * changes it.
         */
        private List<MemberInfo> data;
        private UserAccount account;

        public InAdapter(Context context, UserAccount account) {
            this.context = context;
            // The item count and every member lookup depend on this list.
            this.data = account.getMemberInfos();
            this.account = account;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_top, parent, false));
            } else {
                // Rows are inflated with attachToRoot false because RecyclerView attaches them
                // itself.
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_member, parent, false));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The header branch sets all five click listeners again on every bind; each new
            // listener replaces the one before it on the same view.
            if (holder instanceof TopViewHolder) {
                TopViewHolder topHolder = (TopViewHolder) holder;

                topHolder.nameMaster.setText(account.getPetNickName());
                topHolder.namePerson.setText(account.getUserNickName());

                // An avatar loads only when its URL passes isNotNull; otherwise the image view
                // keeps whatever it already showed. Picasso shows the default pet icon while
                // loading and again if the load fails.
                if (StringUtils.isNotNull(account.getPetAvatar())) {
                    Picasso.get().load(account.getPetAvatar()).placeholder(R.drawable.ic_pet_icon_default_150).error(R.drawable.ic_pet_icon_default_150).into(topHolder.iconMaster);
                }
                if (StringUtils.isNotNull(account.getUserAvatar())) {
                    // Same rule for the user avatar, with the default user icon as placeholder and
                    // error image.
                    Picasso.get().load(account.getUserAvatar()).placeholder(R.mipmap.user_icon_default_150).error(R.mipmap.user_icon_default_150).into(topHolder.iconPerson);
                }

                topHolder.tuantuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listeners start activities from the adapter's context, which
                        // updateView passes in as the fragment's mContext.
                        Intent intent = new Intent(context, TuantuanActivity.class);
                        context.startActivity(intent);
                    }
                });
                topHolder.setting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SettingActivity.class);
                        context.startActivity(intent);
                    }
                });
                topHolder.preview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PreviewActivity.class);
                        Bundle bundle = new Bundle();
                        // PreviewActivity receives both ids as long extras under these two keys.
                        bundle.putLong("userInfoId", account.getUserInfoId());
                        bundle.putLong("petInfoId", account.getPetInfoId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                topHolder.editMaster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EditPetActivity.class);
                        context.startActivity(intent);
                    }
                });
                topHolder.editPerson.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EditUserActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
            if (holder instanceof MemberViewHolder) {
                MemberViewHolder memberHolder = (MemberViewHolder) holder;
                memberHolder.memberPayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // Only right 5 enlarges the icon, so a row bound before as right 5 starts over.
                memberHolder.memberIcon.setMinimumWidth(0);
                memberHolder.memberIcon.setMinimumHeight(0);
                // position 0 is the header, so member entries start at position 1
                switch ((int) data.get(position - 1).getRightId()) {
                    // rightId is cast to int before the switch; cases 1 to 4 differ only in their
                    // background and icon drawables, and each shows the entry's title,
                    // introduction and expiry time.
                    case 1:
                        memberHolder.cons.setBackgroundResource(R.drawable.shape_smooth);
                        memberHolder.memberIcon.setImageResource(R.drawable.ic_smooth_at_will);
                        memberHolder.memberIntroduction.setText(data.get(position - 1).getIntroduction());
                        memberHolder.memberTitle.setText(data.get(position - 1).getTitle());
                        memberHolder.memberTime.setText(data.get(position - 1).getExpireTime());
                        // Status 1 overrides the right's own background with shape_drak and
                        // replaces the expiry time with a fixed expired label; any other status
                        // keeps the right's own style.
                        if (data.get(position - 1).getStatus() == 1) {
                            memberHolder.cons.setBackgroundResource(R.drawable.shape_drak);
                            memberHolder.memberTime.setText("已到期");
                        }
                        break;
                    case 2:
                        memberHolder.cons.setBackgroundResource(R.drawable.shape_look);
                        memberHolder.memberIcon.setImageResource(R.drawable.ic_look_at_will);
                        memberHolder.memberIntroduction.setText(data.get(position - 1).getIntroduction());
                        memberHolder.memberTitle.setText(data.get(position - 1).getTitle());
                        memberHolder.memberTime.setText(data.get(position - 1).getExpireTime());
                        if (data.get(position - 1).getStatus() == 1) {
                            memberHolder.cons.setBackgroundResource(R.drawable.shape_drak);
                            memberHolder.memberTime.setText("已到期");
                        }
                        break;
                    case 3:
                        memberHolder.cons.setBackgroundResource(R.drawable.shape_turn);
                        memberHolder.memberIcon.setImageResource(R.drawable.ic_turn_at_will);
                        memberHolder.memberIntroduction.setText(data.get(position - 1).getIntroduction());
                        memberHolder.memberTitle.setText(data.get(position - 1).getTitle());
                        memberHolder.memberTime.setText(data.get(position - 1).getExpireTime());
                        if (data.get(position - 1).getStatus() == 1) {
                            memberHolder.cons.setBackgroundResource(R.drawable.shape_drak);
                            memberHolder.memberTime.setText("已到期");
                        }
                        break;
                    case 4:
                        memberHolder.cons.setBackgroundResource(R.drawable.shape_click);
                        memberHolder.memberIcon.setImageResource(R.drawable.ic_click_at_will);
                        memberHolder.memberIntroduction.setText(data.get(position - 1).getIntroduction());
                        memberHolder.memberTitle.setText(data.get(position - 1).getTitle());
                        memberHolder.memberTime.setText(data.get(position - 1).getExpireTime());
                        if (data.get(position - 1).getStatus() == 1) {
                            memberHolder.cons.setBackgroundResource(R.drawable.shape_drak);
                            memberHolder.memberTime.setText("已到期");
                        }
                        break;
                    // Right 5 raises the icon's minimum size to dip2px(80) by dip2px(32).
                    case 5:
                        memberHolder.cons.setBackgroundResource(R.drawable.shape_tplus);
                        memberHolder.memberIcon.setImageResource(R.drawable.ic_tplus);
                        memberHolder.memberIcon.setMinimumWidth(DensityUtil.dip2px(80));
                        memberHolder.memberIcon.setMinimumHeight(DensityUtil.dip2px(32));
                        memberHolder.memberIntroduction.setText(data.get(position - 1).getIntroduction());
                        // The title is set to empty rather than left alone, so a recycled row does
                        // not keep a title from an entry it showed before.
                        memberHolder.memberTitle.setText("");
                        memberHolder.memberTime.setText(data.get(position - 1).getExpireTime());
                        if (data.get(position - 1).getStatus() == 1) {
                            memberHolder.cons.setBackgroundResource(R.drawable.shape_drak);
                            memberHolder.memberTime.setText("已到期");
                        }
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // One more than the member count, for the header at position 0; an empty member list
            // still gives one row.
            return data.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, which matches the position - 1 offset used in
            // onBindViewHolder.
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_MEMBER;
            }
        }

        /**
         * Holds one member card's views, filled by ButterKnife in the constructor.
         */
        static class MemberViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.member_icon)
            ImageView memberIcon;
            @BindView(R.id.member_title)
            TextView memberTitle;
            @BindView(R.id.member_introduction)
            TextView memberIntroduction;
            @BindView(R.id.member_pay_btn)
            TextView memberPayBtn;
            @BindView(R.id.member_time)
            TextView memberTime;
            @BindView(R.id.cons)
            ConstraintLayout cons;

            /**
             * Binding in the constructor means each holder looks up its views once, not on every
             * bind.
             */
            MemberViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Holds the header's avatar, name, edit and button views.
         */
        static class TopViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.icon_master)
            RoundImageView iconMaster;
            @BindView(R.id.icon_person)
            RoundImageView iconPerson;
            @BindView(R.id.name_master)
            TextView nameMaster;
            @BindView(R.id.name_person)
            TextView namePerson;
            @BindView(R.id.edit_master)
            TextView editMaster;
            @BindView(R.id.edit_person)
            TextView editPerson;
            @BindView(R.id.cons_user_top)
            ConstraintLayout consUserTop;
            @BindView(R.id.setting)
            RoundImageView setting;
            @BindView(R.id.preview)
            RoundImageView preview;
            @BindView(R.id.tuantuan)
            RoundImageView tuantuan;

            TopViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // setType must follow bind, because both avatar fields are null until ButterKnife
                // fills them.
                iconMaster.setType(0);
                iconPerson.setType(0);
            }
        }

    }

}
