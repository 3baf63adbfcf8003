/*
 * Maps androidx Lifecycle.Event ordinals to case numbers: ON_PAUSE to 1, ON_STOP to 2, ON_RESUME
 * to 3, and all others to 0. Each store is guarded, so a constant missing at run time just leaves
 * its slot at 0.
 */
package app.player;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleStateMapping
{
   public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

   static {
      final int[] mapping = new int[Lifecycle.Event.values().length];
      try {
         mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Lifecycle.Event.ON_STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
   }
}
