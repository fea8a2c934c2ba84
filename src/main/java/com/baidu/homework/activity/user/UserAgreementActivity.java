/*
 * Shows the app version and a link that opens the user agreement page in WebActivity. The title
 * bar's right text comes from a string resource id that createIntent puts under the "TITLE" extra.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.activity.web.WebActivity;
import com.baidu.homework.base.BaseApplication;
import com.telvonia.flip.R;

public class UserAgreementActivity extends TitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_user_agreement);
		initViews();
	}

	protected void initViews() {
		// When the extra is absent, the app_name string is used, so the key here must match the
		// one in createIntent.
		setRightText(getString(getIntent().getIntExtra("TITLE", R.string.app_name)));
		((TextView)findViewById(R.id.txt_version)).setText("版本号:V" + BaseApplication.getVersionName());
		findViewById(R.id.view_show_user_argeement).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(WebActivity.createIntent(UserAgreementActivity.this, "http://www.app-host.example/agreement/index.html"));
					}
				});
	}
	
	/**
	 * The title resource id must be a valid string id, because initViews passes it to getString.
	 */
	public static Intent createIntent(Context context, int titleResId) {
		Intent i = new Intent(context, UserAgreementActivity.class);
		i.putExtra("TITLE", titleResId);
		return i;
	}

	/**
	 * Back and the title bar's left button both just finish this screen.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onLeftButtonClicked(View v) {
		onBackPressed();
	}
}
