/*
 * Decides on launch whether to show the privacy consent dialog or go straight to MainActivity. The
 * choice rests on an int stored in preferences under AdConfigUtil.SP_YSFW: a stored 0 shows the
 * dialog, and any other value goes to the main screen. Accepting stores 1 and then calls goToMain,
 * which starts MainActivity and closes this screen; refusing only shows a toast. Because all keys
 * are consumed, the back key cannot leave this screen.
 */
package com.peldevo.newswalk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.peldevo.newswalk.R;
import com.peldevo.newswalk.constants.AdConfigUtil;
import com.peldevo.newswalk.dialog.PrivacyNewDialog;
import com.peldevo.newswalk.util.PreferencesUtils;

public class SplashActivity  extends Activity{
	public Activity mContext;
	public int isOpened = 0;
	public FrameLayout mSplashContainer;

	/**
	 * Finishes in both the success and failure paths, so this screen never stays under
	 * MainActivity.
	 */
	public void goToMain(){
		try {
			Intent it = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(it);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		mContext = this;
		mSplashContainer = findViewById(R.id.splash_container);
		mSplashContainer.removeAllViews();
		try {
			isOpened = PreferencesUtils.getSaveIntSp(mContext, AdConfigUtil.SP_YSFW);
			if(0==isOpened) {//未阅读
				showPrivacyDialog();
			} else {
				//已阅读
				goToMain();
			}
		} catch (Exception e) {
			// If reading the flag throws, the activity closes without reaching either the dialog
			// or the main screen.
			e.printStackTrace();
			finish();
		}
	}

	// all keys, including back, are consumed on the splash screen
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		return true;
	}

	public void showPrivacyDialog(){
		PrivacyNewDialog dialog = new PrivacyNewDialog(mContext);
		dialog.setOnSureListener(new PrivacyNewDialog.OnSureListener() {
			@Override
			public void refuse() {
				Toast.makeText(SplashActivity.this, "请您允许授权，我们才能继续为您提供服务", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void sure() {
				try {
					// The flag is saved before navigating, so the next launch skips the dialog; if
					// saving throws, goToMain is not reached.
					PreferencesUtils.putSaveIntSp(mContext, AdConfigUtil.SP_YSFW, 1);
					goToMain();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog.createDialog().show();
	}

}
