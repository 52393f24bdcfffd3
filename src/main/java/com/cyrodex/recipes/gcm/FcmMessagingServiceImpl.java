/*
 * Receives Firebase push messages, merges any notification title and body into the data payload
 * and, if the user's push preference allows, turns the payload into an activity Intent and posts a
 * notification for it. onMessageReceived checks the preference. parseBundleAndPrepareIntent maps
 * the category key to a GcmCategory and its activity and adds extras taken from the param value.
 * showNotification wraps the intent in a PendingIntent and posts it. Every notification uses the
 * same id, so a new push replaces one that is still showing.
 */
package com.cyrodex.recipes.gcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyrodex.recipes.R;
import com.cyrodex.recipes.data.prefs.BooleanPreference;

import java.util.Map;

public class FcmMessagingServiceImpl extends FirebaseMessagingService
{
    public static final String PUSH_NOTIFICATIONS_PREFERENCES_KEY = "pushNotifications";
    /**
     * Pushes are shown unless false has been stored under PUSH_NOTIFICATIONS_PREFERENCES_KEY.
     */
    public static final boolean PUSH_NOTIFICATIONS_DEFAULT_STATE = true;
    private static final int NOTIFICATION_CODE = 77;
    /**
     * Serves as both the channel id and its user-visible name on Android O and later.
     */
    public static final String CHANNEL_ID = "Cyrodex";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        super.onMessageReceived(remoteMessage);

        Log.d("FCM", "Message received: " + remoteMessage);

        Map<String, String> data = remoteMessage.getData();
        // Notification messages carry title and body outside the data map. Copying them in under
        // the keys title and text lets the parser read data-only and notification messages the
        // same way.
        if (remoteMessage.getNotification() != null)
        {
            String title = remoteMessage.getNotification().getTitle();
            String text = remoteMessage.getNotification().getBody();

            data.put("title", title);
            data.put("text", text);
        }

        SharedPreferences sharedPreferences = getSharedPreferences("DrCyrodex", MODE_PRIVATE);
        BooleanPreference booleanPreference = new BooleanPreference(sharedPreferences, PUSH_NOTIFICATIONS_PREFERENCES_KEY, PUSH_NOTIFICATIONS_DEFAULT_STATE);
        // A missing entry in the DrCyrodex preferences file counts as enabled. When the stored
        // flag is false, the message is dropped without any notification.
        boolean pushEnabled = booleanPreference.get();

        if (pushEnabled)
        {
            parseBundleAndPrepareIntent(data);
        }
    }

    private void parseBundleAndPrepareIntent(Map<String, String> data)
    {
        String title = data.get("title");
        String description = data.get("text");
        String category = data.get("category");
        String parameter = data.get("param");

        // A missing or unknown category resolves to DEFAULT, so the push still opens
        // SplashScreenActivity. For example, "recipeDetails" gives RECIPE_DETAILS and
        // RecipeDetailsActivity.
        GcmCategory gcmCategory = GcmCategory.parse(category);
        Class activity = gcmCategory.getActivityName();

        Intent intent = new Intent(this, activity);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed before it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Without a param value no extras are added, and the target activity opens in its default
        // state.
        if (parameter != null)
        {
            String[] params;
            // Categories not listed here, such as SETTINGS or SPINNER, get no extras even when a
            // param is present.
            switch (gcmCategory)
            {
                case NEW_RECIPES_RECIPE_DETAILS:
                    intent.putExtra("pushRecipeId", parameter);
                    break;
                case RECIPE_DETAILS:
                    intent.putExtra("pushRecipeId", parameter);
                    break;
                case FAVORITES_RECIPE_DETAILS:
                    intent.putExtra("pushRecipeId", parameter);
                    break;
                case SEARCH_RECIPE_DETAILS:
                    intent.putExtra("pushRecipeId", parameter);
                    break;
                case SPINNER_SEARCH:
                    // parameter format: category-subcategory-preparation
                    params = parameter.split("-");
                    // Example: param "a-b-c" puts spinner=true, category a, subcategory b and
                    // preparation c. A value with any other number of hyphen-separated parts adds
                    // nothing, so SearchResultsActivity opens without spinner data.
                    if (params.length == 3)
                    {
                        String cat = params[0], subcat = params[1], prep = params[2];
                        intent.putExtra("spinner", true);
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subcat);
                        intent.putExtra("preparation", prep);
                    }
                    break;
                // Both search categories pass the raw param as the search term and open
                // SearchResultsActivity. They differ only in the category constant.
                case SEARCH:
                    intent.putExtra("search", parameter);
                    break;
                case FAVORITES_SEARCH:
                    intent.putExtra("search", parameter);
                    break;
                case FAVORITES:
                    break;
            }
        }

        showNotification(title, description, intent);
    }

    private void showNotification(String title, String description, Intent intent)
    {
        PendingIntent pendingIntent;
        // FLAG_ONE_SHOT lets this pending intent fire only once. FLAG_UPDATE_CURRENT puts this
        // push's extras into a pending intent that an earlier push left.
        pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // setAutoCancel removes the notification when it is tapped. The sound set here applies
        // before Android O; from O on, the channel's settings govern.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getNotificationIcon())
                .setColor(getResources().getColor(R.color.red))
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O. Creating a channel with an existing id leaves that
        // channel in place, so this runs on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));

        notificationManager.notify(NOTIFICATION_CODE, notificationBuilder.build());
    }

    private int getNotificationIcon()
    {
        // From Lollipop on, small icons are drawn as white silhouettes, so the dedicated push logo
        // is used there and the full app icon only on older versions.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.cyrodex_push_logo : R.drawable.app_icon;
    }
}
