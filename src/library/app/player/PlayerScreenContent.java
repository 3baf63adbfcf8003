/*
 * Captures a StateViewModel, an a5.o0 and eight m8.a_2 callbacks so the main screen can be drawn
 * later through the m8.e_2 invoke entry point.
 */
package app.player;

import app.account.StateViewModel;
import ui.input.ComposeHelpersKt;

public final class PlayerScreenContent implements m8.e_2 {
   public PlayerScreenContent(final StateViewModel host, final a5.o0 scope, final m8.a_2 onPlay, final m8.a_2 onPause, final m8.a_2 onSeek, final m8.a_2 onNext, final m8.a_2 onPrevious, final m8.a_2 onStop, final m8.a_2 onMute, final m8.a_2 onFullscreen, final int n) {
      this.host = host;
      this.scope = scope;
      this.onPlay = onPlay;
      this.onPause = onPause;
      this.onSeek = onSeek;
      this.onNext = onNext;
      this.onPrevious = onPrevious;
      this.onStop = onStop;
      this.onMute = onMute;
      this.onFullscreen = onFullscreen;
   }

   /**
    * Casts the first argument to the t0.l_2 composer and ignores the second. It then forwards
    * every captured value, in constructor order, to ComposeHelpersKt.mainScreen with the flags
    * from t0.w_2.C(1), and returns a8.f0_2.a.
    */
   @Override
   public final Object invoke(final Object o, final Object o2) {
      final t0.l_2 composer = (t0.l_2) o;
      final int changed = t0.w_2.C(1);

      ComposeHelpersKt.mainScreen(this.host, this.scope, this.onPlay, this.onPause, this.onSeek, this.onNext, this.onPrevious, this.onStop, this.onMute, this.onFullscreen, composer, changed);

      return a8.f0_2.a;
   }
   public final StateViewModel host;
   public final a5.o0 scope;
   public final m8.a_2 onPlay;
   public final m8.a_2 onPause;
   public final m8.a_2 onSeek;
   public final m8.a_2 onNext;
   public final m8.a_2 onPrevious;
   public final m8.a_2 onStop;
   public final m8.a_2 onMute;
   public final m8.a_2 onFullscreen;
}
