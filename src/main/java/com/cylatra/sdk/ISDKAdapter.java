/*
 * Contract that a platform SDK binding implements so SDKManager can drive it without knowing the
 * concrete SDK. Game-side features such as login, pay, language and video take a JSONObject built
 * from the "PARAMS" field of an event string, and receive null when that field is absent. The
 * remaining methods mirror the Activity's lifecycle, intent, result, configuration and permission
 * callbacks, which SDKManager forwards. initOnCreate runs when SDKManager.init is called, while
 * initSDK runs only once the game sends a "doSDKInitialize" event.
 */
package com.cylatra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

/**
 * Methods without arguments are reached from events that carry no parameters, such as login,
 * logout and user loading. onBackPressed is reached both from the "doSDKBackPressed" event and
 * from the back key in SDKManager.onKeyDown.
 */
public interface ISDKAdapter {
	/**
	 * 获取SDK名称
	 */
	public String getSDKAdapterName();
	/**
	 * 设置语言
	 */
	public void setLanguage(JSONObject param);
	/**
	 * 显示WeGamers
	 */
	public void showWeGamers(JSONObject param);
	/**
	 * 显示客服
	 */
	public void showFormServer(JSONObject param);
	/**
	 * 玩家绑定
	 */
	public void binding(JSONObject param);
	/**
	 * 支付功能
	 */
	public void doSDKPay(JSONObject param) ;
	/**
	 * 提交用户信息
	 */
	public void doSDKSubmitInfo(JSONObject param);
	/**
	 * sdk 切换功能
	 */
	public void doSDKSwitch(JSONObject param) ;
	/**
	 * 初始化SDK，实现自己的功能
	 */
	public void initSDK(Activity activity);
	/**
	 * 登录功能
	 */
	public void doSDKLogin();

	/**
	 * 退出登录功能
	 */
	public void doSDKLogout() ;
	/**
	 * 加载用户信息
	 */
	public void loadUserInfo();
	/**
	 * 用户协议
	 */
	public void requestAgreement(JSONObject param);
	/**
	 *  用户同意协议操作
	 */
	public void doPrivacyAgree();
	/**
	 * 过期处理
	 */
	public void doExpirationSession() ;

	/**
	 * 进入游戏
	 */
	public void doSDKEnterGame(JSONObject param);

	/**
	 * 播放视频
	 */
	public void doPlayVideo(JSONObject jsonObject);

	/**
	 * 开始播放视频
	 */
	public void videoStartPlay(Activity activity);

	/**
	 * 停止播放视频
	 */
	public void videoEndPlay(Activity activity);

	/**
	 * 初始化
	 */
	public void initOnCreate(Activity activity);
	/**
	 * 返回键
	 */
	public void onBackPressed();

	/**
	 * 启动方法
	 */
	public void onStart();

	/**
	 * onPause
	 */
	public void onPause();

	/**
	 * onResume
	 */
	public void onResume();

	/**
	 * onStop
	 */
	public void onStop();

	/**
	 * onRestart
	 */
	public void onRestart();

	/**
	 * onDestroy
	 */
	public void onDestroy();

	/**
	 * onNewIntent
	 */
	public void onNewIntent(Intent intent);


	/**
	 *  翻译
	 */
	void doSDKTranslator(JSONObject param);


	/**
	 * 过程回调
	 */
	public void onActivityResult(int requestcode, int resultcode, Intent data);

	/**
	 * 配置修改
	 */
	public void onConfigurationChanged(Configuration newConfig);

	/**
	 * 申请权限结果操作
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
