/*
 * Binds coupon response items into rows of a fixed item layout, colouring and enabling each row by
 * its status. setCoupons fills the backing list, the base list adapter asks for markers through
 * createMarker and binds rows through bindView, and bindCoupon styles the row. Subclasses steer it
 * through hooks: isExpanded picks append or replace, getLayoutType and getTopSpacing give the top
 * margins, and bindClickListener attaches the click handling for selectable coupons.
 */
package com.baidu.homework.activity.live.pay.coupon.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.pay.coupon.expired.ui.ExpandableTextView;
import com.baidu.homework.base.BaseListAdapter;
import com.baidu.homework.base.BaseMarker;
import com.baidu.homework.common.net.model.v1.CouponList$DataItem;
import com.baidu.homework.livecommon.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class CouponAdapter extends BaseListAdapter {
    private Context context;
    /**
     * Never reassigned, so it is never null in practice; getCount still guards against null.
     */
    private List<CouponList$DataItem> coupons = new ArrayList<CouponList$DataItem>();

    public CouponAdapter(Context context) {
        super(context, R.layout.activity_mine_coupon_expired_item);
        this.context = context;
    }

    /**
     * When not expanded, the list is cleared first and the new items replace it; when expanded,
     * they are appended, which is how later pages are added. A null argument throws in addAll.
     */
    public void setCoupons(List<CouponList$DataItem> coupons) {
        if (!isExpanded()) {
            this.coupons.clear();
        }
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(int position, BaseMarker marker, Object itemData) {
        // The marker is always the CouponViewHolder made by createMarker, so the cast holds.
        bindCoupon(position, (CouponViewHolder) marker, (CouponList$DataItem) itemData);
    }

    protected void bindCoupon(int position, final CouponViewHolder holder, CouponList$DataItem coupon) {
        // getLayoutType is passed as the first-row margin in dp; for SelectableCouponAdapter that
        // gives row 0 a margin of 11 dp and every other row 0 dp.
        applyTopMargin(position, holder.container, getLayoutType(), getTopSpacing());
        holder.discountView.setText(coupon.discountText);
        holder.unitView.setText(coupon.unit);
        holder.descView.setText(coupon.desc);
        // When the text is empty, setText is skipped, so the view keeps whatever it last held.
        if (!TextUtils.isEmpty(coupon.priceRuleText)) {
            holder.priceRuleView.setText(coupon.priceRuleText);
        }
        // Status 1 puts the rules view's indicator in its active state; every other status gets
        // the inactive state.
        holder.rulesView.setIndicatorState(coupon.status == 1);
        if (!TextUtils.isEmpty(coupon.rulesText)) {
            holder.rulesView.setVisibility(View.VISIBLE);
            holder.rulesView.setText(Html.fromHtml(coupon.rulesText));
        } else {
            holder.rulesView.setVisibility(View.GONE);
        }
        // The expiry text is parsed as HTML, so markup in it is rendered instead of being shown as
        // plain text.
        holder.expiryView.setText(Html.fromHtml(coupon.expiryDateText));
        int color;
        holder.layout.setBackgroundResource(R.drawable.mine_coupon_normal_bg);
        if (coupon.status == 1) {
            color = getHighlightColor();
        } else {
            color = getNormalColor();
        }
        holder.discountView.setTextColor(color);
        holder.unitView.setTextColor(color);
        holder.priceRuleView.setTextColor(color);
        // Rows are reused, so the old click handler is cleared here; only status 1 attaches a new
        // one below.
        holder.container.setOnClickListener(null);
        // Status 2 and 3 use the normal description colour, but 2 keeps a normal arrow while 3
        // hides it; status 1 gets the selectable colour and a click action. Other statuses change
        // neither.
        if (coupon.status == 2) {
            holder.descView.setTextColor(context.getResources().getColor(R.color.coupon_text_normal));
            holder.arrowView.setBackgroundResource(R.drawable.coupon_normal_arrow);
        } else if (coupon.status == 3) {
            holder.descView.setTextColor(context.getResources().getColor(R.color.coupon_text_normal));
            holder.arrowView.setVisibility(View.GONE);
        } else if (coupon.status == 1) {
            holder.descView.setTextColor(context.getResources().getColor(R.color.coupon_text_selectable));
            // In this base class the hook does nothing; subclasses attach the listener, which
            // expands the rules text on click.
            bindClickListener(holder.container, coupon.target, coupon.url, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.rulesView.setCollapsed(false);
                }
            });
        }
    }

    public int getNormalColor() {
        return context.getResources().getColor(R.color.coupon_normal_color);
    }

    public int getHighlightColor() {
        return context.getResources().getColor(R.color.coupon_highlight_color);
    }

    /**
     * Looks up every child view of one item layout once, so binding needs no further searches.
     */
    protected CouponViewHolder createViewHolder(View view, int type) {
        CouponViewHolder holder = new CouponViewHolder(this);
        holder.container = view.findViewById(R.id.container);
        holder.discountView = (TextView) view.findViewById(R.id.discount);
        holder.unitView = (TextView) view.findViewById(R.id.unit);
        holder.descView = (TextView) view.findViewById(R.id.coupon_desc);
        holder.expiryView = (TextView) view.findViewById(R.id.coupon_valid_date);
        holder.rulesView = (ExpandableTextView) view.findViewById(R.id.condition);
        holder.layout = (RelativeLayout) view.findViewById(R.id.coupon_layout);
        holder.priceRuleView = (TextView) view.findViewById(R.id.price_rule);
        holder.arrowView = (ImageView) view.findViewById(R.id.coupon_arrow);
        return holder;
    }

    @Override
    protected BaseMarker createMarker(View view, int type) {
        return createViewHolder(view, type);
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    public CouponList$DataItem getCouponItem(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < coupons.size() ? coupons.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getCouponItem(position);
    }

    /**
     * With the base default false, each setCoupons call replaces the list.
     */
    public boolean isExpanded() {
        return false;
    }

    public int getLayoutType() {
        return 0;
    }

    public int getTopSpacing() {
        return 0;
    }

    /**
     * The target's layout params must be RelativeLayout.LayoutParams, or the cast throws. Row 0
     * gets the first value and every other row the second, each converted from dp to pixels.
     */
    public void applyTopMargin(int position, View target, int firstSpacingDp, int ohterSpacingDp) {
        if (position == 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(firstSpacingDp);
            target.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(ohterSpacingDp);
            target.setLayoutParams(layoutParams);
        }
    }

    /**
     * No-op by default, so a coupon row has no click action unless a subclass overrides this.
     */
    public void bindClickListener(View target, int type, String url, View.OnClickListener listener) {

    }
}
