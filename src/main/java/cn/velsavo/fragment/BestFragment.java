/*
 * Shows the previous day's leaderboard in a two-column grid. onCreateView binds the views, makes
 * header rows span both columns, attaches LikeAdapter to a list and starts getYesterdayBest. The
 * result gets a title row put at the front and is passed to the adapter. Like and dislike taps
 * send a match with status 2 or 1, and each success reloads the leaderboard. Image taps open the
 * detail screen when hasMatch is 1 and otherwise call buy.
 */
package cn.velsavo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velsavo.R;
import cn.velsavo.adapter.LikeAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.Best;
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

public class BestFragment extends BaseFragment {


    @BindView(R.id.best_rv)
    RecyclerView bestRv;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so that order of
     * calls is required.
     */
    Unbinder unbinder;
    private List<Best> data;
    private LikeAdapter inAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before any use of bestRv below, because the field is null until it
        // is bound.
        unbinder = ButterKnife.bind(this, view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // inAdapter is only read when the grid measures rows. It is assigned a few lines
                // further down, before setAdapter, so it exists by the time this runs.
                final int itemViewType = inAdapter.getItemViewType(position);
                // the title row spans both columns
                if (itemViewType == inAdapter.TYPE_HEADER) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        bestRv.setLayoutManager(gridLayoutManager);
        // dip2px turns the 8 dp and 16 dp gaps into pixels for this screen. firstItemDecoration is
        // then given four zeros.
        final SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(DensityUtil.dip2px(8), 0, 0, DensityUtil.dip2px(16));
        spacesItemDecoration.firstItemDecoration(0, 0, 0, 0);
        bestRv.addItemDecoration(spacesItemDecoration);
        data = new ArrayList<>();

        inAdapter = new LikeAdapter(mContext, data);
        inAdapter.setOnClickListener(new LikeAdapter.OnClickListener() {
            @Override
            public void onLikeClick(long userId, int matchType) {
                // A like sends matchStatus 2 and a dislike sends 1, each with the matchType the
                // adapter reports.
                match(userId, matchType, 2);
            }

            @Override
            public void onDislikeClick(long userId, int matchType) {
                match(userId, matchType, 1);
            }

            @Override
            public void onImageClick(long userId, int hasMatch) {
                if (hasMatch == 1) {
                    // PetDetailPopupWindow is started through an Intent, with the user id under
                    // indexUserId and type set to 1.
                    Intent intent = new Intent(mContext, PetDetailPopupWindow.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("indexUserId", userId);
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else {
                    buy();
                }
            }
        });
        bestRv.setAdapter(inAdapter);
        // Loads the leaderboard as soon as the view is built; match calls this again after each
        // successful like or dislike.
        getYesterdayBest();
        return view;
    }

    public void getYesterdayBest() {
        // An empty parameter map; Body.initBody builds the request body from it.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitUtils.getApiUrl().yesterdayBest(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<Best>>() {

                    @Override
                    public void onSuccess(List<Best> bests) {
                        updateView(bests);
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {

                    }
                });
    }

    private void updateView(List<Best> bests) {
        // Builds the header row: isTitle is true, title and detailTitle are filled, and the ids
        // stay at 0. The span lookup makes it full width when the adapter reports it as
        // TYPE_HEADER.
        Best best = new Best();
        best.setIsTitle(true);
        best.setTitle("昨日最佳");
        best.setDetailTitle("昨日被喜欢次数最多的铲屎官和它的主子");
        // Inserting at index 0 changes the list the server call delivered, so that list has to
        // support add.
        bests.add(0, best);
        inAdapter.update(bests);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references; bestRv is null from here on.
        unbinder.unbind();

    }

    @Override
    public int setLayoutId() {
        return R.layout.fra_best;
    }

    public void match(long userId, int matchType, int matchStatus) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("matchUserId", userId);
        map.put("matchType", matchType);
        map.put("matchStatus", matchStatus);
        // matchSource 3 goes with every match sent from this screen.
        map.put("matchSource", 3);
        RetrofitUtils.getApiUrl().indexMatch(Body.initBody(map))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<Match>() {
                    @Override
                    public void onSuccess(Match match) {
                        matchSuccess(match);
                        // Reloads the whole leaderboard after each successful match, so the rows
                        // show the new state.
                        getYesterdayBest();
                    }

                    @Override
                    public void onFailure(Throwable e, int errorCode, String errorMsg) {

                    }

                });
    }
}
