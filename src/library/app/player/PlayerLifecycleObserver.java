/*
 * Pauses and resumes an ExoPlayer held in a Compose state holder as the observed lifecycle moves.
 * A resume event restarts a player that is not playing, and pause and stop events pause it. The
 * holder is read on every event, so a player set or cleared after registration is picked up. A
 * null value turns each event into a no-op. All three kind values run the same code.
 */
package app.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerLifecycleObserver implements LifecycleEventObserver {
   public PlayerLifecycleObserver(final t0.z0_2 playerState, final int kind) {
      this.kind =  kind;
      this.playerState = playerState;
   }

   @Override
   public final void onStateChanged(final LifecycleOwner owner, final Lifecycle.Event event) {
      switch (this.kind) {
         case 0: {
            // The raw ordinal follows Lifecycle.Event declaration order, so 2 is ON_RESUME, 3 is
            // ON_PAUSE and 4 is ON_STOP. ON_CREATE, ON_START, ON_DESTROY and ON_ANY all reach
            // default and do nothing.
            final int ordinal = event.ordinal();
            final t0.n2_2 playerState = this.playerState;
            switch (ordinal) {
               default: {
                  return;
               }
               case 2: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  // A player that is already playing is left alone. Otherwise the holder is read
                  // again and setPlayWhenReady(true) asks the player to start once it is ready.
                  if (exoPlayer != null && !exoPlayer.isPlaying()) {
                     final ExoPlayer current = (ExoPlayer) playerState.getValue();
                     if (current != null) {
                        current.setPlayWhenReady(true);
                     }
                     return;
                  }
                  return;
               }
               // Pause and stop share one path, and here the player is only paused, not released.
               case 3:
               case 4: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  if (exoPlayer != null) {
                     exoPlayer.pause();
                  }
                  return;
               }
            }
         }
         // Every inner branch returns, so control never falls from case 0 into case 1 or from case
         // 1 into default.
         case 1: {
            final int ordinal = event.ordinal();
            final t0.n2_2 playerState = this.playerState;
            switch (ordinal) {
               default: {
                  return;
               }
               case 2: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  if (exoPlayer != null && !exoPlayer.isPlaying()) {
                     final ExoPlayer current = (ExoPlayer) playerState.getValue();
                     if (current != null) {
                        current.setPlayWhenReady(true);
                     }
                     return;
                  }
                  return;
               }
               case 3:
               case 4: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  if (exoPlayer != null) {
                     exoPlayer.pause();
                  }
                  return;
               }
            }
         }
         default: {
            final int ordinal = event.ordinal();
            final t0.n2_2 playerState = this.playerState;
            switch (ordinal) {
               default: {
                  return;
               }
               case 2: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  if (exoPlayer != null && !exoPlayer.isPlaying()) {
                     final ExoPlayer current = (ExoPlayer) playerState.getValue();
                     if (current != null) {
                        current.setPlayWhenReady(true);
                     }
                     return;
                  }
                  return;
               }
               case 3:
               case 4: {
                  final ExoPlayer exoPlayer = (ExoPlayer) playerState.getValue();
                  if (exoPlayer != null) {
                     exoPlayer.pause();
                  }
               }
            }
         }
      }
   }
   /**
    * Selects the branch in onStateChanged. Any value, including ones other than 0 and 1, gives the
    * same behaviour.
    */
   public final int kind;
   public final t0.z0_2 playerState;
}
