package app.player;

import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Releases the player in playerState, then always runs onFinish, even when release throws.
 */
public final class PlayerCleanup implements m8.a_2 {
    public final int kind;
    public final a5.o0 onFinish;
    public final t0.z0_2 playerState;

    public PlayerCleanup(a5.o0 onFinish, t0.z0_2 playerState, int kind) {
        this.kind = kind;
        this.onFinish = onFinish;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return invoke$lambda$1(onFinish, playerState);
            default:
                return invoke$lambda$3(onFinish, playerState);
        }
    }

    public static final a8.f0_2 invoke$lambda$1(a5.o0 $onFinish, t0.z0_2 $playerState) {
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
        $onFinish.p();
        return a8.f0_2.a;
    }

    public static final a8.f0_2 invoke$lambda$3(a5.o0 $onFinish, t0.z0_2 $playerState) {
        try {
            ExoPlayer player = (ExoPlayer) $playerState.getValue();
            if (player != null) {
                player.stop();
                player.release();
            }
            $playerState.setValue(null);
        } catch (Exception e) {
            e.getMessage();
        }
        $onFinish.p();
        return a8.f0_2.a;
    }
}
