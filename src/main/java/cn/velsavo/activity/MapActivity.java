/*
 * Lists nearby pet-and-owner pairs. Once the location helper reports coordinates, getMap posts
 * them to indexMap and turns each answer item into one text row of the list view. The request is
 * bound to this screen, so an answer that arrives after the screen is destroyed is dropped. The
 * top bar offers only a back button, which closes the screen.
 */
package cn.velsavo.activity;

import android.location.Address;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.bean.IndexRecommend;
import cn.velsavo.bean.Recommend;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.LocationUtils;
import cn.velsavo.view.bar.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The accounts near the current location (indexMap), listed as pet and owner with their distance.
 */
public class MapActivity extends BaseActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up before the location callback is set, because onSuccess writes into it.
        list = findViewById(R.id.list);
        TopBar topBar = findViewById(R.id.topBar);
        topBar.init("附近", "", true, false, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        // Only the coordinates are used. Every onGetLocation call starts a new request, and the
        // address callback does nothing.
        LocationUtils.getInstance(mContext).setAddressCallback(new LocationUtils.AddressCallback() {
            @Override
            public void onGetLocation(double latitude, double longitude) {
                getMap(latitude, longitude);
            }

            @Override
            public void onGetAddress(Address address) {
            }
        });
    }

    /**
     * Posts the two coordinates as one JSON object with the keys longitude and latitude, built by
     * Body.initBody.
     */
    private void getMap(double latitude, double longitude) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        RetrofitUtils.getApiUrl().indexMap(Body.initBody(map))
                .compose(RxHelper.<List<IndexRecommend>>observableIO2Main(this))
                .subscribe(new BaseObserver<List<IndexRecommend>>() {
                    @Override
                    public void onSuccess(List<IndexRecommend> data) {
                        List<String> rows = new ArrayList<>();
                        for (IndexRecommend item : data) {
                            Recommend pet = item.getRecommendPet();
                            Recommend user = item.getRecommendUser();
                            // The distance shown is the pet's. For pet nickname Momo, owner
                            // nickname Ann and distance 1.2km, the row reads "Momo & Ann  1.2km",
                            // with two spaces before the distance.
                            rows.add(pet.getNickName() + " & " + user.getNickName() + "  " + pet.getDistance());
                        }
                        // Each successful answer replaces the adapter, so an empty answer list
                        // clears the rows.
                        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, rows));
                    }

                    // A failure leaves the rows of any earlier answer in place.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_map;
    }
}
