/*
 * Routes calls from the game and from the host Activity to one ISDKAdapter held by a shared
 * instance. init must run first: it stores the activity and the adapter, then calls initOnCreate.
 * Game events arrive as JSON strings that name a function and are dispatched to the matching
 * adapter method. Lifecycle callbacks are forwarded only when an adapter is set.
 */
package com.cylatra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {
	/**
	 * Created lazily on the first getInstance call; nothing resets it, so a second init replaces
	 * the stored activity and adapter.
	 */
	static SDKManager instance;
	private ISDKAdapter mSDKAdapter = null;
	//主Activity
	private Activity mMainAct = null;
	//debug
	private String TAG = "SDKManager";
	/**
	 * 单例设计
	 */
	public static SDKManager getInstance() {
		if(instance == null) {
			instance = new SDKManager();
		}

		return instance;
	}

	/**
	 * 初始化实列对象，SDK名称
	 */
	public void init(Activity activity,ISDKAdapter sdk){
		//保存主Activity
		mMainAct = activity;
		// 接受接口
		mSDKAdapter = sdk;
		//初始化渠道SDK
		mSDKAdapter.initOnCreate(activity);
	}

	public String getSDKAdapterName(){
		if(mSDKAdapter!=null){
			return mSDKAdapter.getSDKAdapterName();
		}else {
			// Before init there is no adapter, so an empty name is returned instead of calling
			// through.
			return "";
		}
	}

	/**
	 * 信息传入
	 */
	public void doGameEvent(String data){
		try {
			JSONObject jsb = new JSONObject(data);
			// getString throws JSONException when "FUNCTION" is missing, and that is caught below.
			// optJSONObject yields null for a missing "PARAMS", so adapters receive null rather
			// than an error.
			String functionname = jsb.getString("FUNCTION");
			JSONObject param =  jsb.optJSONObject("PARAMS");
			// Example: {"FUNCTION":"doSDKPay","PARAMS":{...}} calls doSDKPay with the inner
			// object, and a name that matches no branch is ignored. These branches call the
			// adapter directly, so init must have run before any event is sent.
			if(functionname.equals("doSDKInitialize")){
				// Uses the activity saved by init, not one passed with the event.
				mSDKAdapter.initSDK(mMainAct);
			}else if(functionname.equals("doSDKLanguage")){
				mSDKAdapter.setLanguage(param);
			}else if(functionname.equals("doSDKBind")){
				mSDKAdapter.binding(param);
			}else if(functionname.equals("doSDKPay")){
				mSDKAdapter.doSDKPay(param);
			}else if(functionname.equals("doSDKSwitch")){
				mSDKAdapter.doSDKSwitch(param);
			}else if(functionname.equals("doSDKSubmit")){
				mSDKAdapter.doSDKSubmitInfo(param);
			}else if(functionname.equals("doSDKWeGamers")){
				mSDKAdapter.showWeGamers(param);
			}else if(functionname.equals("doSDKTickets")) {
				mSDKAdapter.showFormServer(param);
			}else if(functionname.equals("doSDKLogin")){
				mSDKAdapter.doSDKLogin();
			}else if(functionname.equals("doSDKLogout")){
				mSDKAdapter.doSDKLogout();
			}else if(functionname.equals("doSDKLoadUser")){
				mSDKAdapter.loadUserInfo();
			}else if(functionname.equals("doSDKPrivacy")){
				mSDKAdapter.requestAgreement(param);
			}else if(functionname.equals("doSDKPrivacyAgree")){
				mSDKAdapter.doPrivacyAgree();
			}else if(functionname.equals("doSDKBackPressed")){
				mSDKAdapter.onBackPressed();
			}else if(functionname.equals("doSDKSetExpired")){
				mSDKAdapter.doExpirationSession();
			}else if(functionname.equals("doSDKEnterGame")) {
				mSDKAdapter.doSDKEnterGame(param);
			}else if(functionname.equals("doSDKPlayVideo")){
				mSDKAdapter.doPlayVideo(param);
			}else if(functionname.equals("doSDKTranslator")){
				mSDKAdapter.doSDKTranslator(param);
			}
		} catch (JSONException e) {
			// Malformed JSON only prints a stack trace; nothing is reported back to the game.
			e.printStackTrace();
		}
	}

	/**
	 * 播放视频起始、结尾标识
	 */
	public void videoStartPlayCall(Activity activity){
		// Calls the adapter directly, so init must have run first.
		mSDKAdapter.videoStartPlay(activity);
	}

	public void videoEndPlayCall(Activity activity){
		mSDKAdapter.videoEndPlay(activity);
	}

	/**
	 * 启动方法
	 */
	public void onStart() {
		if(mSDKAdapter!=null){
			mSDKAdapter.onStart();
		}
	}

	public void onPause(){
		if(mSDKAdapter!=null){
			mSDKAdapter.onPause();
		}
	}

	public void onResume(){
		if(mSDKAdapter!=null){
			mSDKAdapter.onResume();
		}
	}

	public void onStop(){
		if(mSDKAdapter!=null){
			mSDKAdapter.onStop();
		}
	}

	public void onRestart(){
		if(mSDKAdapter!=null){
			mSDKAdapter.onRestart();
		}
	}

	public void onDestroy(){
		if(mSDKAdapter!=null){
			mSDKAdapter.onDestroy();
		}
	}

	public void onNewIntent(Intent intent){
		if(mSDKAdapter!=null){
			mSDKAdapter.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		if(mSDKAdapter!=null){
			mSDKAdapter.onActivityResult(requestCode,resultCode,intent);
		}
	}
	public void onConfigurationChanged(Configuration newConfig){
		if(mSDKAdapter!=null){
			mSDKAdapter.onConfigurationChanged(newConfig);
		}
	}

	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		if(mSDKAdapter!=null){
			mSDKAdapter.onRequestPermissionsResult(requestCode,
					permissions, grantResults);
		}
	}
	/**
	 * 返回键检测
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed by returning true, even with no adapter, so the
		// Activity's default back handling does not run. Other keys return false so the caller can
		// handle them.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if(mSDKAdapter!=null){
				mSDKAdapter.onBackPressed();
			}
			return true;
		}

		return false;
	}
}
