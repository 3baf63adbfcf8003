/*
 * Implements a() to tear down the ExoPlayer held in playerState. It stops and releases a non-null
 * player, then sets the state to null so that later reads see no player.
 */
package app.player;

import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerRelease implements t0.f0_2 {
    public final int kind;
    public final t0.z0_2 playerState;

    public PlayerRelease(t0.z0_2 playerState, int kind) {
        this.kind = kind;
        this.playerState = playerState;
    }

    @Override
    public final void a() {
        // Kind 0 lets any exception from stop, release or setValue propagate. Every other kind
        // catches Exception and returns quietly, and if stop or release throws, the state is left
        // holding the old player.
        switch (this.kind) {
            case 0: {
                ExoPlayer player = (ExoPlayer) playerState.getValue();
                if (player != null) {
                    player.stop();
                    player.release();
                }
                // The state is cleared even when it already held null.
                playerState.setValue(null);
                return;
            }
            default: {
                try {
                    ExoPlayer player = (ExoPlayer) playerState.getValue();
                    if (player != null) {
                        player.stop();
                        player.release();
                    }
                    playerState.setValue(null);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
