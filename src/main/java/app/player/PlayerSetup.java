/*
 * Coroutine body that builds an ExoPlayer with a tuned track selector and publishes it through a
 * MutableState. It has no suspension point, so invoke runs it to the end at once. The selector
 * removes size caps, prefers H.264 and forces the highest supported bitrate, and the player starts
 * with play-when-ready set.
 */
package app.player;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Creates the player and stores it in the given state.
public final class PlayerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final MutableState playerState;

    public PlayerSetup(Context context, MutableState playerState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.playerState = playerState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerSetup(context, playerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a fresh copy through create and runs its body with Unit, returning Unit without
        // checking for COROUTINE_SUSPENDED; this is correct only because invokeSuspend never
        // suspends.
        PlayerSetup playerSetup = (PlayerSetup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playerSetup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before any player is built.
        kotlin.ResultKt.throwOnFailure(obj);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters();
        // Clearing the constraints and then setting the maximum to Integer.MAX_VALUE in both
        // dimensions leaves video size unbounded.
        parameters.clearVideoSizeConstraints();
        parameters.setAllowVideoNonSeamlessAdaptiveness(true);
        parameters.setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
        parameters.setPreferredVideoMimeType(MimeTypes.VIDEO_H264);
        // A role-flags value of 0 states no preferred video role.
        parameters.setPreferredVideoRoleFlags(0);
        parameters.setForceHighestSupportedBitrate(true);
        // The builder's changes take effect only once applied here, before the selector is handed
        // to the player builder.
        trackSelector.setParameters(parameters);
        ExoPlayer exoPlayer = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        exoPlayer.setPlayWhenReady(true);
        // Storing the player is the last step, so the state receives only a fully configured
        // instance.
        playerState.setValue(exoPlayer);
        return Unit.INSTANCE;
    }
}
