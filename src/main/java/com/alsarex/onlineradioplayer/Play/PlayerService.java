/*
 * Runs the foreground service that keeps radio playback alive and shows a media-style notification
 * mirroring the Player singleton. Notification buttons and the content and delete intents are
 * media-button PendingIntents, which arrive at ButtonReceiver and become Player calls. In
 * onStartCommand the service registers as a Player callback, and each start, stop or title change
 * rebuilds the notification through updateNotification. The running instance sits in a static
 * field that start, the receiver and updateNotification use to reach it.
 */
package com.alsarex.onlineradioplayer.Play;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.alsarex.onlineradioplayer.R;
import com.alsarex.onlineradioplayer.UI.MainActivity;

public class PlayerService extends Service implements Player.PlayerCallbacks
{
    /**
     * Handles every ACTION_MEDIA_BUTTON intent itself and returns without calling the base
     * receiver; other intents get MediaButtonReceiver's default handling.
     */
    public static class ButtonReceiver extends MediaButtonReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())){

                if(intent.hasExtra(Intent.EXTRA_KEY_EVENT)){

                    KeyEvent keyEvent = (KeyEvent)intent.getExtras().get(Intent.EXTRA_KEY_EVENT);

                    // Key codes are compared with toKeyCode of each action, the same mapping
                    // buildMediaButtonPendingIntent uses, so each notification button lands in one
                    // branch. Play/pause decides on Player.isPlaying and resumes the last station.
                    if(keyEvent.getKeyCode() == PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_PLAY_PAUSE)){
                        if (Player.getInstance().isPlaying())
                        {
                            Player.getInstance().stopPlay();
                        }
                        else
                        {
                            Player.getInstance().resumePlay();
                        }
                    }
                    else if(keyEvent.getKeyCode() == PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)){
                        Player.getInstance().startPlayingPrevChannel();
                    }
                    else if(keyEvent.getKeyCode() == PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)){
                        Player.getInstance().startPlayingNextChannel();
                    }
                    else if(keyEvent.getKeyCode() == PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_STOP)
                            && mServiceInstance != null)
                    {
                        try
                        {
                            Intent serviceIntent = new Intent(mServiceInstance.getApplicationContext(), PlayerService.class);
                            Player.getInstance().stopPlay();
                            mServiceInstance.stopService(serviceIntent);
                            MainActivity.close(mServiceInstance.getApplicationContext());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else if(keyEvent.getKeyCode() == PlaybackStateCompat.toKeyCode(PlaybackStateCompat.ACTION_REWIND)
                            && mServiceInstance != null)
                    {
                        MainActivity.bringToFront(mServiceInstance.getApplicationContext());
                    }
                }

                return;
            }

            super.onReceive(context, intent);
        }
    }


    private static final int NOTIFICATION_ID = 11;
    private static final String CHANNEL_ID = "OPLAYER_CH_01";
    private NotificationChannel mChannel;

    /**
     * On Android O and later, registers the channel on every call and returns a builder bound to
     * it; NotificationManager accepts re-creating an existing channel id. Importance is lowered to
     * LOW before registration. Older versions use the builder without a channel.
     */
    static NotificationCompat.Builder createBuilder(Context ctx)
    {
        NotificationCompat.Builder bldr;
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            bldr = new NotificationCompat.Builder(ctx, CHANNEL_ID);
            CharSequence name = ctx.getString(R.string.channel_name);
            NotificationManager notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel;
            channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);

            channel.setDescription(name.toString());
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        else
        {
            bldr = new NotificationCompat.Builder(ctx);
        }

        return bldr;
    }

    private MediaSessionCompat mMediaSessionCompat;
    public final String PLAYER_TAG = "Online Radio Player";
    public static PlayerService mServiceInstance;

    /**
     * Rebuilds the whole notification from Player's current name, title and playing flag. Nothing
     * is shown while no station name is known or no service instance exists. startForeground with
     * the same NOTIFICATION_ID replaces the earlier notification instead of adding one.
     */
    static void updateNotification()
    {
        String stationName = Player.getInstance().getCurrentStationName();

        if (stationName == null || stationName.isEmpty())
        {
            return;
        }

        if (mServiceInstance != null)
        {
            final String metadata = Player.getInstance().getNowPlaying();
            final boolean running = Player.getInstance().isPlaying();

            NotificationCompat.Builder builder = createBuilder(mServiceInstance.getApplicationContext());

            builder.setContentTitle(stationName);

            if (!metadata.isEmpty())
            {
                builder.setContentText(metadata);
            }

            builder.setContentIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),PlaybackStateCompat.ACTION_REWIND))
                    .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),PlaybackStateCompat.ACTION_STOP))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.mipmap.ic_notification)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);

            // Actions are added as previous, play/pause, next and hide, which are indices 0 to 3
            // in setShowActionsInCompactView.
            builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_previous,
                    mServiceInstance.getString(R.string.prev),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)));

            // Icon and label show what a tap will do: pause while playing, play otherwise.
            builder.addAction(new NotificationCompat.Action(
                    running ? android.R.drawable.ic_media_pause: android.R.drawable.ic_media_play,

                    running ? mServiceInstance.getString(R.string.pause)
                            : mServiceInstance.getString(R.string.play),

                    MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),
                            PlaybackStateCompat.ACTION_PLAY_PAUSE)));

            builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_media_next,
                    mServiceInstance.getString(R.string.next),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),PlaybackStateCompat.ACTION_SKIP_TO_NEXT)));

            builder.addAction(new NotificationCompat.Action(android.R.drawable.ic_menu_close_clear_cancel,
                    mServiceInstance.getString(R.string.hide),
                    MediaButtonReceiver.buildMediaButtonPendingIntent(mServiceInstance.getApplicationContext(),PlaybackStateCompat.ACTION_STOP)));

            android.support.v4.media.app.NotificationCompat.MediaStyle mediaStyle = new android.support.v4.media.app.NotificationCompat.MediaStyle().setShowActionsInCompactView(0, 1, 2, 3);
            builder.setStyle(mediaStyle);

            Notification notification = builder.build();

            mServiceInstance.startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onCreate()
    {
        // A service started with startForegroundService must call startForeground promptly. The
        // constructor has already set mServiceInstance, so updateNotification can post here once a
        // station name is set.
        if(Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            updateNotification();
        }
        super.onCreate();
    }

    public PlayerService()
    {
        super();
        // Published as soon as the object exists; start checks it to avoid launching the service
        // again.
        mServiceInstance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onUpdateNeeded() { }

    @Override
    public void onPlayStarted() {
        updateNotification();
    }

    @Override
    public void onPlayStopped() {
        updateNotification();
    }

    @Override
    public void onMetadataUpdated(String metadata) {
        updateNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Runs on every start command: it creates a media session and registers this service with
        // Player, so start, stop and title events reach updateNotification.
        mMediaSessionCompat = new MediaSessionCompat(getApplicationContext(), PLAYER_TAG);
        Player.getInstance().registerCallbacks(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        // Unregistering and clearing mServiceInstance make later start calls launch a fresh
        // service and turn updateNotification into a no-op.
        super.onDestroy();
        Player.getInstance().unregisterCallbacks(this);
        mMediaSessionCompat.release();
        mServiceInstance = null;
    }

    /**
     * Starts the service only when no instance exists. On O and later it uses
     * startForegroundService, which relies on onCreate calling startForeground.
     */
    public static void start(Context context)
    {
        boolean running = mServiceInstance != null;
        if (!running)
        {
            Intent startIntent = new Intent(context, PlayerService.class);
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                context.startForegroundService(startIntent);
            else
                context.startService(startIntent);
        }
    }
}
