/*
 * Builds an ExoPlayer whose DefaultTrackSelector prefers H.264 video at the highest supported
 * bitrate with no size cap, sets it to play when ready, and writes it into playerState for
 * whatever reads that state. invoke makes a fresh copy through create and runs invokeSuspend on it
 * directly. All the work therefore finishes on the calling thread before invoke returns, with no
 * suspension point.
 */
package app.player;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.ui.screens.ScreenHelpers;
import continuations.ContinuationImpl;
import core.Unit;
import coroutines.Continuation;
import functions.ComposableFunction2;
import runtime.MutableState2;
import scope.CoroutineScope;

// Coroutine body that builds the ExoPlayer and publishes it through the given state.
public final class PlayerSetupTask extends ContinuationImpl implements ComposableFunction2 {
    public final Context context;
    public final MutableState2 playerState;

    public PlayerSetupTask(Context context, MutableState2 playerState, Continuation cont) {
        super(2, cont);
        this.context = context;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // create copies context and playerState into a new task tied to the passed continuation,
        // so this method never runs the original instance.
        PlayerSetupTask task = (PlayerSetupTask) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScreenHelpers.throwOnFailure(result);

        var context = this.context;
        // This selector is configured but never handed to the player
        DefaultTrackSelector trackSelectorLocal = new DefaultTrackSelector(context);
        DefaultTrackSelector.Parameters.Builder params = trackSelectorLocal.buildUponParameters()
                .setAllowVideoNonSeamlessAdaptiveness(true);
        trackSelectorLocal.setParameters(params);

        // Clearing size constraints and setting the maximum size to Integer.MAX_VALUE in both
        // dimensions lifts any resolution cap. Role flags 0 state no preferred role. Forcing the
        // highest supported bitrate makes the selector pick the highest-bitrate tracks that still
        // meet the other constraints.
        trackSelectorLocal = new DefaultTrackSelector(context);
        DefaultTrackSelector.Parameters.Builder advancedParams = trackSelectorLocal.buildUponParameters()
                .clearVideoSizeConstraints()
                .setAllowVideoNonSeamlessAdaptiveness(true)
                .setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE)
                .setPreferredVideoMimeType("video/avc")
                .setPreferredVideoRoleFlags(0)
                .setForceHighestSupportedBitrate(true);
        trackSelectorLocal.setParameters(advancedParams);

        // Initialize the player builder with the advanced track selector
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context).setTrackSelector(trackSelectorLocal);
        Player player = builder.build();

        // No media item is set here, so playback can begin only after media is set and the player
        // is prepared; play-when-ready means no separate play call is needed then.
        player.setPlayWhenReady(true);

        // Store the player instance in the shared state for Compose visibility.
        this.playerState.setValue(player);

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerSetupTask(this.context, this.playerState, continuation);
    }
}
