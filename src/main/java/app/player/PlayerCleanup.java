/*
 * Builds a back-navigation action. On invoke it stops and releases the ExoPlayer held in
 * playerState, sets the state to null, and then pops navController's back stack. Kind 0 also calls
 * clearVideoSurface between stop and release and logs a failure; every other kind drops the
 * exception silently.
 */
package app.player;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Releases the player in playerState, then always pops navController's back stack, even when release throws.
 */
public final class PlayerCleanup implements Function0<Unit> {
    public final int kind;
    public final NavController navController;
    public final MutableState playerState;

    public PlayerCleanup(NavController navController, MutableState playerState, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.playerState = playerState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return releaseDetachingSurfaceAndPop(navController, playerState);
            default:
                return releaseAndPop(navController, playerState);
        }
    }

    /**
     * If stop or clearVideoSurface throws, release and setValue(null) are skipped. The state then
     * keeps the old player while navigation still goes ahead.
     */
    public static final Unit releaseDetachingSurfaceAndPop(NavController navController, MutableState playerState) {
        try {
            ExoPlayer player = (ExoPlayer) playerState.getValue();
            if (player != null) {
                player.stop();
                player.clearVideoSurface();
                player.release();
            }
            playerState.setValue(null);
        } catch (Exception e) {
            // Only a fixed message is logged, because the caught exception is not passed to Log.e.
            Log.e("FavoritesScreen", "Error releasing player");
        }
        // The boolean from popBackStack is ignored, so an empty back stack still returns Unit.
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Same steps as releaseDetachingSurfaceAndPop, but without clearVideoSurface and without
     * logging.
     */
    public static final Unit releaseAndPop(NavController navController, MutableState playerState) {
        try {
            ExoPlayer player = (ExoPlayer) playerState.getValue();
            if (player != null) {
                player.stop();
                player.release();
            }
            playerState.setValue(null);
        } catch (Exception e) {
        }
        navController.popBackStack();
        return Unit.INSTANCE;
    }
}
