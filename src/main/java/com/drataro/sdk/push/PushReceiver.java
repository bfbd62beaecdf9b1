/*
 * Handles push broadcasts that carry a JSON payload in the MQTT message extra. onReceive copies
 * known JSON keys into the intent extras, may download a notification image with Volley, and then
 * calls onMessage. onMessage may wake the screen and skips incomplete messages, possibly asking
 * RestartReceiver to restart the connection. It drops duplicates by message id, stores a record in
 * PMSDB, rebroadcasts the extras to the app and its listener, then shows a notification and popup
 * according to stored flags. onReceive must set mPrefs before any other method runs, and
 * mbPushImage and mPushImage carry the image result from the Volley callback to the notification
 * builders.
 */
package com.drataro.sdk.push;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.drataro.sdk.IPMSConsts;
import com.drataro.sdk.OnReceivePushListener;
import com.drataro.sdk.PMS;
import com.drataro.sdk.api.QueueManager;
import com.drataro.sdk.bean.Msg;
import com.drataro.sdk.bean.PushMsg;
import com.drataro.sdk.common.util.CLog;
import com.drataro.sdk.common.util.DataKeyUtil;
import com.drataro.sdk.common.util.PMSUtil;
import com.drataro.sdk.common.util.PhoneState;
import com.drataro.sdk.common.util.Prefs;
import com.drataro.sdk.common.util.StringUtil;
import com.drataro.sdk.db.PMSDB;
import com.drataro.sdk.push.mqtt.RestartReceiver;
import com.drataro.sdk.view.BitmapLruCache;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

/**
 * Push msg receiver from Embedded Push Server 
 */
public class PushReceiver extends BroadcastReceiver implements IPMSConsts{
	
	/**
	 * Assigned at the start of each onReceive call and read by every later helper, so onMessage,
	 * the notification builders, createNotiChannel, setNotiRingtone and makePendingIntent all
	 * depend on onReceive having run first.
	 */
	private Prefs mPrefs;
	/**
	 * Compared in isOtherApp with the processState field, read by reflection, of each foreground
	 * process; the first process with this state is the one checked against the package name.
	 */
	private static final int START_TASK_TO_FRONT = 2;
	/**
	 * Value meaning enabled. Most flags here also count an empty preference as enabled, but
	 * use_bigtext is enabled only when it is exactly this value.
	 */
	private static final String USE = "Y";
	
	/**
	 * Fixed id used below Android O, so each new notification replaces the previous one instead of
	 * stacking.
	 */
	public static final int NOTIFICATION_ID = 2438256;
	/**
	 * Id that getNewNotificationId never hands out.
	 */
	private static final int NOTIFICATION_GROUP_SUMMARY_ID = 1;
	private static final String NOTIFICATION_GROUP = "com.drataro.sdk.notification_type";
	/**
	 * Static counter shared by all instances; it starts at 2 so it begins above the reserved
	 * summary id, and it advances once for each notification that either builder creates.
	 */
	private static int sNotificationId = 2;
	
	/**
	 * 30 000 ms, so a wake lock acquired for a push is released 30 seconds later by
	 * finishRunnable.
	 */
	private static final int DEFAULT_SHOWING_TIME = 1000 * 30;
	/**
	 * Both are created in onMessage only when screen wakeup is enabled, and finishRunnable reads
	 * wl later on the handler.
	 */
	private PowerManager pm;
	private PowerManager.WakeLock wl;
	
	/**
	 * Finish handler
	 */
	private final Handler mFinishHandler = new Handler();

	/**
	 * Finish runnable
	 */
	private final Runnable finishRunnable = new Runnable() {

		@Override
		public void run() {

			// The isHeld check makes a late run harmless when the lock was never acquired or is
			// already released.
			if (wl != null && wl.isHeld()) {

				wl.release();

			}

		}

	};

	/**
	 * Set by the Volley callbacks and read by showNotification to choose image style over text
	 * style; it stays false when no image was requested.
	 */
	private Boolean mbPushImage = false;
	/**
	 * Holds the downloaded bitmap, which is halved when either side is 1024 pixels or more, for
	 * the big-picture style.
	 */
	private Bitmap mPushImage;
	
	/**
	 * Normalizes the payload into extras, then hands off to onMessage either right away or from an
	 * image download callback.
	 */
	@Override
	public synchronized void onReceive(Context context, Intent intent) {
		CLog.i( "onReceive() -> " + intent.toString() );
		mPrefs = new Prefs(context);
		// This action check only logs; broadcasts with other actions are processed the same way.
		if (intent.getAction().equals("org.mosquitto.android.mqtt.MSGRECVD")) {
			CLog.i( "onReceive:receive from private server" );
		}

		// If this extra is missing or is not valid JSON, the exception is caught below and the
		// intent keeps only the extras it already had.
		String push = intent.getStringExtra("org.mosquitto.android.mqtt.MSG");
		try {
			JSONObject jobj = new JSONObject(push);
			// Each known key is copied as a string extra so that PushMsg, built from the extras
			// later, can read it. Absent keys leave any existing extra untouched.
			if(jobj.has("i")) {
				intent.putExtra("i", jobj.getString("i"));
			}

			if (jobj.has("notiTitle")) {
				intent.putExtra("notiTitle", jobj.getString("notiTitle"));
			}

			if(jobj.has("t")) {
				intent.putExtra("t", jobj.getString("t"));
			}

			if(jobj.has("notiMsg")){
				intent.putExtra("notiMsg", jobj.getString("notiMsg"));
			}

			if(jobj.has("message")){
				intent.putExtra("message", jobj.getString("message"));
			}

			if(jobj.has("sound")) {
				intent.putExtra("sound", jobj.getString("sound"));
			}
			if(jobj.has("notiImg")) {
				intent.putExtra("notiImg", jobj.getString("notiImg"));
			}
			if(jobj.has("d")){
				intent.putExtra("d", jobj.getString("d"));
			}					
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		try {
			// An image is fetched only when isImagePush approves both the OS style and a non-empty
			// notiImg URL.
			if(isImagePush(intent.getExtras())) {
				RequestQueue imageRequestQueue = QueueManager.getInstance().getRequestQueue();
					// Clearing the queue's cache means the image is fetched from the network
					// instead of coming from a stored copy; a new BitmapLruCache is created for
					// each push.
					imageRequestQueue.getCache().clear();
					ImageLoader imageLoader = new ImageLoader(imageRequestQueue, new BitmapLruCache());
					// Both callbacks end in onMessage, so the message is handled whether or not
					// the image loads. After an error mbPushImage is false and the text style is
					// used.
					imageLoader.get(intent.getStringExtra("notiImg"), new ImageLoader.ImageListener() {
						@Override
						public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
							if(response == null) {
								CLog.e( "response is null");
								return;
							}
							Bitmap bitmap = response.getBitmap();
							// Volley's ImageLoader can first report an immediate response with no
							// bitmap while the request is still pending. Returning here keeps
							// onMessage from running until the bitmap arrives.
							if(bitmap == null) {
								CLog.e( "bitmap is null");
								return;
							}
							mbPushImage = true;
							mPushImage = response.getBitmap();
							CLog.i("imageWidth:" + mPushImage.getWidth());
							int divideUnit = 1024;
							// Example: 2000x800 becomes 1000x400, 1024x500 becomes 512x250, and
							// 800x600 is left unchanged.
							if(mPushImage.getWidth() >= divideUnit || mPushImage.getHeight() >= divideUnit) {
								mPushImage = Bitmap.createScaledBitmap(mPushImage, ( mPushImage.getWidth() /2 ), ( mPushImage.getHeight() /2 ), false);
							}
			                onMessage(context, intent);
						}
						@Override
						public void onErrorResponse(VolleyError error) {
							CLog.e("onErrorResponse:" + error.getMessage());
							mbPushImage = false;
			                onMessage(context, intent);
						}
					});
			}
			else {
				// A push without an image goes straight to onMessage with mbPushImage left false.
				onMessage(context, intent);
			}
		} catch (Exception e) {
			// Exceptions from the image request setup, or from a synchronous onMessage call, are
			// only logged, and the broadcast is not processed further.
			CLog.e( e.getMessage() );
		}
	}
	
	/**
	 * Validates, de-duplicates, stores and redistributes one push message, then shows its
	 * notification and popup. It reads mPrefs, so onReceive must have set it.
	 */
	private synchronized void onMessage(Context context, Intent intent) {
		
		Bundle extras = intent.getExtras();
		PMS.getInstance(context);
		PushMsg msg = new PushMsg(extras);
		
		PMSDB db = PMSDB.getInstance(context);
		
		// Wakeup is on when screen_wakeup_flag is "Y" or unset. The lock is acquired only while
		// the screen is off and is released 30 seconds later by finishRunnable.
		if (USE.equals(mPrefs.getString("screen_wakeup_flag")) || StringUtil.isEmpty(mPrefs.getString("screen_wakeup_flag"))) {
			
			pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:mywakelocktag");

			if (!pm.isScreenOn()) {
				wl.acquire();
				mFinishHandler.postDelayed(finishRunnable, DEFAULT_SHOWING_TIME);
			}
		}
		
		CLog.i("version code :" + Build.VERSION.SDK_INT);
		CLog.i("onMessage : " + msg.toString());
		
		// A message missing any of these four fields is not shown. Instead, when both the private
		// flag and the MQTT flag are "Y", a MQTT.FORCE_START broadcast is sent to RestartReceiver.
		if(StringUtil.isEmpty(msg.msgId) || StringUtil.isEmpty(msg.notiTitle) || StringUtil.isEmpty(msg.notiMsg) || StringUtil.isEmpty(msg.msgType)) {
			CLog.i("msgId or notiTitle or notiMsg or msgType is null");

			String privateFlag = PMSUtil.getPrivateFlag(context);
			String mktFlag = PMSUtil.getMQTTFlag(context);

			CLog.d("privateFlag: " + privateFlag + ", mktFlag: " + mktFlag);
			// restart the private push connection
			if(USE.equals(privateFlag) && USE.equals(mktFlag)){
				Intent restartIntent = new Intent(context, RestartReceiver.class);
				restartIntent.setAction("MQTT.FORCE_START");
				context.sendBroadcast(restartIntent);
			}
		} else {
			
			// A msgId already stored in PMSDB ends processing here, so a repeated push produces no
			// broadcast, listener call or notification. A wake lock acquired above is still
			// released by the timer.
			Msg existMsg = db.selectMsgWhereMsgId(msg.msgId);
			if(existMsg != null && existMsg.msgId.equals(msg.msgId)) {
				CLog.i("already exist msg");
				return;
			}

			// insert msg at message list for push messsage //
			Msg record = new Msg();
			// Only msgId comes from the push; the read flag, group code and expire date are fixed
			// values, and this insert is what later marks the msgId as a duplicate.
			record.readYn = "N";
			record.msgGrpCd = "999999";
			record.expireDate = "0";
			record.msgId = msg.msgId;
			db.insertMsg(record);
			
			Intent innerIntent = null;
			// When push_receiver_class names a loadable class, the extras go to that component
			// explicitly. Otherwise, or if the class is not found, an implicit broadcast limited
			// to this package is used.
			String innerIntentName = mPrefs.getString("push_receiver_class");
			if(innerIntentName != null) {
				Class<?> cls;
				try {
					cls = Class.forName(innerIntentName);
					innerIntent = new Intent(context, cls).putExtras(extras);
					innerIntent.setAction("com.drataro.sdk.push");
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
			if(innerIntent == null) {
				innerIntent = new Intent("com.drataro.sdk.push").putExtras(extras);
				innerIntent.setPackage(context.getPackageName());
			}
			
			if(innerIntent != null) {
                // For the implicit form, a receiver's intent filter must list the package name as
                // a category to match.
                innerIntent.addCategory(context.getPackageName());
				context.sendBroadcast(innerIntent);
			}
			// The registered listener, if any, gets the same extras after the broadcast is sent.
			OnReceivePushListener listener = PMS.getInstance(context).getOnReceivePushListener();
			if (listener != null) {
				listener.onReceive(context, extras);
			}
			
			CLog.i("NOTI FLAG : " + mPrefs.getString("noti_flag"));
			// noti_flag, "Y" or unset, controls the notification; the popup additionally needs
			// alert_flag, "Y" or unset, and is never shown when the notification is off.
			if (USE.equals(mPrefs.getString("noti_flag")) || StringUtil.isEmpty(mPrefs.getString("noti_flag"))) {
				showNotification(context, extras);
				CLog.i("ALERT FLAG : " + mPrefs.getString("alert_flag"));
				if (USE.equals(mPrefs.getString("alert_flag")) || StringUtil.isEmpty(mPrefs.getString("alert_flag"))) {
					showPopup(context, extras);
				}
			}
		}
	}
	
	/**
	 * self Notification
	 * @param context
	 * @param bundle
	 */
	private synchronized void showNotification(Context context, Bundle bundle) {
		CLog.i("showNotification");
		CLog.i("IsPushImage -> " + mbPushImage);
		// True only after a bitmap has loaded in onReceive, so a failed or skipped download falls
		// back to the text style.
		if(mbPushImage) {
			showNotificationImageStyle(context, bundle);
		}
		else {
			showNotificationTextStyle(context, bundle);
		}
	}
	
	/**
	 * text style
	 * @param context
	 * @param bundle
	 */
	private synchronized void showNotificationTextStyle(Context context, Bundle bundle) {
		CLog.i("showNotificationTextStyle");
		// Builds a compat notification from title and message. On Android O and later the channel
		// comes from createNotiChannel; below O the DB's new-message count is set as the number.
		PushMsg msg = new PushMsg(bundle);
		int icon = PMSUtil.getIconId(context);
		int largeIcon = PMSUtil.getLargeIconId(context);
		
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = am.getRingerMode();
		
		NotificationCompat.Builder builder = null;
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Channel id persisted through DataKeyUtil; "0" is used when nothing is stored, and
		// createNotiChannel may return a different id.
		String currentChannel = DataKeyUtil.getDBKey(context, "noti_channel_id");
		if(StringUtil.isEmpty(currentChannel)){
			currentChannel = "0";
		}
		// Greater than N_MR1 means API 26 and later, where a channel id is required and the number
		// is set to 0.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			String channelId = createNotiChannel(context, notificationManager, currentChannel);
			builder = new NotificationCompat.Builder(context, channelId);
			builder.setNumber(0);
		}
		else{
			builder = new NotificationCompat.Builder(context);
			PMSDB mktDB = PMSDB.getInstance(context);
			int MessageCount = mktDB.selectNewMsgCnt();
			builder.setNumber(MessageCount);
		}
		
		builder.setContentIntent(makePendingIntent(context, bundle));
		builder.setAutoCancel(true);
		
		builder.setContentText(msg.notiMsg);
		builder.setContentTitle(msg.notiTitle);
		builder.setTicker(msg.notiMsg);
		builder.setLights(1, 1000, 2000);
		builder.setPriority(Notification.PRIORITY_MAX);
		
		//Color
		String notificationColor = PMSUtil.getNotiBackColor(context);
		// Color.parseColor throws IllegalArgumentException for an unrecognized string, and this
		// method does not catch it.
		if(notificationColor != null) {
			builder.setColor(Color.parseColor(notificationColor.trim()));
		}
		
		// icon
		CLog.i("small icon :" + icon);
		// A value of 0 or less means no icon is configured, and the setter is skipped.
		if(icon > 0) {
			builder.setSmallIcon(icon);
		}
		
		CLog.i("large icon :" + largeIcon);
		if(largeIcon > 0) {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		}
		
		// sound
		if(ringerMode == AudioManager.RINGER_MODE_NORMAL && (USE.equals(mPrefs.getString("ring_flag")) || StringUtil.isEmpty(mPrefs.getString("ring_flag"))) ) {
			
			int notiSound = mPrefs.getInt("noti_sound");
			CLog.d("notiSound : " + notiSound);
			if(notiSound > 0) {
				builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound));
			} else {
				builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			}
		}
		
		// vibrate
		if(USE.equals(mPrefs.getString("vibe_flag")) || StringUtil.isEmpty(mPrefs.getString("vibe_flag")) ) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}

		// notificationStyle
		if (USE.equals(mPrefs.getString("use_bigtext"))) {
			builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(msg.notiTitle).bigText(msg.notiMsg));
		}

		// On O and later every earlier notification is cancelled before this one is posted, so
		// only the newest is shown. Below O the fixed NOTIFICATION_ID replaces the previous
		// notification, although the counter still advances.
		int notificationId = getNewNotificationId();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.cancelAll();
			notificationManager.notify(notificationId, builder.build());
		} else {
			notificationManager.notify(NOTIFICATION_ID, builder.build());
		}
	}
	
	@SuppressLint("NewApi")
	private synchronized void showNotificationImageStyle(Context context, Bundle bundle) {
		CLog.i("showNotificationImageStyle");
		PushMsg msg = new PushMsg(bundle);
		int icon = PMSUtil.getIconId(context);
		int largeIcon = PMSUtil.getLargeIconId(context);
		String contextText = StringUtil.isEmpty(PMSUtil.getBigNotiContextMsg(context))? msg.notiMsg : PMSUtil.getBigNotiContextMsg(context);
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = am.getRingerMode();

		// The id is drawn before the version branch, so the counter advances on every Android
		// version, even where NOTIFICATION_ID is used.
		int notificationId = getNewNotificationId();
		android.app.Notification.Builder builder = null;
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		String currentChannel = DataKeyUtil.getDBKey(context, "noti_channel_id");
		if(StringUtil.isEmpty(currentChannel)){
			currentChannel = "0";
		}

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
			String channelId = createNotiChannel(context, notificationManager, currentChannel);
			builder = new Notification.Builder(context, channelId);
			builder.setNumber(0);
		}
		else {
			builder = new android.app.Notification.Builder(context);
			PMSDB mktDB = PMSDB.getInstance(context);
			int MessageCount = mktDB.selectNewMsgCnt();
			builder.setNumber(MessageCount);
		}

		builder.setContentIntent(makePendingIntent(context, bundle));
		builder.setAutoCancel(true);
		
		builder.setContentText(contextText);
		builder.setContentTitle(msg.notiTitle);
		builder.setTicker(msg.notiMsg);
		builder.setLights(Color.GREEN, 1000, 2000);
		builder.setPriority(android.app.Notification.PRIORITY_MAX);
		
		//Color
		String notificationColor = PMSUtil.getNotiBackColor(context);
		if(notificationColor != null) {
			builder.setColor(Color.parseColor(notificationColor.trim()));
		}
		
		// icon
		CLog.i("small icon :" + icon);
		if(icon > 0) {
			builder.setSmallIcon(icon);
		}
		
		CLog.i("large icon :" + largeIcon);
		if(largeIcon > 0) {
			builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
		}
		
		// sound
		if(ringerMode == AudioManager.RINGER_MODE_NORMAL) {
			try {
				
				int notiSound = mPrefs.getInt("noti_sound");
				CLog.d("notiSound : " + notiSound);
				if(notiSound > 0) {
					builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound));
				} else {
					builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
				}
			} catch (Exception e) {
				CLog.e( e.getMessage() );
			}
		}
		
		// vibrate
		if(USE.equals(mPrefs.getString("vibe_flag")) || StringUtil.isEmpty(mPrefs.getString("vibe_flag")) ) {
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
		}
		
		// imageStyle
		if(mPushImage == null) {
			CLog.e("mPushImage is null");
		}

		// Both branches apply the same style; they differ only in cancelling earlier notifications
		// and in which id is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (USE.equals(mPrefs.getString("use_bigtext"))) {
				android.app.Notification.BigPictureStyle bigPicStyle = new android.app.Notification.BigPictureStyle(builder)
						.bigPicture(mPushImage).setBigContentTitle(msg.notiTitle).setSummaryText(msg.notiMsg);
				builder.setStyle(bigPicStyle);
			}
			notificationManager.cancelAll();
			notificationManager.notify(notificationId, builder.build());
		} else {
			if (USE.equals(mPrefs.getString("use_bigtext"))) {
				android.app.Notification.BigPictureStyle bigPicStyle = new android.app.Notification.BigPictureStyle(builder)
						.bigPicture(mPushImage).setBigContentTitle(msg.notiTitle).setSummaryText(msg.notiMsg);
				builder.setStyle(bigPicStyle);
			}
			notificationManager.notify(NOTIFICATION_ID, builder.build());
		}
	}

	@TargetApi(Build.VERSION_CODES.O)
	private String createNotiChannel(Context context, NotificationManager notificationManager, String currentChannel) {
		NotificationChannel existingChannel = notificationManager.getNotificationChannel(currentChannel);

		boolean isShowBadge = false;
		boolean isPlaySound = false;
		boolean isEnableVibe = false;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// Badges are on only when the manifest meta-data PMS_NOTI_O_BADGE equals "Y".
			String isshowBadgeString = (String) ai.metaData.get("PMS_NOTI_O_BADGE");
			isShowBadge = USE.equals(isshowBadgeString);
		} catch (PackageManager.NameNotFoundException e) {
			CLog.e(e.getMessage());
		}
		// Sound and vibration follow the same rule as elsewhere: "Y" or unset means enabled.
		isPlaySound = USE.equals(mPrefs.getString("ring_flag")) || StringUtil.isEmpty(mPrefs.getString("ring_flag"));
		isEnableVibe = USE.equals(mPrefs.getString("vibe_flag")) || StringUtil.isEmpty(mPrefs.getString("vibe_flag"));

		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			CLog.d( "AppSetting" + " isShowBadge " + ai.metaData.get("PMS_NOTI_O_BADGE")
					+ " isPlaySound " + mPrefs.getString("ring_flag") + " isEnableVibe " + mPrefs.getString("vibe_flag"));
		} catch (PackageManager.NameNotFoundException e) {
			CLog.e(e.getMessage());
		}

		// No channel with this id exists yet, so one is created with the desired settings and the
		// stored id is kept.
		if(existingChannel == null) {
			CLog.d("notification initialized");

			String applicationName = PMSUtil.getApplicationName(context);
			NotificationChannel channel = new NotificationChannel(currentChannel, applicationName, NotificationManager.IMPORTANCE_HIGH);

			channel.setShowBadge(isShowBadge);
			channel.enableVibration(isEnableVibe);
			if (isEnableVibe) {
				channel.setVibrationPattern(new long[]{1000, 1000});
			}
			channel.setLightColor(1);
			channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
			channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

			if(isPlaySound){
				Uri ringtoneUri = null;
				try {
					int notiSound = mPrefs.getInt("noti_sound");
					if(notiSound > 0){
						ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
						CLog.d( "notiSound " + notiSound + " uri " + ringtoneUri.toString());
					}
					else{
						throw new Exception("default ringtone is set");
					}
				}
				catch (Exception e){
					ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
					CLog.e(e.getMessage());
				}

				AudioAttributes audioAttributes = new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_NOTIFICATION)
						.build();

				channel.setSound(ringtoneUri, audioAttributes);
				CLog.d( "setChannelSound ring with initialize notichannel");
			}
			else{
				// Clearing the sound makes the new channel silent.
				channel.setSound(null, null);
				CLog.d( "setChannelSound muted with initialize notichannel");
			}

			notificationManager.createNotificationChannel(channel);
			return currentChannel;
		}
		else {
			CLog.d("notification is exist");
			Uri ringtoneUri = null;
			boolean isSoundChanged = false;
			// Reads what the existing channel has, because its settings cannot be updated through
			// this code path.
			boolean channelShowBadge = existingChannel.canShowBadge();
			boolean channelPlaySound = false;
			// A channel with no sound keeps channelPlaySound false and isSoundChanged false.
			// Otherwise the expected URI is rebuilt from noti_sound and compared as a string with
			// the channel's URI.
			if(existingChannel.getSound() != null) {
				channelPlaySound = true;
				int notiSound = mPrefs.getInt("noti_sound");
				if(notiSound > 0){
					ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
				}
				else{
					ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				}

				CLog.d("channel : " + existingChannel.getSound().toString() + " set : " + ringtoneUri.toString());
				if (!existingChannel.getSound().toString().equals(ringtoneUri.toString())) {
					isSoundChanged = true;
				}
			}
			CLog.d("ChannelSetting"
					+ " isShowBadge " + (channelShowBadge?USE:"N")
					+ " isPlaySound " + (channelPlaySound?USE:"N")
					+ " isEnableVibe " + (existingChannel.shouldVibrate()?USE:"N")
					+ " isPlaySoundChanged " + (isSoundChanged?USE:"N")
			);

			// a channel's settings cannot be changed, so recreate it under a new id
			if(isShowBadge != channelShowBadge
					|| isPlaySound != channelPlaySound
					|| isEnableVibe != existingChannel.shouldVibrate()
					|| isSoundChanged
			) {
				CLog.d("notification setting is not matched");
				// The old channel is deleted before its replacement is created under a new id.
				notificationManager.deleteNotificationChannel(currentChannel);

				int intChannelId = 0;
				try{
					// Example: "0" becomes "1" and "3" becomes "4". A non-numeric id fails to
					// parse, stays 0, and becomes "1".
					intChannelId = Integer.parseInt(currentChannel);
				}
				catch (Exception e){
					CLog.d("currentChannel parsing " + e.getMessage());
				}
				finally {
					// The finally block runs after a parse either way, and its return is what this
					// branch yields.
					intChannelId++;
					String newchannelString = intChannelId + "";
					CLog.d("newchannelString : " + newchannelString);

					String applicationName = PMSUtil.getApplicationName(context);

					NotificationChannel channel = new NotificationChannel(newchannelString, applicationName, NotificationManager.IMPORTANCE_HIGH);

					channel.setShowBadge(isShowBadge);
					channel.enableVibration(isEnableVibe);
					if (isEnableVibe) {
						channel.setVibrationPattern(new long[]{1000, 1000});
					}
					channel.setLightColor(1);
					channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
					channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

					if(isPlaySound){
						try {
							int notiSound = mPrefs.getInt("noti_sound");
							if(notiSound > 0){
								ringtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound);
								CLog.d( "notiSound " + notiSound + " uri " + ringtoneUri.toString());
							}
							else{
								throw new Exception("default ringtone is set");
							}
						}
						catch (Exception e){
							ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							CLog.e(e.getMessage());
						}

						AudioAttributes audioAttributes = new AudioAttributes.Builder()
								.setUsage(AudioAttributes.USAGE_NOTIFICATION)
								.build();

						channel.setSound(ringtoneUri, audioAttributes);
						CLog.d( "setChannelSound ring with initialize notichannel");
					}
					else{
						channel.setSound(null, null);
						CLog.d( "setChannelSound muted with initialize notichannel");
					}

					notificationManager.createNotificationChannel(channel);
					// The new id is persisted so that later calls look up the recreated channel
					// instead of the deleted one.
					DataKeyUtil.setDBKey(context, "noti_channel_id", newchannelString);

					return newchannelString;
				}
			}
			// All compared settings match, so the existing channel is reused as is.
			return currentChannel;
		}
	}
	
	/**
	 * Returns the same builder with a sound applied when the ringer is normal and ring_flag is "Y"
	 * or unset. A noti_sound of 0 or less throws to reach the default-sound branch.
	 */
	private NotificationCompat.Builder setNotiRingtone(Context context, NotificationCompat.Builder builder) {
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		int ringerMode = am.getRingerMode();
		if(ringerMode == AudioManager.RINGER_MODE_NORMAL && (USE.equals(mPrefs.getString("ring_flag")) || StringUtil.isEmpty(mPrefs.getString("ring_flag"))) ) {
			int notiSound = 0;
			try {
				notiSound = mPrefs.getInt("noti_sound");
				if(notiSound > 0) {
					builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + notiSound));
				} else {
					throw new Exception("DEFAULT_SOUND");
				}
			} catch (Exception e) {
				builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			}
		}
		return builder;
	}

	/**
	 * Builds the tap action for a notification. It targets noti_receiver_class explicitly when
	 * that class loads, and otherwise uses an implicit broadcast with the noti_receiver action
	 * limited to this package.
	 */
	private PendingIntent makePendingIntent(Context context, Bundle bundle) {
		String notiClassName = mPrefs.getString("noti_receiver_class");
		String notiAction = mPrefs.getString("noti_receiver");
		Intent innerIntent = null;
		CLog.i("makePendingIntent receiverClass : " + notiClassName);
		CLog.i("makePendingIntent receiverAction : " + notiAction);

		if(notiClassName != null) {
			try {
				Class<?> cls = Class.forName(notiClassName);
				innerIntent = new Intent(context, cls).putExtras(bundle);
				innerIntent.setAction(notiAction);
			} catch (ClassNotFoundException e) {
				CLog.e( e.getMessage() );
			}
		}

		if(innerIntent == null) {
			CLog.d("innerIntent == null");
			innerIntent = new Intent(notiAction).putExtras(bundle);
			innerIntent.setPackage(context.getPackageName());
		}
		// Request code 0 with FLAG_UPDATE_CURRENT means intents that match apart from their extras
		// share one PendingIntent, and each call replaces its extras with this bundle.
		// FLAG_IMMUTABLE stops the receiver of the PendingIntent from altering it.
		return PendingIntent.getBroadcast(context, 0, innerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	@SuppressLint("DefaultLocale")
	private synchronized void showPopup(Context context, Bundle bundle) {
		
		try {
			PushMsg msg = new PushMsg(bundle);

			if(PMSUtil.getNotiOrPopup(context) && msg.msgType.equals("T")){
				Toast.makeText(context, msg.notiMsg, Toast.LENGTH_SHORT).show();
			}
			else {
				String className = PMSUtil.getPushPopupActivity(context);
				if(!StringUtil.isEmpty(className)) {

					Class<?> cls;
					try {
						cls = Class.forName(className);
					}catch(ClassNotFoundException e){
						CLog.e(e.getMessage());
						cls = PushPopupActivity.class;
					}

					CLog.i("pushPopupActivity :" + cls.getCanonicalName());
					Intent i = new Intent(context, cls);
					// NEW_TASK is required to start an activity from a receiver context.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
					i.putExtras(bundle);

					// isOtherApp returns true only when this package is the top foreground
					// process, so the popup starts only in that case.
					if(isOtherApp(context)) {
						CLog.d("popupActivity is started");
						context.startActivity(i);
					}
				} else {
					return;
				}

			}
			
		} catch(Exception e) {
			// Failures such as a null msgType are caught here and only printed.
			e.printStackTrace();
		}
	}
	
	/**
	 * check on Front(running)
	 * @param context
	 * @return true if this app's process is the top foreground process
	 */
	@SuppressLint("DefaultLocale")
	private boolean isOtherApp(Context context) {
		
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		Field processStateField = null;
		try {
			processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (NoSuchFieldException e1) {
			e1.printStackTrace();
		}
		List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
		ActivityManager.RunningAppProcessInfo currentProcess = null;
		for(ActivityManager.RunningAppProcessInfo process : processInfoList) {
			if(process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				continue;
			}

			Integer state = null;
			try {
				state = processStateField.getInt(process);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			if (state != null && state == START_TASK_TO_FRONT) {
				currentProcess = process;
				break;
			}
		}

		// When no process matches, the name is empty and the result is false.
		String topActivityName = currentProcess == null ? "" : currentProcess.processName;
		CLog.e("TOP Activity : " + topActivityName);
		if(topActivityName.equals(context.getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when PhoneState allows the new notification style and notiImg is
	 * non-empty. Each failing case, including a null bundle, becomes a caught exception and a
	 * false result.
	 */
	private boolean isImagePush(Bundle bundle) {
		try {

			if(!PhoneState.isNotificationNewStyle()) {
				throw new Exception("wrong os version");
			}

			String notiImg = bundle.getString("notiImg");
			CLog.i("notiImg:" + notiImg);
			if(notiImg == null || "".equals(notiImg)) {
				throw new Exception("no image type");
			}
			return true;
		}
		catch (Exception e) {
			CLog.e("isImagePush:" +  e.getMessage());
			return false;
		}
	}

	/**
	 * Returns the next id to be handed out, not the last one used.
	 */
	public static int getNotificationId() {
		return sNotificationId;
	}

	/**
	 * Post-increment hands out the current value. Example: a counter of 2 returns 2 and leaves 3.
	 * The skip applies only if the counter reaches 1, which from a start of 2 happens only after
	 * integer overflow.
	 */
	public int getNewNotificationId() {
	    int notiId = sNotificationId++;
		// skip the id reserved for the group summary
		if(notiId == NOTIFICATION_GROUP_SUMMARY_ID){
			notiId = sNotificationId++;
		}
		return notiId;
	}
}
