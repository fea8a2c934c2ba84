/*
 * Shows the user's study-coin balance and a grid of charge options, and launches the platform
 * payment screen for the chosen option. onCreate reads an optional hint flag and preset price from
 * the intent, wires the views, then calls loadData. loadData fires two independent requests: one
 * for the balance, cashier notice and charge list, and one for the return-money info used by the
 * help link. buildChargeItems and the grid's selection callback both write selectedItem and the
 * price text, which the pay button reads. A successful payment result triggers loadData again.
 */
package com.baidu.homework.activity.live.pay;

import com.baidu.homework.common.net.model.v1.MyTokenCoin$ChargeListItem;
import com.baidu.homework.common.net.model.v1.MyTokenCoin$Input;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.live.udesk.MyRobotChatActivity;
import com.baidu.homework.base.Config;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.MyTokenCoin;
import com.baidu.homework.common.net.model.v1.Returnmoneyapi;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.ui.dialog.core.DialogHost;
import com.baidu.homework.common.ui.dialog.core.DialogViewCallback;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.OnRefreshListener;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.livecommon.LiveCommon;
import com.baidu.homework.livecommon.stat.LiveStatHelper;
import com.baidu.homework.livecommon.helper.LiveHelper;

import java.util.ArrayList;
import java.util.List;

public class StudyCoinPayInfoActivity extends TitleActivity {

    /**
     * Without extras, onCreate falls back to no pay hint and a preset price of -1, meaning no
     * preselection.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, StudyCoinPayInfoActivity.class);
    }

    public static Intent createIntentShowPayHint(Context context, boolean showHint) {
        Intent intent = new Intent(context, StudyCoinPayInfoActivity.class);
        intent.putExtra(INPUT_SHOW_PAY_HINT, showHint);
        return intent;
    }

    /**
     * The price becomes presetPrice, which buildChargeItems uses to preselect the first option
     * whose coin value reaches it.
     */
    public static Intent createIntent(Context context, boolean showHint, int price) {
        Intent intent = new Intent(context, StudyCoinPayInfoActivity.class);
        intent.putExtra(INPUT_SHOW_PAY_HINT, showHint);
        intent.putExtra(INPUT_SHOW_PRICE, price);
        return intent;
    }

    private static final String INPUT_SHOW_PAY_HINT = "INPUT_SHOW_PAY_HINT";
    private static final String INPUT_SHOW_PRICE = "INPUT_SHOW_PRICE";

    View headerView;
    private View footerView;
    private Button payButton;
    private RelativeLayout helpLayout;

    boolean showPayHint = false;
    ChargeCoinAdapter historyAdapter;
    CoinAdapter gridAdapter;
    ChargeListAdapter coinAdapter;
    TextView priceText, discountText;
    ListPullView listView;
    GridView coinGrid;

    MyTokenCoin$ChargeListItem selectedItem;
    /**
     * Starts as an empty object so the help click has something to read before the return-money
     * response arrives.
     */
    Returnmoneyapi returnMoneyInfo = new Returnmoneyapi();
    /**
     * -1 means no preset; only positive values take part in preselection.
     */
    int presetPrice = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // getIntent can return null, so the defaults above then stay in place.
        if (intent != null) {
            showPayHint = intent.getBooleanExtra(INPUT_SHOW_PAY_HINT, false);
            presetPrice = intent.getIntExtra(INPUT_SHOW_PRICE, -1);
        }
        setContentView(R.layout.study_coin_pay_info_activity);
        View contentView = View.inflate(this, R.layout.study_pay_info_content, null);
        ((ViewGroup) findViewById(R.id.content)).addView(contentView);
        setTitleText("");
        helpLayout = (RelativeLayout) contentView.findViewById(R.id.pay_help);
        // Reads returnMoneyInfo at click time, so the URL comes from the latest successful
        // return-money response.
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveStatHelper.sendStat("", returnMoneyInfo.from, returnMoneyInfo.lastfrom, "", "");
                String url = LiveCommon.sign(returnMoneyInfo.returnMoneyUrl);
                LiveHelper.openUrl(StudyCoinPayInfoActivity.this, url);
            }
        });
        priceText = (TextView) findViewById(R.id.price_text);
        discountText = (TextView) findViewById(R.id.discount_text);
        payButton = (Button) findViewById(R.id.pay_button);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until buildChargeItems or the grid picks an option, selectedItem is null and the
                // pay button does nothing.
                if (selectedItem != null) {
                    if (showPayHint) {
                        // With the hint on, the payment screen opens only from the dialog's begin
                        // button; it reads selectedItem at that moment.
                        showPayDialog(StudyCoinPayInfoActivity.this, R.drawable.study_coin_pay_dialog_hint,
                                getString(R.string.study_coin_pay_dialog_tip),
                                getString(R.string.pay_dialog_begin_button),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(
                                                PlatformPayActivity.createIntent(
                                                        StudyCoinPayInfoActivity.this,
                                                        selectedItem.serviceId,
                                                        selectedItem.itemId), 1);
                                    }
                                });
                    } else {
                        // Request code 1 is the one onActivityResult checks to reload after a
                        // successful payment.
                        startActivityForResult(PlatformPayActivity.createIntent(StudyCoinPayInfoActivity.this,
                                selectedItem.serviceId,
                                selectedItem.itemId), 1);
                    }
                }
            }
        });

        listView = (ListPullView) findViewById(R.id.listview);
        listView.setCanPullDown(false);
        listView.setPageSize(100);
        // The grid adapter must exist before initListViews, which sets it on the coin grid inside
        // the header.
        gridAdapter = new CoinAdapter(this, showPayHint, new CoinSelectListener() {
            @Override
            public void onCoinSelected(MyTokenCoin$ChargeListItem item) {
                selectedItem = item;
                showPrice(item.bargain);
            }
        });
        coinAdapter = new ChargeListAdapter(this);
        // Header and footer views are added before setAdapter below, the order older ListView
        // versions require.
        initListViews();
        historyAdapter = new ChargeCoinAdapter(this, showPayHint);
        listView.getListView().setAdapter(coinAdapter);
        listView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(boolean isMore) {
                // Only a full refresh reloads, because the charge list comes in one response and
                // there is no further page to fetch.
                if (!isMore) {
                    loadData();
                }
            }
        });
        loadData();
    }

    /**
     * Formats the price and shrinks the first character of the resulting text to 55% of the normal
     * size.
     */
    final void showPrice(int price) {
        String text = "" + formatPrice(price) + "";
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new RelativeSizeSpan(0.55f), 0, 1, 0);
        priceText.setText(ss);
    }

    static String formatPrice(int price) {
        return StringUtils.formatPrice(price);
    }

    private void initListViews() {
        // The header holds the coin count and the grid of charge options, so the grid scrolls with
        // the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.study_coin_pay_info_header, listView.getListView(), false);
        listView.getListView().addHeaderView(headerView);

        footerView = LayoutInflater.from(this).inflate(R.layout.study_coin_pay_info_footer, listView.getListView(), false);
        coinGrid = (GridView) headerView.findViewById(R.id.coins_grid);
        coinGrid.setAdapter(gridAdapter);

        final TextView aboutText = (TextView) footerView.findViewById(R.id.buy_about);
        String raw = aboutText.getText().toString();
        SpannableString spannable = new SpannableString(raw);
        // The span opens the customer-service robot chat with the help-page URL and the "coinpay"
        // tag.
        ClickableSpan linkSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                startActivity(MyRobotChatActivity.createIntent(StudyCoinPayInfoActivity.this,
                        Config.getUrl("/course/udesk/index?fr=helppage"), "coinpay"));
            }

            // Overriding without calling super sets only the colour, so the link text is not
            // underlined.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xff45b7ff);
            }
        };
        int customService = raw.indexOf("");
        spannable.setSpan(linkSpan, customService, customService + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutText.setText(spannable);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        aboutText.setMovementMethod(LinkMovementMethod.getInstance());
        listView.getListView().addFooterView(footerView);
    }

    void loadData() {
        // The charge data comes back in one response, so the page size is set as large as
        // possible.
        listView.setPageSize(Integer.MAX_VALUE);
        NetRequestHelper.request(this, MyTokenCoin$Input.buildInput(),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        onCoinLoaded((MyTokenCoin) o);
                    }

                    public void onCoinLoaded(MyTokenCoin t) {
                        TextView text = (TextView) headerView.findViewById(R.id.coins_count);
                        text.setText("" + t.coin);
                        text = (TextView) findViewById(R.id.attention);
                        // The attention notice is hidden when the cashier text is empty; otherwise
                        // it is shown as HTML.
                        if (StringUtils.isEmpty(t.cashier)) {
                            text.setVisibility(View.GONE);
                        } else {
                            text.setText(Html.fromHtml(t.cashier));
                            text.setVisibility(View.VISIBLE);
                        }
                        // buildChargeItems returns null for a null or empty list, so setItems can
                        // receive null.
                        gridAdapter.setItems(buildChargeItems(t.chargeList, presetPrice));
                        // Marks the list empty when the grid ends up with no options.
                        listView.refresh(gridAdapter.getCount() == 0, false, false);

                        // 刷新后，顺便更新缓存信息
                        UserInfo userInfo = LoginManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            userInfo.coin = t.coin;
                            LoginManager.getInstance().saveUserInfo(userInfo);
                        }
                    }
                },
                new NetErrorListener() {
                    @Override
                    public void onErrorResponse(NetError error) {
                        // Refreshes the list as empty with the second flag true; the header and
                        // the last options stay as they were.
                        listView.refresh(true, true, false);
                    }
                });
        NetRequestHelper.request(this, Returnmoneyapi.Input.buildInput(),
                new NetResponseListener() {
                    @Override
                    public void onResponse(Object o) {
                        onReturnMoneyLoaded((Returnmoneyapi) o);
                    }

                    public void onReturnMoneyLoaded(Returnmoneyapi t) {
                        // Replaces the object the help click reads and reports the from and
                        // lastfrom values through a stat.
                        returnMoneyInfo = t;
                        LiveStatHelper.sendStat("", returnMoneyInfo.from, returnMoneyInfo.lastfrom, "", "");
                    }
                },
                new NetErrorListener() {
                    // Failures are ignored, so returnMoneyInfo keeps its last value: the initial
                    // empty object or the last success.
                    @Override
                    public void onErrorResponse(NetError error) {

                    }
                });
    }

    /**
     * Wraps each item in a ChargeOption and picks one default. With coins 60, 120, 300, 600, 1200
     * and 3000 and a presetPrice of 250, the 300 option is selected and recommended. With no
     * preset, or a preset above 3000, nothing matches; since there are more than four options, the
     * fifth (1200) is selected but not recommended. With four or fewer options and no match,
     * nothing is selected and selectedItem keeps its earlier value.
     */
    private List<ChargeOption> buildChargeItems(List<MyTokenCoin$ChargeListItem> itemList, int presetPrice) {
        List<ChargeOption> itemOptions = null;
        if (itemList != null && itemList.size() != 0) {
            itemOptions = new ArrayList<>();
            boolean selected = false;
            for (int i = 0; i < itemList.size(); i++) {
                ChargeOption option;
                int coin = itemList.get(i).coin;
                // The selected flag limits the match to the first option that reaches the preset.
                if (presetPrice != -1 && presetPrice > 0 && coin >= presetPrice && !selected) {
                    option = new ChargeOption(this, itemList.get(i), true, true);
                    showPrice(itemList.get(i).bargain);
                    selectedItem = itemList.get(i);
                    selected = true;
                } else {
                    option = new ChargeOption(this, itemList.get(i), false, false);
                }
                itemOptions.add(option);
            }
            // Index 4 is the fallback only when a fifth option exists.
            if (!selected && itemOptions.size() > 4) {
                itemOptions.get(4).selected = true;
                showPrice(itemOptions.get(4).item.bargain);
                selectedItem = itemOptions.get(4).item;
            }
        }
        return itemOptions;
    }

    @Override
    public void onRightButtonClicked(View view) {
        // The title bar's right button opens the recharge history screen.
        startActivity(StudyCoinRechargeHistoryActivity.createIntent(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful payment reloads the balance and options; a cancelled or failed one leaves
        // the screen unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * This is static so other screens can show the same styled dialog. It uses a BaseActivity's
     * own dialog helper when there is one, and a new DialogHelper otherwise.
     */
    public static void showPayDialog(Activity activity, int imgId, String msg, String btnText,
                                     final View.OnClickListener newListener) {
        final DialogHelper dialogHelper;
        if (activity instanceof BaseActivity) {
            dialogHelper = ((BaseActivity) activity).getLoadingDialog();
        } else {
            dialogHelper = new DialogHelper();
        }
        View view = View.inflate(activity, R.layout.study_pay_info_dialog, null);
        view.findViewById(R.id.pay_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dismissViewDialog();
            }
        });
        ((ImageView) view.findViewById(R.id.pay_dialog_icon)).setImageResource(imgId);
        ((TextView) view.findViewById(R.id.pay_dialig_text)).setText(msg);
        TextView beginButton = (TextView) view.findViewById(R.id.pay_dialog_begin);
        beginButton.setText(btnText);
        // Dismisses the dialog before running the caller's listener, which may be null.
        beginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dismissViewDialog();
                if (newListener != null) {
                    newListener.onClick(v);
                }
            }
        });
        dialogHelper.showViewDialogWithOptions(activity, null, null, null, null, view, true,
                true, null, -1, false, new DialogViewCallback() {
                    @Override
                    protected void applyAfter(DialogHost dh, View v) {
                        v.setBackgroundResource(R.drawable.study_pay_dialog_bg);
                    }
                });
    }
}
