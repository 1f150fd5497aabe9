/*
 * Shows the products of the current issue as a list: a header row with the issue title and time
 * span, then one row per product with its picture, name and up to three price tiers. onCreate sets
 * up the top bar and a vertical RecyclerView and then calls getProductList. When the request
 * succeeds, updateView wraps the first returned ProductList in a new InAdapter. InAdapter maps
 * position 0 to the header and every later position to the product one place before it. Tapping a
 * product picture builds a detail path and passes it to ShareUtils.jumpXcx.
 */
package cn.velsavo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velsavo.R;
import cn.velsavo.base.BaseActivity;
import cn.velsavo.bean.Product;
import cn.velsavo.bean.ProductList;
import cn.velsavo.bean.ProductPrice;
import cn.velsavo.internet.BaseObserver;
import cn.velsavo.internet.RetrofitUtils;
import cn.velsavo.internet.RxHelper;
import cn.velsavo.internet.gson.Body;
import cn.velsavo.util.DensityUtil;
import cn.velsavo.util.ShareUtils;
import cn.velsavo.util.StringUtils;
import cn.velsavo.view.bar.TopBar;
import cn.velsavo.view.imagview.RoundImageView;
import cn.velsavo.view.recycleview.SpacesItemDecoration;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class TuantuanActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Replaced by a new adapter on each successful load.
     */
    private InAdapter inAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // topBar and rv are used right after this call, so the view binding must be done by the
        // time it returns.
        super.onCreate(savedInstanceState);
        // The left button closes the activity, and the right button has no action.
        topBar.init("萌主团团", "", true, false, new TopBar.OnLeftAndRightClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(16));
        rv.addItemDecoration(decoration);
        // The list has no adapter until this request succeeds, so the page starts blank.
        getProductList();
    }

    private void getProductList() {
        // The request body is built from an empty map, so the request adds no parameters of its
        // own.
        HashMap<String,Object> mMap = new HashMap<>();
        RetrofitUtils.getApiUrl().productCurrentList(Body.initBody(mMap))
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new BaseObserver<List<ProductList>>() {
                    @Override
                    public void onSuccess(List<ProductList> productLists) {
                        // An empty list means no issue is running; the page stays empty.
                        if (!productLists.isEmpty()) {
                            // Only the first ProductList is shown, and any later ones are ignored.
                            updateView(productLists.get(0));
                        }
                    }

                    // Failures are dropped, leaving the page as it was.
                    @Override
                    public void onFailure(Throwable e, int errorCode, String msg) {
                    }
                });
    }

    private void updateView(ProductList productList) {
        // The adapter reads issue.getProducts() once, in its constructor, so new data needs a new
        // adapter, as here.
        inAdapter=new InAdapter(mContext,productList);
        rv.setAdapter(inAdapter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_tuantuan;
    }

    /**
     * Adapter over one issue with a header row. Example: an issue with 3 products gives 4 items,
     * and position 2 binds data.get(1).
     */
    static class InAdapter extends RecyclerView.Adapter {
        /**
         * Used only to pick out the header. Any other view type gets a product row in
         * onCreateViewHolder.
         */
        private final int TYPE_HEADER = 1;
        private final int TYPE_MEMBER = 2;

        private List<Product> data;
        private ProductList issue;
        private Context context;


        /**
         * issue.getProducts() must not be null, since getItemCount calls size() on it.
         */
        public InAdapter(Context context, ProductList issue) {
            this.context = context;
            this.data = issue.getProducts();
            this.issue = issue;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_top, parent, false));
            }
            return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_member, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder's type, chosen through getItemViewType for this position, decides which
            // branch binds it.
            if (holder instanceof TopViewHolder) {
                TopViewHolder viewHolder = (TopViewHolder) holder;
                viewHolder.title.setText(issue.getIssueTitle());
                // Start and end are joined with a hyphen exactly as the getters return them.
                viewHolder.time.setText(issue.getStartTime() + "-" + issue.getEndTime());
            }
            if (holder instanceof MemberViewHolder) {
                MemberViewHolder viewHolder = (MemberViewHolder) holder;
                // Position 0 is the header, so product rows are offset by one.
                final Product product = data.get(position - 1);
                viewHolder.name.setText(product.getProductName());
                Picasso.get().load(product.getProductPic()).into(viewHolder.pic);
                // A new listener is set on every bind, so a click uses the product now shown
                // rather than one from an earlier binding of this recycled holder.
                viewHolder.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shareConfig runs before the jump. The path gets the product id in place
                        // of ### and the issue id in place of %%%, so productId 15 and issueId 7
                        // give pages/productDetail/productDetail?productId=15&issueId=7.
                        ShareUtils.shareConfig(context);
                        String makeUrl = "pages/productDetail/productDetail?productId=###&issueId=%%%"
                                .replace("###", String.valueOf(product.getProductId()))
                                .replace("%%%", String.valueOf(issue.getIssueId()));
                        ShareUtils.jumpXcx(makeUrl);
                    }
                });
                // i counts from 1 so it matches the slot number: entry i-1 fills slot i. The
                // switch has cases only for 1 to 3, so entries after the third set no view.
                for (int i = 1; i <= product.getProductPrices().size(); i++) {
                    // Declared final so the toast listener below can capture it.
                    final ProductPrice price = product.getProductPrices().get(i - 1);
                    switch (i) {
                        case 1:
                            viewHolder.price1.setText(price.getProductPrice());
                            viewHolder.price1Count.setText(price.getProductNumber());
                            // A currentPrice of 1 gives the green card with white text. Any other
                            // value gives the gray card with dark title and detail text.
                            if (price.getCurrentPrice() == 1) {
                                viewHolder.price1Cons.setCardBackgroundColor(context.getResources().getColor(R.color.tuantuan_green));
                                viewHolder.price1.setTextColor(context.getResources().getColor(R.color.text_white));
                                viewHolder.price1Count.setTextColor(context.getResources().getColor(R.color.text_white));
                            } else {
                                viewHolder.price1Cons.setCardBackgroundColor(context.getResources().getColor(R.color.button_gray));
                                viewHolder.price1.setTextColor(context.getResources().getColor(R.color.text_title_black));
                                viewHolder.price1Count.setTextColor(context.getResources().getColor(R.color.text_detail_gray));
                            }
                            // The toast listener is set only when the tier has a description.
                            // Otherwise it is cleared, so a recycled card cannot show an earlier
                            // product's description.
                            if (StringUtils.isNotNull(price.getPriceDesc())) {
                                viewHolder.price1Cons.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(context, price.getPriceDesc(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                viewHolder.price1Cons.setOnClickListener(null);
                            }
                            break;
                        case 2:
                            // Slot 2 follows the same colour and description rules as slot 1, on
                            // the price2 views.
                            viewHolder.price2.setText(price.getProductPrice());
                            viewHolder.price2Count.setText(price.getProductNumber());
                            if (price.getCurrentPrice() == 1) {
                                viewHolder.price2Cons.setCardBackgroundColor(context.getResources().getColor(R.color.tuantuan_green));
                                viewHolder.price2.setTextColor(context.getResources().getColor(R.color.text_white));
                                viewHolder.price2Count.setTextColor(context.getResources().getColor(R.color.text_white));
                            } else {
                                viewHolder.price2Cons.setCardBackgroundColor(context.getResources().getColor(R.color.button_gray));
                                viewHolder.price2.setTextColor(context.getResources().getColor(R.color.text_title_black));
                                viewHolder.price2Count.setTextColor(context.getResources().getColor(R.color.text_detail_gray));
                            }
                            if (StringUtils.isNotNull(price.getPriceDesc())) {
                                viewHolder.price2Cons.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(context, price.getPriceDesc(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                viewHolder.price2Cons.setOnClickListener(null);
                            }
                            break;
                        case 3:
                            // Slot 3 follows the same rules, on the price3 views.
                            viewHolder.price3.setText(price.getProductPrice());
                            viewHolder.price3Count.setText(price.getProductNumber());
                            if (price.getCurrentPrice() == 1) {
                                viewHolder.price3Cons.setCardBackgroundColor(context.getResources().getColor(R.color.tuantuan_green));
                                viewHolder.price3.setTextColor(context.getResources().getColor(R.color.text_white));
                                viewHolder.price3Count.setTextColor(context.getResources().getColor(R.color.text_white));
                            } else {
                                viewHolder.price3Cons.setCardBackgroundColor(context.getResources().getColor(R.color.button_gray));
                                viewHolder.price3.setTextColor(context.getResources().getColor(R.color.text_title_black));
                                viewHolder.price3Count.setTextColor(context.getResources().getColor(R.color.text_detail_gray));
                            }
                            if (StringUtils.isNotNull(price.getPriceDesc())) {
                                viewHolder.price3Cons.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(context, price.getPriceDesc(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            } else {
                                viewHolder.price3Cons.setOnClickListener(null);
                            }
                            break;
                    }

                }

            }
        }


        @Override
        public int getItemViewType(int position) {
            // This must agree with the offset in onBindViewHolder and the extra item counted in
            // getItemCount.
            if (position == 0) {
                return TYPE_HEADER;
            } else {
                return TYPE_MEMBER;
            }
        }

        @Override
        public int getItemCount() {
            // The one extra item is the header, so an issue with no products still shows its title
            // and time.
            return data.size() + 1;
        }

        /**
         * Header holder. Its two text views are bound by ButterKnife in the constructor.
         */
        static class TopViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.time)
            TextView time;

            TopViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Product row holder with three fixed price slots. ButterKnife.bind must run before pic is
         * configured, because pic is null until then.
         */
        static class MemberViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pic)
            RoundImageView pic;
            @BindView(R.id.price1)
            TextView price1;
            @BindView(R.id.price1_count)
            TextView price1Count;
            @BindView(R.id.price1_cons)
            CardView price1Cons;
            @BindView(R.id.price2)
            TextView price2;
            @BindView(R.id.price2_count)
            TextView price2Count;
            @BindView(R.id.price2_cons)
            CardView price2Cons;
            @BindView(R.id.price3)
            TextView price3;
            @BindView(R.id.price3_count)
            TextView price3Count;
            @BindView(R.id.price3_cons)
            CardView price3Cons;
            @BindView(R.id.name)
            TextView name;

            MemberViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                pic.setType(3);
                pic.setRoundRadius(DensityUtil.dip2px(8));
            }
        }
    }
}
