/*
 * Shows an unread count on the app icon by choosing a mechanism from Build.BRAND in setBadge. Some
 * brands get a content-provider call, one gets a broadcast, and the rest, "xiaomi" included, get a
 * posted notification that carries the count through setNumber. The notification path keeps state
 * across calls. The instance field lastCount suppresses repeats of the same count, and the static
 * notificationId and postedNotificationId make each new badge notification replace the previous
 * one, even when another BadgeUtils instance posted it. setBadge returns nothing, so a caller
 * cannot tell whether a badge appeared.
 */
package com.belderix.project352.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.AsyncQueryHandler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.belderix.project352.R;
import com.belderix.project352.activity.MainActivityNew;
import com.sonymobile.home.resourceprovider.BadgeProviderContract;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BadgeUtils {

    /**
     * Shared by all instances: setNotificationBadge posts under the current value and then
     * increments it, so ids run 100, 101, 102 for the life of the process.
     */
    public static int notificationId = 100;
    /**
     * Id that setNotificationBadge posted last, or -1 before its first post; it is cancelled
     * before the next post.
     */
    private static int postedNotificationId = -1;
    private static final String CHANNEL_ID = "Life_352";
    /**
     * Count this instance last posted through setNotificationBadge; it starts at 0.
     */
    private int lastCount;
    /**
     * Used and incremented only by setXiaoMiBadge, so those notifications are not tracked by
     * postedNotificationId.
     */
    int mId = new Random(50000).nextInt();

    public BadgeUtils() {
    }

    /**
     * Case-insensitive test of Build.BRAND against the same two strings that setBadge routes to
     * setHuaweiBadge.
     */
    public static boolean isHuaWei() {
        String manufacturer = Build.BRAND;
        if (manufacturer.equalsIgnoreCase("HUAWEI") || manufacturer.equalsIgnoreCase("HONOR")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Brand strings are compared without regard to case, and the first matching branch wins. An
     * unlisted brand reaches setNotificationBadge, which posts only when given an Activity
     * context.
     */
    public void setBadge(int count, Context context) {
        String manufacturer = Build.BRAND;
        if (manufacturer.equalsIgnoreCase("HUAWEI") || manufacturer.equalsIgnoreCase("HONOR")) {
            setHuaweiBadge(count, context);
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
            setNotificationBadge(count, context);
        } else if (manufacturer.equalsIgnoreCase("sony")) {
        } else if (manufacturer.equalsIgnoreCase("samsung")) {
            setSamsungBadge(count, context);
        } else if (manufacturer.equalsIgnoreCase("OPPO")) {
            setOPPOBadge(count, context);
        } else if (manufacturer.equalsIgnoreCase("htc") || manufacturer.equalsIgnoreCase("zuk")) {
        } else {
            setNotificationBadge(count, context);
        }
    }

    private boolean setZukBadge(int size, Context context) {
        try {
            Bundle extra = new Bundle();
            ArrayList<String> ids = new ArrayList<>();
            extra.putStringArrayList("app_shortcut_custom_id", ids);
            extra.putInt("app_badge_count", size);
            Uri contentUri = Uri.parse("content://com.android.badge/badge");
            Bundle result = context.getContentResolver().call(contentUri, "setAppBadgeCount", null, extra);
            if (result != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the package and splash activity class, written as string literals, plus the count to
     * the provider's "change_badge" method. Any exception, including a missing provider, is
     * printed and swallowed.
     */
    public void setHuaweiBadge(int count, Context context) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.belderix.project352");

            bunlde.putString("class", "com.belderix.project352.activity.login.SplashActivity");
            bunlde.putInt("badgenumber", count);

            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same provider method as setZukBadge but also passes the count as the string
     * argument. Returns true whenever the call does not throw, whatever the provider returns.
     */
    private static boolean setOPPOBadge(int count, Context context) {
        try {
            Bundle extras = new Bundle();

            extras.putInt("app_badge_count", count);
            Uri AUTHORITY_URI = Uri.parse("content://com.android.badge/badge");
            context.getContentResolver().call(AUTHORITY_URI, "setAppBadgeCount", String.valueOf(count), extras);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Broadcasts the count when at least one receiver is registered for the action; otherwise it
     * falls back to the provider call. Returns true unless something throws.
     */
    private static boolean setOPPOBadge2(int count, Context context) {
        try {
            final String ACTION_SHOW_BADGE = "com.oppo.unsettledevent";
            Bundle extras = new Bundle();

            Intent intent = new Intent(ACTION_SHOW_BADGE);
            intent.putExtra("packageName", context.getPackageName());

            intent.putExtra("number", count);
            intent.putExtra("upgradeNumber", count);
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            if (resolveInfoList != null && resolveInfoList.size() > 0) {
                context.sendBroadcast(intent);
            } else {
                extras.putInt("app_badge_count", count);
                Uri AUTHORITY_URI = Uri.parse("content://com.android.badge/badge");
                context.getContentResolver().call(AUTHORITY_URI, "setAppBadgeCount", null, extras);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The class name of this app's launch activity is sent as badge_count_class_name. With no
     * launch activity, nothing is sent and the result is false.
     */
    private boolean setSamsungBadge(int size, Context context) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            final String LAUNCHER_CLASS_NAME = launchIntent == null || launchIntent.getComponent() == null ? null : launchIntent.getComponent().getClassName();
            if (TextUtils.isEmpty(LAUNCHER_CLASS_NAME)) {
                return false;
            }
            Intent localIntent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            localIntent.putExtra("badge_count", size);
            localIntent.putExtra("badge_count_package_name", context.getPackageName());
            localIntent.putExtra("badge_count_class_name", LAUNCHER_CLASS_NAME);
            context.sendBroadcast(localIntent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getLauncherComponentName casts the context, so a non-Activity context throws
     * ClassCastException, which is caught and becomes false. Two broadcasts go out: one with the
     * flattened component and one with only the package name.
     */
    private boolean setHTCBadge(int count, Context context) {
        try {
            ComponentName localComponentName = getLauncherComponentName(context);
            if (localComponentName == null) {
                return false;
            }
            Intent localIntent1 = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            localIntent1.putExtra("com.htc.launcher.extra.COMPONENT", localComponentName.flattenToShortString());
            localIntent1.putExtra("com.htc.launcher.extra.COUNT", count);
            context.sendBroadcast(localIntent1);
            Intent localIntent2 = new Intent("com.htc.launcher.action.UPDATE_SHORTCUT");
            localIntent2.putExtra("packagename", localComponentName.getPackageName());
            localIntent2.putExtra("count", count);
            context.sendBroadcast(localIntent2);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Catches nothing: a non-Activity context throws here, and the insert itself runs later
     * through insertBadgeAsync.
     */
    private void setSonyBadge(int count, Context context) {
        ComponentName localComponentName = getLauncherComponentName(context);
        insertBadgeAsync(context, count, localComponentName.getPackageName(), localComponentName.getClassName());
    }

    /**
     * AsyncQueryHandler performs the insert on its worker thread, and the empty callback discards
     * the returned Uri. Constructing the handler needs a Looper on the calling thread.
     */
    private void insertBadgeAsync(Context context, int count, String packageName, String className) {
        AsyncQueryHandler handler = new AsyncQueryHandler(context.getContentResolver()) {
            @Override
            protected void onInsertComplete(int token, Object cookie, Uri uri) {
            }
        };
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("badge_count", count);
        localContentValues.put("package_name", packageName);
        localContentValues.put("activity_name", className);
        handler.startInsert(0, null, BadgeProviderContract.CONTENT_URI, localContentValues);
    }

    /**
     * Returns a package name, not a class name. It resolves ACTION_MAIN with CATEGORY_HOME and
     * gives null when there is no activityInfo or the package is "android".
     */
    public String getLauncherClassName(Context context) {
        String homePackageName;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo.activityInfo == null) return null;
        homePackageName = resolveInfo.activityInfo.packageName;
        if (homePackageName.equals("android")) return null;
        else return homePackageName;
    }

    /**
     * The cast makes an Activity context a precondition for every caller.
     */
    private static ComponentName getLauncherComponentName(Context context) {
        return ((Activity) context).getComponentName();
    }


    /**
     * 小米手机设置角标数
     */
    public void setXiaoMiBadge(int count, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from API 26. Creating the "badge" id again is allowed and keeps the
        // existing channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("badge",
                    "badge",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Intent notificationIntent = new Intent(context, MainActivityNew.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0,
                notificationIntent,
                0);
        // The content text embeds the count; for example, count 3 gives "您有3条未读消息".
        Notification notification = new NotificationCompat.Builder(context, "badge")
                .setContentTitle("352Life")
                .setContentText("您有" + count + "条未读消息")
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId("badge")
                .setNumber(count)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .build();

        // Reads a field named extraNotification from the built Notification and calls its
        // setMessageCount(int). Where the class has no such member, the exception is printed and
        // the notification is posted unchanged.
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing is cancelled here, so each call adds another notification under a fresh mId.
        notificationManager.notify(mId++, notification);
    }

    /**
     * 通过通知设置角标
     */
    public void setNotificationBadge(int count, Context context) {
        // A repeated count returns before any channel setup. Because lastCount starts at 0, a
        // first call with 0 also does nothing.
        if (lastCount == count){
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // Lights, vibration and sound are off, so replacing the notification on each count change
        // stays silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("badge",
                    "352通知角标",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(false); //是否闪灯
            notificationChannel.enableVibration(false);   //是否可以震动
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The tap intent is built from the Activity's own class, so other contexts stop here, and
        // the same count is tried again on the next call.
        if (!(context instanceof Activity)) {
            Log.d("BadgerUtils", "xiaomi or oppo not set On MainActivity、it's wrong");
            return;
        }
        // Stored only once a notification is going to be posted.
        lastCount = count;
        String notifyText;
        // Zero still posts a notification, with the "暂无通知" text and number 0.
        if (count == 0) {
            notifyText = "暂无通知";
        } else {
            notifyText = "您有" + count + "条未读消息";
        }
        Activity activity = (Activity) context;
        Intent notificationIntent = new Intent(context, activity.getClass());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        Notification notification = new NotificationCompat.Builder(context, "badge")
                .setContentTitle("352Life")
                .setContentText(notifyText)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId("badge")
                .setNumber(count)
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .build();
        // Same extraNotification reflection as in setXiaoMiBadge.
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelling before posting keeps one badge notification on this path. If 100 was posted
        // last, 100 is cancelled, the new one goes out as 101, and 101 is remembered.
        if (postedNotificationId != -1) {
            notificationManager.cancel(postedNotificationId);
        }
        postedNotificationId = notificationId;
        notificationManager.notify(notificationId++, notification);
    }


}
