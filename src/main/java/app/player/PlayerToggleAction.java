package app.player;

import app.account.LiveViewModel;

public final class PlayerToggleAction implements m8.a_2
{
   public PlayerToggleAction(final LiveViewModel controller, final int kind) {
      this.kind =  kind;
      this.controller = controller;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            final y8.p0_2 q = this.controller.toggleState;
            // Flips the boolean held in toggleState. A null value there would fail when unboxed.
            q.l(null, !(Boolean) q.getValue());
            break;
         }
         default: {
            // Any kind other than 0 asks the repository to refresh.
            this.controller.repository.refresh();
            break;
         }
      }
      return a8.f0_2.a;
   }
   public final int kind;
   public final LiveViewModel controller;
}
