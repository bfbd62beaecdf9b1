package com.drataro.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.drataro.sdk.bean.Msg;
import com.drataro.sdk.bean.MsgGrp;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.PhoneState;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.StringUtil;
import com.drataro.sdk.db.PMSDB;
import com.drataro.sdk.push.mqtt.MQTTService;
import com.drataro.sdk.push.mqtt.RestartReceiver;
import com.drataro.sdk.view.Badge;

import java.io.Serializable;
import java.util.Stack;

/**
 * <pre>
 * 설명  
 *  - 앱에서 PMS 라이브러리 사용을 위한 공통 API class 
 * 용도 
 *  - Push 정보 설정/ 제거/ 기타 사용자에 필요한 정보
 *  - Push 설정에 따른 기능 제어
 *  - App내 Push용 DB를 select 할 수 있다.
 * </pre>
 * */
public class PMS implements IPMSConsts, Serializable {
	/**
	 * Fixed version for Java serialization; the class implements Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Process-wide singleton; created lazily by getInstance(Context) and reset to null only by
	 * clear().
	 */
	private static PMS instancePms = null;

	/**
	 * Bound once in the constructor; later getInstance calls with another context do not rebind
	 * it.
	 */
	private final PMSDB mDB;
	private final Prefs mPrefs;

	/**
	 * Replaced on every getInstance call, so it always holds the context passed most recently.
	 */
	private Context mContext;

	/**
	 * Set by setPopupSetting and read through getPopUpInstance; null until setPopupSetting has
	 * been called.
	 */
	private static PMSPopup instancePmsPopup = null;

	private OnReceivePushListener onReceivePushListener;

	/**
	 * Static and shared by all callers; only pushed here and handed out whole by getServiceStack.
	 */
	private static Stack<Intent> serviceStack = new Stack<Intent>();


	/**
	 * Private so instances come only from getInstance; stored defaults are filled in before the
	 * first use.
	 */
	private PMS(final Context context) {
		mDB = PMSDB.getInstance(context);
		mPrefs = new Prefs(context);

		CLog.i("Version:2.1,UpdateDate:201903201528");

		// Runs after mPrefs is assigned, because initOption reads and writes through it.
		initOption(context);
	}
	
	/**
	 * <pre>
	 * PMS 라이브러리의 singleton 객체 
	 * 
	 * 구글 프로젝트 아이디를 저장한 뒤 {@link PMS#getInstance(Context)} 로 객체를 얻는다.
	 * 
	 * App Main Activity# 에서
	 *     final PMS pms = PMS.getInstance(this, "projectId");
	 * 로 초기화 하자.
	 * </pre>
	 * @param context 권장 Application 객체 (Global 환경 변수 사용)
	 * @param projectId PMS의 "구글 프로젝트 ID"
	 * @return pms library '객체' 참조 객체
	 * 
	 * */
	public static PMS getInstance(final Context context, final String projectId) {
		// The project ID is stored before the singleton is fetched, so the instance can read it.
		CLog.d("getInstance projectId : " + projectId);

		/* 프로젝트 아이디 저장 */
		PMSUtil.setGCMProjectId(context, projectId);

		return getInstance(context);
	}
	
	/**
	 * 자세한 내용은 {@link PMS#getInstance(Context, String)} 참조
	 * 
	 * @param context
	 * @return pms library '객체' 참조 객체
	 * */
	public static PMS getInstance(final Context context) {
		// Only the first call constructs the instance; later calls just swap the context.
		CLog.d("getInstance:" + "projectId=" + PMSUtil.getGCMProjectId(context));

		if (instancePms == null) {
			instancePms = new PMS(context);
		}

		// Runs on every call, including the first, so mContext is never left unset after
		// getInstance.
		instancePms.setmContext(context);

		return instancePms;
	}
	
	/**
	 * <pre>
	 * 디바이스 인증 상태를 pending 으로 되돌리고 Badge 리시버를 해제한 뒤 PMS 객체를 제거.
	 * getInstance()로 다시 사용해야 함 
	 * </pre>
	 * @return 성공 여부
	 * */
	public static boolean clear() {
		// If no instance exists, dereferencing instancePms throws, and the catch makes this return
		// false instead of crashing.
		try {
			// The status goes back to pending before the instance is dropped, so a later
			// getInstance starts uncertified.
			PMSUtil.setDeviceCertStatus(instancePms.mContext,
					"devicecert_pending");
			instancePms.unregisterReceiver();
			// Set to null only after both steps succeed; on an exception the old instance is kept.
			instancePms = null;
		} catch (Exception e) {
			return false;
		}
		return true;
	}


	/**
	 * Each key is written only when empty, so values the app stored earlier survive a restart.
	 */
	private void initOption(final Context context) {
		if (StringUtil.isEmpty(mPrefs.getString("noti_flag"))) {
			mPrefs.putString("noti_flag", "Y");
		}
        if (StringUtil.isEmpty(mPrefs.getString("msg_flag"))) {
            mPrefs.putString("msg_flag", "Y");
        }
		if (StringUtil.isEmpty(mPrefs.getString("ring_flag"))) {
			mPrefs.putString("ring_flag", "Y");
		}
		if (StringUtil.isEmpty(mPrefs.getString("vibe_flag"))) {
			mPrefs.putString("vibe_flag", "Y");
		}
		if (StringUtil.isEmpty(mPrefs.getString("alert_flag"))) {
			mPrefs.putString("alert_flag", "Y");
		}

        // Seeded with "-1" as the starting user message ID when the key is empty.
        if (StringUtil.isEmpty(mPrefs.getString("max_user_msg_id"))) {
            mPrefs.putString("max_user_msg_id", "-1");
        }

		if (StringUtil.isEmpty(mPrefs.getString("screen_wakeup_flag"))) {
			mPrefs.putString("screen_wakeup_flag", "Y");
		}

		// 기본 서버 Url 설정
		if (StringUtil.isEmpty(PMSUtil.getServerUrl(context))) {
			// The default server URL is applied only when none is stored; setServerUrl overrides
			// it later.
			PMSUtil.setServerUrl(context, "http://203.0.113.10:8081/msg-api/");
		}

		// 팝업 관련
		// 팝업 리시버 관련
		if (StringUtil.isEmpty(mPrefs.getString("pref_push_popup_activity"))) {
			mPrefs.putString("pref_push_popup_activity",
					"com.drataro.sdk.push.PushPopupActivity");
		}
		// 팝업 타임관련
		if (mPrefs.getInt("pref_push_popup_showing_time") < 1) {
			mPrefs.putInt("pref_push_popup_showing_time",
					10000);
		}

	}

	private void unregisterReceiver() {
		Badge.getInstance(mContext).unregisterReceiver();
	}
	
	
	/**
	 * PopupSetting 설정
	 * 
	 * @param PopupState true 이면 기본 팝업 설정을 적용
	 * @param titleName 팝업 설정의 타이틀
	*/	
	public void setPopupSetting(Boolean PopupState, String titleName) {
		// Replaces the popup singleton's static package, state and title, but the popup utility is
		// configured only once, on first creation.
		instancePmsPopup = PMSPopup.getInstance(mContext,
			mContext.getPackageName(), PopupState, titleName);
	}

	/**
	 * 저장된 사용자 ID(custId)를 리턴. 
	 * 
	 * @return String 현재의 Customer ID를 String 형태로 리턴함
	 * */
	public String getCustId() {
		CLog.i("getCustId");

		return PMSUtil.getCustId(mContext);
	}

	/**
	 * 사용자 ID(custId)를 설정. 
	 * 
	 * @param custId 현재 사용자 아이디 (변경 할 아이디)
	 * 
	 * @see #getCustId()
	 */
	public void setCustId(final String custId) {
		CLog.i("setCustId");
		CLog.d("setCustId:custId=" + custId);

		PMSUtil.setCustId(mContext, custId);
	}

	/**
	 * 메시지 팝업 액티비티 사용 유무
	 * 
	 * */
	public void setIsPopupActivity(final Boolean b) {
		PMSUtil.setPopupActivity(mContext, b);
	}

	/**
	 * 메시지 팝업 액티비티 사용 유무
	 * 
	 * */
	public boolean getIsPopupActivity() {
		return PMSUtil.getPopupActivity(mContext);
	}

	/**
	 * TAG 설정
	 * 
	 * @param tagName 설정할 TAG 이름
	 * */
	public void setDebugTAG(String tagName) {
		CLog.setTagName(tagName);
	}

	/**
	 * 디버그 환경 설정
	 * 
	 * @param flag 디버그 모드 설정
	 * */
	public void setDebugMode(boolean flag) {
		CLog.setDebugMode(flag);
	}


	/**
	 * 메세지 수신 설정 반환
	 * 
	 * */
	public String getMsgFlag() {
		return mPrefs.getString("msg_flag");
	}

	/**
	 * Notification 기능 사용 유무 반환
	 * 
	 * @return "Y" / "N"
	 * */
	public String getNotiFlag() {
		return mPrefs.getString("noti_flag");
	}

	/**
	 * Notification 아이콘 설정
	 * 
	 * @param resource 설정할 아이콘
	 * */
	public void setNotiIcon(final int resource) {
		mPrefs.putInt("noti_icon", resource);
	}

	/**
	 * Notification 큰아이콘 설정
	 * 
	 * @param resource 설정할 큰 아이콘
	 * */
	public void setLargeNotiIcon(final int resource) {
		mPrefs.putInt("noti_large_icon", resource);
	}

	/**
	 * Notification 소리 리소스 설정
	 * 
	 * @param res 설정할 소리 리소스
	 * */
	public void setNotiSound(final int res) {
		mPrefs.putInt("noti_sound", res);
	}

	/**
	 * 알림 클릭 시 보낼 브로드캐스트 action 설정
	 * 
	 * @param receiver
	 * */
	public void setNotiReceiver(final String receiver) {
		mPrefs.putString("noti_receiver", receiver);
	}
	
	/**
	 * 알림 클릭 시 브로드캐스트를 받을 클래스 이름 설정
	 * 
	 * @param receiverClass
	 * */
	public void setNotiReceiverClass(final String receiverClass) {
		mPrefs.putString("noti_receiver_class", receiverClass);
	}

	/**
	 * 푸시를 수신할 클래스 설정
	 *
	 * @param receiver
	 * */
	public void setPushReceiverClass(final String receiver) {
		mPrefs.putString("push_receiver_class", receiver);
	}
	
	/**
	 * 푸시 수신시 알림음 설정
	 * 
	 * @param setRing
	 * */
	public void setRingMode(final boolean setRing) {
		// Flags are stored as the strings "Y" and "N", not booleans, so the getters return
		// strings.
		mPrefs.putString("ring_flag", (setRing ? "Y" : "N"));
	}

	/**
	 * 푸시 수신시 알림음 설정 반환
	 * 
	 * @return setRing
	 * */
	public String getRingMode() {
		return mPrefs.getString("ring_flag");
	}

	/**
	 * 푸시 수신시 진동 설정
	 * 
	 * @param setVibr
	 * */
	public void setVibeMode(final boolean setVibr) {
		mPrefs.putString("vibe_flag", (setVibr ? "Y" : "N"));
	}

	/**
	 * 진동 설정 반환
	 * 
	 * @return setVibr
	 * */
	public String getVibeMode() {
		return mPrefs.getString("vibe_flag");
	}

	/**
	 * 팝업 Notification 기능 설정 
	 * 
	 * @param alertPopup
	 * */
	public void setPopupNoti(final boolean alertPopup) {
		mPrefs.putString("alert_flag", (alertPopup ? "Y" : "N"));
	}

	/**
	 * 팝업 Notification 설정 반환
	 * 
	 * @return alertPopup
	 * */
	public String getPopupNoti() {
		return mPrefs.getString("alert_flag");
	}

	/**
	 * Set wakeup notification screen
	 * 
	 * @param flag
	 * */
	public void setScreenWakeup(final boolean flag) {
		mPrefs.putString("screen_wakeup_flag", (flag ? "Y" : "N"));
	}


	/**
	 * 팝업으로 설정하는 푸시수신엑티비티 설정
	 * 
	 * @param receiver
	 * */
	public void setPushPopupActivity(final String receiver) {
		mPrefs.putString("pref_push_popup_activity", receiver);
	}

	/**
	 * 롱배너 출력여부
	 * 
	 * @param useBigText
	 * */
	public void setUseBigText(final Boolean useBigText) {
		mPrefs.putString("use_bigtext", (useBigText ? "Y" : "N"));
	}

	/**
	 * 팝업 표시시간 설정
	 * 
	 * @param showingTime
	 * */
	public void setPushPopupShowingTime(final int showingTime) {
		// No lower bound is checked here; a value below 1 is reset to 10000 only the next time the
		// PMS object is constructed.
		mPrefs.putInt("pref_push_popup_showing_time", showingTime);
	}

	/**
	 * 수신함 Activity 클래스 이름 설정
	 * 
	 * @param inboxAcvitiy
	 * */
	public void setInboxActivity(final String inboxAcvitiy) {
		mPrefs.putString("pref_inbox_activity", inboxAcvitiy);
	}

	/**
	 * BADGE에 카운트 표시를 추가한다.
	 * 
	 * @param context
	 * @param badgeCount
	 * */
	public void bindBadge(final Context context, final int badgeCount) {
		Badge.getInstance(context).addBadge(context, badgeCount);
	}

	/**
	 * BADGE에 카운트 표시를 추가한다.
	 * 
	 * @param badge
	 * */
	public void bindBadge(final TextView badge) {
		Badge.getInstance(badge.getContext()).addBadge(badge);
	}

	/**
	 * 수신함 열기
	 * 
	 * @param context
	 * */
	public void showMsgBox(final Context context) {
		showMsgBox(context, null);
	}

	/**
	 * 수신함 열기 (extras사용)
	 * 
	 * @param context
	 * @param extras
	 * */
	public void showMsgBox(final Context context, final Bundle extras) {
		CLog.i("showMsgBox");

		// Does nothing when push is unavailable.
		if (PhoneState.isAvailablePush() == false) {
			return;
		}

		Class<?> cls;
		try {
			// Takes the class name from "pref_inbox_activity"; an unknown name is only logged.
			cls = Class.forName(mPrefs.getString("pref_inbox_activity"));
			// The intent is built with the stored mContext but started with the context passed in.
			final Intent i = new Intent(mContext, cls);
			// NEW_TASK lets startActivity work with a non-Activity context; CLEAR_TOP with
			// SINGLE_TOP reuses an inbox already on the back stack.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			if (extras != null) {
				i.putExtras(extras);
			}
			context.startActivity(i);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 수신함 닫기 
	 *
	 * */
	public void closeMsgBox(final Context context) {
		// Explicit broadcast to Badge with the close-inbox action.
		context.sendBroadcast(new Intent(context, Badge.class).setAction("com.drataro.sdk.closeinbox"));
	}

	/**
	 * MQTT 사용 설정이 "Y"이면 MQTT 서비스 시작, 아니면 종료
	 * @param context
	 */
	public void startMQTTService(final Context context){
		// Only the exact string "Y" starts MQTT; any other value, including null, stops the
		// service.
		if ("Y".equals(PMSUtil.getMQTTFlag(context))) {
			// Starting goes through RestartReceiver as a broadcast instead of starting MQTTService
			// directly.
			context.sendBroadcast(new Intent(context, RestartReceiver.class).setAction("MQTT.START"));
		}else{
			context.stopService(new Intent(context, MQTTService.class));
		}
	}

	/**
	 * MQTT Service의 서비스를 종료한다.
	 */
	public void stopMQTTService(final Context context){
		context.stopService(new Intent(context, MQTTService.class));
	}

	public void setServerUrl(final String serverUrl) {
		CLog.i("setServerUrl");
		CLog.d("setServerUrl:serverUrl=" + serverUrl);

		PMSUtil.setServerUrl(mContext, serverUrl);
	}

	/**
	 * Message 그룹 목록 select
	 * @return SQLite>Cursor
	 */
	public Cursor selectMsgGrpList() {
		return mDB.selectMsgGrpList();
	}

	/**
	 * Message 그룹정보 select
	 * @param grpId
	 * @return MsgGrp node
	 */
	public MsgGrp selectMsGrp(final String grpId) {
		return mDB.selectMsgGrp(grpId);
	}

	/**
	 * New Message Count 
	 * @return New Message Count Number
	 */
	public int selectNewMsgCnt() {
		return mDB.selectNewMsgCnt();
	}

	/**
	 * Message 정보를 직접 select
	 * @param msgGrpId
	 * @param readFlag
	 * @return SQLite>Cursor
	 */
	public Cursor selectMsgList(final int msgGrpId, final int readFlag) {
		return mDB.selectMsgList(msgGrpId, readFlag);
	}

	/**
	 * Message 정보를 직접 select
	 * @param where
	 * @return SQLite>Cursor
	 */
	public Cursor selectMsgList(final String where) {
		return mDB.selectMsgList(where);
	}

	/**
	 * Message 정보를 직접 select
	 * @param msgId
	 * @return MSG Node
	 */
	public Msg selectMsgWhereMsgId(final String msgId) {
		return mDB.selectMsgWhereMsgId(msgId);
	}
	
	/**
	 * User Message ID 를 직접 select
	 * @param userMsgId 유저 메세지아이디
	 * @return MSG node
	 */
	public Msg selectMsgWhereUserMsgId(String userMsgId) {
		return mDB.selectMsgWhereUserMsgId(userMsgId);
	}

	/**
	 * 쿼리 직접 statement 
	 * @param qs query
	 */
	public Cursor selectQuery(final String qs) {
		// The query string is passed through to the database as given.
		return mDB.selectQuery(qs);
	}

	/**
	 * Msg Group Update
	 * @param grpId
	 * @param values
	 * @return success/fail
	 */
	public long updateMsgGrp(final String grpId, final ContentValues values) {
		return mDB.updateMsgGrp(grpId, values);
	}

	/**
	 * Message Count Update
	 * @param setWhere
	 * @param whereMsgGrpId
	 * @param whereMsgId
	 * @return success/fail
	 */
	public long updateReadMsg(final String setWhere, final String whereMsgGrpId,
                              final String whereMsgId) {
		return mDB.updateReadMsg(setWhere, whereMsgGrpId, whereMsgId);
	}

    /**
     * Message Count Update
     * @param userMsgId
     * @return success/fail
     */
    public long updateReadMsgWhereUserMsgId(final String userMsgId) {
        return mDB.updateReadMsgWhereUserMsgId(userMsgId);
    }
	
	/**
	 * Message Count Update
	 * @param msgId
	 * @return success/fail
	 */
	public long updateReadMsgWhereMsgId(final String msgId) {
		return mDB.updateReadMsgWhereMsgId(msgId);
	}

	/**
	 * 유저 메세지 아이디를 이용해서 메세지를 삭제 한다.
	 * @param userMsgId 유저 메세지 아이디
	 * @return 삭제 결과
	 */
	public long deleteUserMsgId(String userMsgId) {
        return mDB.deleteUserMsgId(userMsgId);
	}
	
	/**
	 * 메세지아이디를 이용해서 메세지를 삭제 한다.
	 * @param msgId
	 * @return 삭제 결과
	 */
	public long deleteMsgId(String msgId) {
		return mDB.deleteMsgId(msgId);
	}
	
	/**
	 * 그룹메세지 아이디를 이용해서 메세지를 삭제 한다.
	 * @param msggrpId
	 * @return 삭제 결과
	 */
	public long deleteMsgGrp(String msggrpId) {
		return mDB.deleteMsgGrp(msggrpId);
	}

	/**
	 * 만료된 Message 삭제
	 * @return 삭제 결과
	 */
	public long deleteExpireMsg() {
		return mDB.deleteExpireMsg();
	}

	/**
	 * Empty Msg Group 삭제
	 */
	public void deleteEmptyMsgGrp() {
		mDB.deleteEmptyMsgGrp();
	}

	/**
	 * 모든 메세지 정보 삭제
	 */
	public void deleteAll() {
		mDB.deleteAll();
	}

	/**
	 * 푸시 토큰 값을 얻는다.
	 * @return key
	 */
	public String getPushToken() {
		return PMSUtil.getGCMToken(mContext);
	}
	
	/**
	 * 서비스 인텐트를 스택에 추가한다.
	 * @param serviceIntent
	 */
	public static void setServiceStack(final Intent serviceIntent) {
		// Intents pile up here; nothing in this class pops them.
		serviceStack.push(serviceIntent);
	}
	
	/**
	 * 팝업 정보 얻기
	 * 
	 * @return instancePmsPopup
	 * */
	public static PMSPopup getPopUpInstance() {
		return instancePmsPopup;
	}

	/**
	 * 서비스 인텐트 스택 얻기
	 * @return serviceStack
	 */
	public static Stack<Intent> getServiceStack() {
		return serviceStack;
	}

	/**
	 * 현재 context 설정
	 * @param mContext
	 */
	private void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * 푸시 수신 리스너 반환
	 * 
	 * @return onReceivePushListener
	 */
	public OnReceivePushListener getOnReceivePushListener() {
		return onReceivePushListener;
	}

	/**
	 * 푸시 수신 리스너 설정
	 * 
	 * @param onReceivePushListener
	 */
	public void setOnReceivePushListener(OnReceivePushListener onReceivePushListener) {
		this.onReceivePushListener = onReceivePushListener;
	}
	
}
/* END OF FILE */
