/*
 * Defers one of two composable calls behind m8.e_2. The constructor that ran fixes the mode, and
 * invoke uses that mode to cast the four Object fields back before calling the matching target.
 */
package app.player;

import java.util.List;
import ui.input.ComposeHelpersKt;

public final class DeferredContentInvoker implements m8.e_2 {
   /**
    * Mode 1 keeps the q0.p3_2, y.k, q0.m3_2 and m1.l0_2 in first, second, third and fourth, in
    * that order.
    */
   public DeferredContentInvoker(final q0.p3_2 first, final boolean enabled, final y.k second, final q0.m3_2 third, final m1.l0_2 fourth, final int n) {
      this.mode =  1;
      this.first = first;
      this.enabled = enabled;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   /**
    * Mode 0 keeps the title String in first, the List in second, the f1.p_2 modifier in third and
    * the m8.a_2 click callback in fourth.
    */
   public DeferredContentInvoker(final String title, final List items, final boolean enabled, final f1.p_2 modifier, final m8.a_2 onClick, final int n) {
      this.mode =  0;
      this.first = title;
      this.second = items;
      this.enabled = enabled;
      this.third = modifier;
      this.fourth = onClick;
   }

   @Override
   public final Object invoke(final Object o, final Object o2) {
      a8.f0_2 unit;
      // Only the first argument is read, as the t0.l_2 composer. Each branch passes its own
      // constant through t0.w_2.C and returns a8.f0_2.a.
      switch (this.mode) {
         case 0: {
            final String s = (String)this.first;
            final List list = (List)this.second;
            final f1.p_2 modifier = (f1.p_2)this.third;
            final m8.a_2 onClick = (m8.a_2)this.fourth;
            final t0.l_2 composer = (t0.l_2)o;
            final int changed = t0.w_2.C(1);

            ComposeHelpersKt.gradientCard(s, list, this.enabled, modifier, onClick, composer, changed);
            unit = a8.f0_2.a;
            return unit;
         }
         default: {
            final q0.p3_2 content = (q0.p3_2)this.first;
            final y.k k = (y.k)this.second;
            final q0.m3_2 m3 = (q0.m3_2)this.third;
            final m1.l0_2 l0 = (m1.l0_2)this.fourth;
            final t0.l_2 composer = (t0.l_2)o;
            final int changed = t0.w_2.C(114822145);

            content.a(this.enabled, k, m3, l0, composer, changed);

            unit = a8.f0_2.a;
            return unit;
         }
      }
   }
   public final int mode;
   public final Object first;
   public final Object second;
   public final boolean enabled;
   public final Object third;
   public final Object fourth;
}
