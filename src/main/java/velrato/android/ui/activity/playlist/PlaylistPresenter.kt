/*
 * Drives playback through a Playlist one activity at a time. setPlaylist stops anything running,
 * binds the injected player that matches the current item's activity kind, and subscribes to the
 * cardio, strength and video buses. Each player reports completion through a callback, which
 * advances the playlist and either plays the next item or stops the player bus. Play requests from
 * the video bus restart the current player with refreshed activity info, and the other bus events
 * pause it. stopPlayback must run before subscribeToBuses is called again, or the bus handlers are
 * added twice.
 */
package velrato.android.ui.activity.playlist

import velrato.android.common.structure.data.rx.NoOpSubscriber
import velrato.android.common.structure.data.time.Timestamp
import velrato.android.common.structure.domain.model.activity.type.ActivityType
import velrato.android.common.structure.domain.model.activity.ActivityInfo
import velrato.android.common.structure.domain.model.activityinfo.ActivityInfoDataMapper
import velrato.android.common.structure.domain.model.activityinfo.PlaylistItemDataMapper
import velrato.android.ui.activity.presentation.screen.activity.flow.player.audio.AudioPlayer
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioDataObservable
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityEditorLauncher
import velrato.android.ui.activity.presentation.widget.video.activity.bus.VideoViewObservable
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class PlaylistPresenter @Inject constructor() {

    /**
     * Set only by setPlaylist; reading it earlier throws because it is lateinit.
     */
    private lateinit var playlist: Playlist

    /**
     * One of the three injected players, chosen by bindPlayer; null until a bind finds a match.
     */
    private var currentPlayer: ActivityPlayer? = null

    @Inject
    lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer
    @Inject
    lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer
    @Inject
    lateinit var cardioActivityPlayer: CardioActivityPlayer

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var activityInfoDataMapper: ActivityInfoDataMapper
    @Inject
    lateinit var playlistItemMapper: PlaylistItemDataMapper

    @Inject
    lateinit var cardioDataBus: CardioDataObservable
    @Inject
    lateinit var strengthDataBus: ActivityEditorLauncher
    @Inject
    lateinit var videoViewBus: VideoViewObservable
    @Inject
    lateinit var playerBus: ActivityEventBus

    /**
     * clear() in stopPlayback unsubscribes the handlers but keeps this composite usable, so
     * subscribeToBuses can add to it again.
     */
    private val subscriptions = CompositeSubscription()

    fun setPlaylist(playlist: Playlist) {
        // Stopping first drops the old bus handlers and halts the old player before the new
        // playlist is stored.
        stopPlayback()
        this.playlist = playlist
        bindPlayer(playlist.currentItem)
        subscribeToBuses()
    }

    private fun bindPlayer(playlistItem: ActivityPlaylistItem) {
        // Detaches the previous player, so its completion no longer advances the playlist.
        currentPlayer?.clearCallback()

        val activityInfo = playlistItem.activityInfo
        // If no branch matches, e.g. a strength type other than REPS or SECONDS, currentPlayer
        // keeps its previous value and that player gets the new callback.
        if (activityInfo.isStrength) {
            when (activityInfo.activity.type) {
                ActivityType.REPS -> {
                    currentPlayer = strengthRepSetActivityPlayer
                }
                ActivityType.SECONDS -> {
                    currentPlayer = strengthTimeSetActivityPlayer
                }
            }
        } else if (activityInfo.isCardio) {
            currentPlayer = cardioActivityPlayer
        }

        val callback: ActivityPlayer.PlayerCallback = object : ActivityPlayer.PlayerCallback {
            override fun onFinished() {
                audioPlayer.stop()

                // The finished item is whatever playlist.currentItem is at the moment the player
                // calls back.
                val activityInfo = playlist.currentItem.activityInfo
                val timestamp = activityInfo.timestamp

                // Logs are mapped only for scheduled activities whose timestamp is today or whose
                // day has already begun, i.e. now is after that day's start; NoOpSubscriber
                // discards the result.
                val shouldLoadLastClientLogs = !activityInfo.isUnscheduled &&
                    timestamp != null &&
                    (timestamp.isToday() || Timestamp.now().isAfter(timestamp.startOfDay))

                if (shouldLoadLastClientLogs) {
                    activityInfoDataMapper.map(activityInfo).subscribe(NoOpSubscriber())
                }

                val lastItem = playlist.currentItem
                // Advances only while another item exists; with three items and currentIndex 2,
                // nothing changes and playback ends.
                val hasNext = if (playlist.currentIndex < playlist.items.size - 1) {
                    playlist.currentIndex++
                    true
                } else {
                    false
                }

                if (hasNext) {
                    val item = playlist.currentItem
                    if (item is StrengthActivityPlaylistItem) {
                        val id = item.id
                        playerBus.setItemPlaying(id)
                        // A following strength item with the same activity info as the one just
                        // finished is marked playing and then finished at once, without rebinding
                        // a player.
                        if (lastItem.activityInfo == item.activityInfo) {
                            playerBus.setItemFinished(id)
                        } else {
                            playItem(item)
                        }
                    } else {
                        playItem(item)
                    }
                } else {
                    playerBus.stop()
                }
            }
        }
        currentPlayer?.setCallback(callback)
    }

    private fun playItem(item: ActivityPlaylistItem) {
        // Binding comes first, so by the time the bus announces the item, the matching player
        // already carries the completion callback.
        bindPlayer(item)
        playerBus.setPlaylistItem(item)
    }

    fun stopPlayback() {
        subscriptions.clear()
        currentPlayer?.stop()
    }

    /**
     * Each of these events pauses, rather than stops, whichever player is current when the event
     * arrives.
     */
    private fun createStopCallback(): Action1<Any> {
        return Action1 { currentPlayer?.pause() }
    }

    fun subscribeToBuses() {
        subscriptions.add(cardioDataBus.observe(createStopCallback()))
        subscriptions.add(strengthDataBus.observe(createStopCallback()))
        // Only play requests from the video bus restart playback; the other three subscriptions
        // pause it.
        subscriptions.add(videoViewBus.observePlayRequests(PlaylistPlayerCallback()))
        subscriptions.add(videoViewBus.observeStopRequests(createStopCallback()))
    }

    private inner class PlaylistPlayerCallback : Action1<Any> {

        override fun call(data: Any) {
            // Play requests must carry an ActivityInfo; any other payload throws
            // ClassCastException here.
            val activityInfo = data as ActivityInfo
            val playlistItem = playlist.currentItem
            // The current item takes the new activity info before the player is pointed at it.
            playlistItem.updateActivityInfo(activityInfo)

            val player = currentPlayer
            when (player) {
                is StrengthRepSetActivityPlayer -> {
                    // The current item must match the player type; a cardio item here would fail
                    // this cast.
                    val strengthItem = playlistItem as StrengthActivityPlaylistItem
                    player.currentPlaylistItem = strengthItem

                    player.playerBus.setItemPlaying(player.currentPlaylistItem.id)
                    player.playerBus.setCurrentValue(player.currentPlaylistItem.value)
                    player.refresh()
                }
                is StrengthTimeSetActivityPlayer -> {
                    val strengthItem = playlistItem as StrengthActivityPlaylistItem
                    player.currentPlaylistItem = strengthItem

                    // The strength value is multiplied by 1000 for the timer: a value of 30 gives
                    // a duration of 30000.
                    val duration = player.currentPlaylistItem.value
                    player.playerBus.setItemPlaying(player.currentPlaylistItem.id)
                    player.playerBus.setCurrentValue(duration)

                    val timer = player.timer
                    timer.duration = duration * 1000
                    timer.start()
                }
                is CardioActivityPlayer -> {
                    val cardioItem = playlistItem as CardioActivityPlaylistItem
                    player.currentPlaylistItem = cardioItem

                    val timer = player.timer
                    // Unlike the strength timer, the cardio duration goes to the timer unscaled.
                    timer.duration = cardioItem.duration
                    timer.start()
                }
                else -> {
                    // Do nothing.
                }
            }
        }
    }
}
