/*
 * Turns each incoming FCM message into a system notification whose tap opens either the login
 * screen or ActivityMain. The tap target depends on Preference.getUID(): when it is empty the
 * login screen opens. Otherwise the data "code" picks the "FName" extra. On Android 8.0 (API 26)
 * and later the method first registers a high-importance channel and posts under notification id
 * 1. Older versions build a channel-less, auto-cancelling notification and post it under id 0.
 * Each branch always uses the same id, so a new message replaces the previous notification instead
 * of stacking beside it.
 */
package com.peldelia.shout.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.peldelia.shout.Activity.ActivityLogin;
import com.peldelia.shout.Activity.ActivityMain;
import com.peldelia.shout.CommonClass.Preference;
import com.peldelia.shout.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the notification from the data payload's "title" and "body". For a
 * logged-in user, "code" 1, 2 or 3 picks the ActivityMain screen through the "FName" extra.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
	private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);
		Log.e(TAG, "From: " + remoteMessage.getFrom());

		if (remoteMessage == null)
			return;

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
			try {
				// The parsed object is only logged. A JSONException just prints a stack trace, and
				// the notification is still built from the raw data map below.
				JSONObject json = new JSONObject(remoteMessage.getData().toString());
				Log.e(TAG, "Notification Body12: " + json);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// The data map is logged for every message, whether or not it also carried a notification
		// part.
		Log.e(TAG, "Data Payload: " + remoteMessage.getData());

		// Notification channels exist only from API 26, so each branch below builds its own
		// notification in the way its platform accepts.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = null;
			String CHANNEL_ID = "my_channel_01";
			CharSequence name = "MyChannel";
			String Description = "Hello";
			int importance = NotificationManager.IMPORTANCE_HIGH;
			// This runs on every message. Re-creating a channel that already exists with this id
			// does not reset settings the user has changed for it.
			notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
			// Create a Notification Channel
			notificationChannel.enableLights(true);
			notificationChannel.enableVibration(true);
			// Android reads the array as alternating off and on durations in milliseconds,
			// starting with an off delay. So this waits 100 ms, vibrates 200 ms, pauses 300 ms,
			// and so on.
			notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationChannel.setDescription(Description);

			NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			mNotifyMgr.createNotificationChannel(notificationChannel);

			Intent notificationIntent;
			// With no stored UID the tap always goes to login, whatever "code" the message
			// carries.
			if (Preference.getUID().isEmpty()) {
				notificationIntent = new Intent(this, ActivityLogin.class);
			} else {
				// Codes 1, 2 and 3 map to the Notification, help and support, and withdrawal
				// history titles passed as "FName". Any other or missing code opens home.
				if ("1".equals(remoteMessage.getData().get("code"))) {
					notificationIntent = new Intent(this, ActivityMain.class);
					notificationIntent.putExtra("FName", getString(R.string.Notification));
				} else if ("2".equals(remoteMessage.getData().get("code"))) {
					notificationIntent = new Intent(this, ActivityMain.class);
					notificationIntent.putExtra("FName", getString(R.string.help_amp_support));
				} else if ("3".equals(remoteMessage.getData().get("code"))) {
					notificationIntent = new Intent(this, ActivityMain.class);
					notificationIntent.putExtra("FName", getString(R.string.WithdrawalH));
				} else {
					notificationIntent = new Intent(this, ActivityMain.class);
					notificationIntent.putExtra("FName", getString(R.string.home));
				}
			}
			// The intent is fired from a PendingIntent outside any activity, so it needs a new
			// task to start in.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The request code is the current time in milliseconds cut to an int, so consecutive
			// messages get distinct PendingIntents. Because of that, FLAG_UPDATE_CURRENT does not
			// overwrite the "FName" extra of an earlier one.
			PendingIntent intent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Title and body come from the data map, not the notification payload. A message
			// without those keys shows an empty title or text.
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)

					.setContentTitle(remoteMessage.getData().get("title"))
					.setContentText(remoteMessage.getData().get("body"))
					.setSmallIcon(R.drawable.ic_action_name)
					.setContentIntent(intent)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT);

			// Will display the notification in the notification bar
			mNotifyMgr.notify(1, mBuilder.build());
		} else {
			// On the pre-API-26 branch the data map must be present for anything to be shown. The
			// routing below repeats the API-26 branch's rules.
			if (remoteMessage != null) {
				Intent notificationIntent;
				if (remoteMessage.getData() != null) {

					if (Preference.getUID().isEmpty()) {
						notificationIntent = new Intent(this, ActivityLogin.class);
					} else {

						if ("1".equals(remoteMessage.getData().get("code"))) {
							notificationIntent = new Intent(this, ActivityMain.class);
							notificationIntent.putExtra("FName", getString(R.string.Notification));
						} else if ("2".equals(remoteMessage.getData().get("code"))) {
							notificationIntent = new Intent(this, ActivityMain.class);
							notificationIntent.putExtra("FName", getString(R.string.help_amp_support));
						} else if ("3".equals(remoteMessage.getData().get("code"))) {
							notificationIntent = new Intent(this, ActivityMain.class);
							notificationIntent.putExtra("FName", getString(R.string.WithdrawalH));
						} else {
							notificationIntent = new Intent(this, ActivityMain.class);
							notificationIntent.putExtra("FName", getString(R.string.home));
						}
					}
					notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					BitmapFactory.decodeResource(this.getResources(),
							R.drawable.ic_action_name);

					PendingIntent intent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					// The builder is created without a channel id, which older platforms do not
					// use.
					NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

					// Create Notification Using NotificationCompat.Builder
					builder.setContentTitle(remoteMessage.getData().get("title"))
							.setContentText(remoteMessage.getData().get("body")).setAutoCancel(true)
							// Set Icon
							.setSmallIcon(R.drawable.ic_action_name)
							.setColor(getResources().getColor(R.color.colorAccent))
							.setContentIntent(intent)
							// Set Priority
							.setPriority(NotificationCompat.PRIORITY_DEFAULT);

					// Create Notification Manager
					NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

					// Build Notification with Notification Manager
					notificationmanager.notify(0, builder.build());
				}


			}

		}
	}
}
