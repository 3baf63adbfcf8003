/*
 * Runs one of two actions on a LiveViewModel, chosen by kind, when invoked as a Kotlin Function0.
 * It always returns Unit.INSTANCE.
 */
package app.player;

import app.account.LiveViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PlayerToggleAction implements Function0<Unit>
{
   public PlayerToggleAction(final LiveViewModel controller, final int kind) {
      this.kind =  kind;
      this.controller = controller;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            final MutableStateFlow<Boolean> toggleState = this.controller.getToggleState();
            // Negates the current value, so false becomes true and two calls restore the start. A
            // null value fails when it is unboxed.
            toggleState.setValue(!toggleState.getValue());
            break;
         }
         default: {
            // Any kind other than 0 asks the view model to refresh.
            this.controller.refresh();
            break;
         }
      }
      return Unit.INSTANCE;
   }
   public final int kind;
   public final LiveViewModel controller;
}
