/*
 * Shows the matches from the messageAllPair request as a three-column grid, or the
 * cons_no_background panel when there are none. onCreateView binds the views, sets up the grid and
 * then starts the request. The BaseObserver success callback hands the list to updateView, which
 * either installs a new MatchedAdapter or shows the empty-state panel. Views are bound with
 * ButterKnife and released in onDestroyView through the stored unbinder.
 */
package cn.velsavo.fragment;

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
import cn.velsavo.adapter.MatchedAdapter;
import cn.velsavo.base.BaseFragment;
import cn.velsavo.bean.Matched;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageMatchFragment extends BaseFragment {

    /**
     * Returned by ButterKnife.bind; unbinding it in onDestroyView nulls consNoBackground and rv
     * again.
     */
    Unbinder unbinder;
    @BindView(R.id.cons_no_background)
    ConstraintLayout consNoBackground;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MatchedAdapter inAdapter;
    /**
     * Starts as an empty list and is replaced, not appended to, by each non-empty response.
     */
    private List<Matched> data = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before rv is configured, because rv stays null until this call fills
        // it.
        unbinder = ButterKnife.bind(this, view);

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rv.setLayoutManager(manager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(0, DensityUtil.dip2px(8), 0, DensityUtil.dip2px(4));
        rv.addItemDecoration(decoration);

        // The request starts once per view creation, so a recreated view fetches the list again.
        getMatched();
        return view;
    }

    public void getMatched() {
        // Sent with no entries; Body.initBody wraps it as the request body.
        HashMap<String, Object> map = new HashMap<>();

        RetrofitUtils.getApiUrl().messageAllPair(Body.initBody(map)).compose(RxHelper.<List<Matched>>observableIO2Main(this)).subscribe(new BaseObserver<List<Matched>>() {
            @Override
            public void onSuccess(List<Matched> matcheds) {
                updateView(matcheds);
            }

            @Override
            public void onFailure(Throwable e, int errorCode, String msg) {

            }
        });
    }

    private void updateView(List<Matched> matches) {
        if (matches != null && matches.size() > 0) {
            consNoBackground.setVisibility(View.GONE);
            // The adapter built next receives this same list object, not a copy.
            data = matches;
            inAdapter = new MatchedAdapter(mContext, data);
            rv.setAdapter(inAdapter);
        } else {
            // A null or empty response shows the panel but leaves any adapter set by an earlier
            // response on rv.
            consNoBackground.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fra_match;
    }


}
