/*
 * Image captcha screen: it requests a code descriptor, downloads the image named by it, has
 * VcodeSplitTask cut that image into nine tiles plus a header strip, and shows the tiles in a
 * grid. Tapping tiles fills up to four slots, each tap adding the tile's 1-based position as a
 * digit to inputCode, and the delete view removes the last digit. Confirm is enabled at exactly
 * four digits and returns the server's vcodeStr together with the typed digits as RESULT_OK
 * extras. The visibility of loadingView is the busy flag that blocks input and repeated loads
 * while a request is in flight. Tile bitmaps are recycled in finish after the views using them are
 * cleared.
 */
package com.baidu.homework.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequestHelper;
import com.baidu.homework.common.net.NetErrorListener;
import com.baidu.homework.common.net.NetResponseListener;
import com.baidu.homework.common.net.model.v1.GetVcode;
import com.baidu.homework.common.net.model.v1.GetVcode$Input;
import com.baidu.homework.common.ui.dialog.DialogHelper;
import com.baidu.homework.common.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VcodeActivity extends TitleActivity {

    /**
     * hasError makes the screen start with the error tip shown instead of the hint.
     */
    public static Intent createIntent(Context context, boolean hasError) {
        Intent intent = new Intent(context, VcodeActivity.class);
        intent.putExtra("VCODE_ERROR", hasError);
        return intent;
    }

    private GridView gridView;
    private List<ImageView> codeImageViews;
    private Button confirmButton;

    /**
     * Load failures show the retry tip and hide the other two; a successful split shows either the
     * error tip or the hint tip instead.
     */
    TextView retryTipView;
    TextView errorTipView;
    TextView hintTipView;

    /**
     * Built with the still-null captchaBitmaps, so after the first replaceItems the adapter holds
     * a list of its own.
     */
    VcodeGridAdapter<Bitmap> gridAdapter;
    /**
     * Filled by VcodeSplitTask and indexed by grid position 0 to 8; null before the first split
     * and after recycleBitmaps.
     */
    List<Bitmap> captchaBitmaps;
    Bitmap headerBitmap;
    View loadingView;
    /**
     * Holds digits 1 to 9, at most four of them; its length also selects the slot view for the
     * next digit.
     */
    String inputCode = "";
    /**
     * The vcodeStr of the latest response, handed back to the caller on confirm.
     */
    String serverVcode = "";
    /**
     * VcodeSplitTask resets this after the first successful load has shown the error tip.
     */
    boolean hasError = false;

    private DialogHelper loadingDialog = new DialogHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vcode);
        errorTipView = (TextView) findViewById(R.id.tv_vcode_error);
        hintTipView = (TextView) findViewById(R.id.tv_vcode_hint);

        Intent intent = getIntent();
        if (intent != null) {
            hasError = intent.getBooleanExtra("VCODE_ERROR", false);
            if (hasError) {
                errorTipView.setVisibility(View.VISIBLE);
                hintTipView.setVisibility(View.GONE);
            }
        }

        setRightText(R.string.btn_delete);
        findViewById(R.id.tv_digit_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of -1 removes only the last digit.
                inputDigit(-1);
            }
        });

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives the server code id under vcodeStr and the typed digits under
                // vcodeData.
                Intent intent = new Intent();
                intent.putExtra("vcodeStr", serverVcode);
                intent.putExtra("vcodeData", inputCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        gridView = (GridView) findViewById(R.id.codes_gridview);
        gridAdapter = new VcodeGridAdapter<Bitmap>(this, VcodeActivity.this, captchaBitmaps) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = null;
                Bitmap item = getItem(position);
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_vcode, null);
                } else {
                    view = convertView;
                }

                // The cast needs the root of item_vcode to be an ImageView; each bind wraps the
                // tile bitmap in a new drawable.
                BitmapDrawable drawable = new BitmapDrawable(getResources(), item);
                ((ImageView) view).setImageDrawable(drawable);
                return view;
            }
        };
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is passed straight through, so position 0 becomes digit 1.
                inputDigit(position);
            }
        });

        loadingView = findViewById(R.id.vcode_loading_view);
        refreshButton = (ImageButton) findViewById(R.id.btn_refresh_vcode);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVcode();
            }
        });

        // The four slots in input order; inputDigit indexes them by the current code length.
        codeImageViews = new ArrayList<ImageView>(4);
        codeImageViews.add((ImageView) findViewById(R.id.view_code_1));
        codeImageViews.add((ImageView) findViewById(R.id.view_code_2));
        codeImageViews.add((ImageView) findViewById(R.id.view_code_3));
        codeImageViews.add((ImageView) findViewById(R.id.view_code_4));

        retryTipView = (TextView) findViewById(R.id.tv_vcode_retry);
        retryTipView.setText(Html.fromHtml(getString(R.string.text_recatcha_failed)));
        retryTipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadVcode();
            }
        });

        // The first captcha is requested as soon as the screen is built.
        loadVcode();
    }

    /**
     * A non-negative d is a grid position from 0 to 8, while a negative d removes -d digits; both
     * are ignored while loading.
     */
    final void inputDigit(int d) {
        if (isLoading()) {
            return;
        }
        if (d >= 0) {
            // Taps beyond four digits, or before any tiles exist, are ignored, though the confirm
            // state below is still refreshed.
            if (inputCode.length() < 4 && captchaBitmaps != null) {
                // Example: with inputCode "37", tapping position 4 appends "5" to give "375", and
                // the tile goes into the third slot, index 2.
                inputCode += (d + 1);
                Bitmap bm = captchaBitmaps.get(d);
                // A missing or recycled tile leaves the slot blank even though its digit is
                // counted.
                if (bm != null && !bm.isRecycled()) {
                    codeImageViews.get(inputCode.length() - 1).setImageDrawable(new BitmapDrawable(getResources(), captchaBitmaps.get(d)));
                }
            }
        } else {
            // a negative value removes that many digits from the end
            for (int i = 0; i < -d; i++) {
                if (inputCode.length() > 0) {
                    // The slot is cleared before the string is shortened so the index still points
                    // at the last digit.
                    codeImageViews.get(inputCode.length() - 1).setImageBitmap(null);
                    inputCode = inputCode.substring(0, inputCode.length() - 1);
                }
            }
        }
        // Runs after both appends and removals, so the confirm button always matches the current
        // length.
        updateConfirmButton();
    }

    private void updateConfirmButton() {
        if (inputCode.length() == 4) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    ImageButton refreshButton;

    @Override
    public void finish() {
        if (gridView != null) {
            // Detaches the grid and empties the slots first so no view still draws a bitmap that
            // recycleBitmaps is about to recycle.
            gridView.setAdapter(null);
        }
        if (codeImageViews != null) {
            for (ImageView slot : codeImageViews) {
                slot.setImageDrawable(null);
            }
        }
        recycleBitmaps();
        super.finish();
    }

    private void recycleBitmaps() {
        if (captchaBitmaps != null) {
            for (Bitmap bitmap : captchaBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Nulling the list makes later taps no-ops and lets the next split start a fresh list.
            captchaBitmaps = null;
        }
    }

    final void loadVcode() {
        // When offline it shows a toast and the retry tip and leaves the current tiles untouched.
        if (!NetworkUtils.isNetworkConnected()) {
            DialogHelper.showToastResource(this, R.string.network_error, false);
            retryTipView.setVisibility(View.VISIBLE);
            errorTipView.setVisibility(View.GONE);
            hintTipView.setVisibility(View.GONE);
            return;
        }
        // A load already in flight makes repeated refresh or retry taps no-ops.
        if (isLoading()) {
            return;
        }
        // Clears all four digits before the loading flag goes up, because inputDigit ignores every
        // call while loading.
        inputDigit(-4);
        requestVcode();
        setLoadingVisible(true);
    }

    /**
     * The loading view's visibility is the only busy state; no separate flag exists.
     */
    public boolean isLoading() {
        return loadingView.getVisibility() == View.VISIBLE;
    }

    public void setLoadingVisible(boolean visible) {
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Two chained requests: the posted descriptor gives the code id and a URL prefix, then the
     * image is downloaded and handed to VcodeSplitTask.
     */
    private void requestVcode() {
        NetRequestHelper.post(this, GetVcode$Input.buildInput(),
                new NetResponseListener() {

                    @Override
                    public void onResponse(Object object) {
                        handleVcodeResponse((GetVcode) object);
                    }

                    public void handleVcodeResponse(GetVcode response) {
                        if (response != null) {
                            try {
                                serverVcode = response.vcodeStr;
                                String vcodePrefix = response.vcodePrefix;
                                // With an empty code id no image URL can be formed, so the load
                                // ends in the retry state.
                                if (TextUtils.isEmpty(serverVcode)) {
                                    loadingView.setVisibility(View.GONE);
                                    DialogHelper.showToastResource(VcodeActivity.this, R.string.vcode_failed, false);
                                    setLoadingVisible(false);
                                    retryTipView.setVisibility(View.VISIBLE);
                                    errorTipView.setVisibility(View.GONE);
                                    hintTipView.setVisibility(View.GONE);
                                    return;
                                } else {
                                    // The code id is appended directly to the prefix, with no
                                    // separator added.
                                    String url = vcodePrefix + serverVcode;
                                    NetRequestHelper.download(VcodeActivity.this, url,
                                            new NetResponseListener() {

                                                @Override
                                                public void onResponse(Object response) {
                                                    handleImageFile((File) response);
                                                }

                                                public void handleImageFile(File file) {
                                                    if (file != null && file.exists()) {
                                                        // Splitting runs off the UI thread; the loading view
                                                        // stays visible until VcodeSplitTask hides it.
                                                        new VcodeSplitTask(VcodeActivity.this).execute(file);
                                                    } else {
                                                        retryTipView.setVisibility(View.VISIBLE);
                                                        errorTipView.setVisibility(View.GONE);
                                                        hintTipView.setVisibility(View.GONE);
                                                        setLoadingVisible(false);
                                                    }
                                                }
                                            }, new NetErrorListener() {

                                                @Override
                                                public void onErrorResponse(NetError error) {
                                                    // A failed download only switches to the retry tip,
                                                    // while a failed descriptor request below also shows
                                                    // a toast.
                                                    retryTipView.setVisibility(View.VISIBLE);
                                                    errorTipView.setVisibility(View.GONE);
                                                    hintTipView.setVisibility(View.GONE);
                                                    setLoadingVisible(false);
                                                }
                                            });
                                }
                            } catch (Exception e) {}
                        } else {
                            setLoadingVisible(false);
                            retryTipView.setVisibility(View.VISIBLE);
                            errorTipView.setVisibility(View.GONE);
                            hintTipView.setVisibility(View.GONE);
                        }
                    }
                }, new NetErrorListener() {

                    @Override
                    public void onErrorResponse(NetError error) {
                        setLoadingVisible(false);
                        retryTipView.setVisibility(View.VISIBLE);
                        errorTipView.setVisibility(View.GONE);
                        hintTipView.setVisibility(View.GONE);
                        DialogHelper.showToastResource(VcodeActivity.this, R.string.vcode_failed, false);
                    }
                });
    }
}
