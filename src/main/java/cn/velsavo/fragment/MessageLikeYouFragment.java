package cn.velsavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.adapter.LikeAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.Best;
import cn.velsavo.bean.LikeYou;
import cn.velsavo.bean.Match;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.popupwindow.PetDetailPopupWindow;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 喜欢你列表
 */
public class MessageLikeYouFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    Unbinder unbinder;

    private LikeAdapter inAdapter;
    private List<Best> data = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.fra_like_you;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Two columns. The span lookup asks the current adapter for each row's view type when
        // laying out.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = inAdapter.getItemViewType(position);
                // title rows (view type 1) span both columns
                if (itemViewType == inAdapter.TYPE_HEADER) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });

        rv.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration allDecoration = new SpacesItemDecoration(DensityUtil.dip2px(8.0F), 0, 0, DensityUtil.dip2px(16.0F));
        allDecoration.firstItemDecoration(0, 0, 0, 0);
        rv.addItemDecoration(allDecoration);
        getLikeYou();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends an empty request body. On failure nothing changes and the current list stays.
     */
    public void getLikeYou() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().messageLoveYou(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<LikeYou>() {
                    @Override
                    public void onSuccess(LikeYou success) {
                        updateView(success);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }


    /**
     * Rebuilds the list from scratch, with super likes first. Each non-empty group gets a title
     * row in front. For example, 2 super likes and 3 likes give 7 rows: title, 2 rows, title, 3
     * rows. A null or empty group adds no title. If both groups are empty, the placeholder shows
     * and the previous adapter stays on rv.
     */
    private void updateView(LikeYou success) {
        data.clear();
        if (success.getSuperLoves() != null && success.getSuperLoves().size() > 0) {
            Best title = new Best();
            title.setIsTitle(true);
            // The title uses the server's count, not the size of the list added below, so the two
            // may differ.
            title.setTitle(success.getSuperLovesCount() + "个超级喜欢");
            title.setDetailTitle("我超级喜欢你和你的主子，交个朋友吧");
            data.add(title);
            data.addAll(success.getSuperLoves());
        }
        if (success.getLoves() != null && success.getLoves().size() > 0) {
            Best title = new Best();
            title.setIsTitle(true);
            title.setTitle(success.getLovesCount() + "个喜欢");
            title.setDetailTitle("我喜欢你和你的主子，交个朋友吧");
            data.add(title);
            data.addAll(success.getLoves());
        }

        if (data.size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            inAdapter = new LikeAdapter(mContext, data);
            inAdapter.setOnClickListener(new LikeAdapter.OnClickListener() {
                @Override
                public void onLikeClick(long userId, int matchType) {
                    // Like sends match status 2 and dislike sends status 1.
                    match(userId, matchType, 2);

                }

                @Override
                public void onDislikeClick(long userId, int matchType) {
                    match(userId, matchType, 1);
                }

                @Override
                public void onImageClick(long userId, int type) {
                    // Type 1 opens the pet detail screen for this user. Any other type goes to
                    // buy().
                    if (type == 1) {
                        Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putLong("indexUserId", userId);
                        mBundle.putInt("type", 1);
                        intent.putExtras(mBundle);
                        mContext.startActivity(intent);

                    } else {
                        buy();
                    }

                }
            });
            rv.setAdapter(inAdapter);
        } else {
            consNoBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * matchSource is always 4 for requests from this list. After a successful match, the whole
     * list is fetched again rather than edited locally.
     */
    public void match(long userId, int matchType, int matchStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("matchUserId", userId);
        map.put("matchType", matchType);
        map.put("matchStatus", matchStatus);
        map.put("matchSource", 4);
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match success) {
                        matchSuccess(success);
                        getLikeYou();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }
}
