package app.player;

import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Releases the player in playerState, then always runs onFinish, even when release throws.
 */
public final class PlayerCleanup implements Function0<Unit> {
    public final int kind;
    public final NavController onFinish;
    public final MutableState playerState;

    public PlayerCleanup(NavController onFinish, MutableState playerState, int kind) {
        this.kind = kind;
        this.onFinish = onFinish;
        this.playerState = playerState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return invoke$lambda$1(onFinish, playerState);
            default:
                return invoke$lambda$3(onFinish, playerState);
        }
    }

    public static final Unit invoke$lambda$1(NavController $onFinish, MutableState $playerState) {
        try {
            ExoPlayer player = (ExoPlayer) $playerState.getValue();
            if (player != null) {
                player.stop();
                // Only this kind detaches the video surface, and it does so between stop and
                // release.
                player.clearVideoSurface();
                player.release();
            }
            // Reached only if stop and release finish without throwing; on failure the state keeps
            // the old player.
            $playerState.setValue(null);
        } catch (Exception e) {
            Log.e("FavoritesScreen", "Error releasing player");
        }
        // Runs whether or not the try block threw.
        $onFinish.popBackStack();
        return Unit.INSTANCE;
    }

    public static final Unit invoke$lambda$3(NavController $onFinish, MutableState $playerState) {
        try {
            ExoPlayer player = (ExoPlayer) $playerState.getValue();
            if (player != null) {
                player.stop();
                player.release();
            }
            $playerState.setValue(null);
        } catch (Exception e) {
        }
        $onFinish.popBackStack();
        return Unit.INSTANCE;
    }
}
