/*
 * Draws one of four focusable navigation buttons, or a container wrapping the fourth, as an m8.e_2
 * called with a composer and change flags. Kinds 0 to 3 share one path: remember a NavAction for
 * the a5.o0 navigation, remember a FocusStateUpdater over the shared t0.z0_2 holder, and attach it
 * through the focus helper. A highlight is added when the holder reads true, and everything is
 * then passed to q0.k2_2.d with a kind-specific body. Any other kind wraps a kind-3 instance
 * inside q0.o_2.b.
 */
package app.player;

public final class PlayerSlotContent implements m8.e_2 {
   public PlayerSlotContent(final a5.o0 navigation, final t0.z0_2 enabled, final int kind) {
      this.kind =  kind;
      this.navigation = navigation;
      this.enabled =  enabled;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Kinds differ only in group keys, in the NavAction and FocusStateUpdater codes (0: 5 and
      // 12, 1: 6 and 17, 2: 9 and 23, 3: 12 and 26), and in the body passed to the button.
      switch (this.kind) {
         case 0: {
            t0.l_2 composer = (t0.l_2) composerArg;
            // Early exit: when the low two bits of the change flags equal 2 and skippable.z()
            // returns true, Q() is called and nothing else runs. For example, flags 6 give 6 & 3 =
            // 2 and reach z(), while flags 5 give 1 and always draw.
            if ((((Number) changedArg).intValue() & 3) == 2) {
               t0.p_2 skippable = (t0.p_2) composer;
               if (skippable.z()) {
                  skippable.Q();
                  return a8.f0_2.a;
               }
            }

            t0.p_2 impl = (t0.p_2) composer;
            impl.V(764321239);
            a5.o0 navController = navigation;
            // The NavAction is rebuilt and stored with g0 when impl.h(navController) returns true
            // or K() yields the t0.k.a sentinel. Otherwise the stored instance is reused across
            // calls.
            boolean changed = impl.h(navController);
            Object remembered = impl.K();
            t0.s0_2 empty = t0.k.a;
            if (changed || remembered == empty) {
               remembered = new NavAction(navController, 5);
               impl.g0(remembered);
            }
            final m8.a_2 onClick = (m8.a_2) remembered;
            impl.p(false);
            impl.V(764324245);
            remembered = impl.K();
            final t0.z0_2 enabled = this.enabled;
            // The focus updater is checked only against the sentinel, so it is created once and
            // keeps the holder it first received.
            if (remembered == empty) {
               remembered = new FocusStateUpdater(enabled, 12);
               impl.g0(remembered);
            }
            final m8.c_2 onFocus = (m8.c_2) remembered;
            impl.p(false);
            f1.p_2 base = f1.m_2.d;
            // Focus handling wraps the bare f1.m_2.d modifier, and the highlight is chained after
            // it with e.
            f1.p_2 focusModifier = androidx.compose.ui.focus.a_2.c(base, onFocus);
            impl.V(764327324);
            // Highlight the button while it has focus
            f1.p_2 highlight = ((Boolean) enabled.getValue()).booleanValue()
                  ? r2.b_2.n(3, ((q0.w_2) impl.j(q0.x.a)).j, h0.f_2.a(12)) : base;
            impl.p(false);
            // The three nulls and false fill the parameters between the modifier and the
            // OverlayComposables.overlaySecondary body. 1572864 and 60 are passed as fixed flags.
            q0.k2_2.d(onClick, focusModifier.e(highlight), false, null, null, OverlayComposables.overlaySecondary, impl, 1572864, 60);
            break;
         }
         // Same steps as kind 0, but with ScreenComposables.bottomBarContent as the button body.
         case 1: {
            t0.l_2 composer = (t0.l_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               t0.p_2 skippable = (t0.p_2) composer;
               if (skippable.z()) {
                  skippable.Q();
                  return a8.f0_2.a;
               }
            }
            t0.p_2 impl = (t0.p_2) composer;
            impl.V(-2146810447);
            final a5.o0 navController = navigation;
            boolean changed = impl.h(navController);
            Object remembered = impl.K();
            t0.s0_2 empty = t0.k.a;
            if (changed || remembered == empty) {
               remembered = new NavAction(navController, 6);
               impl.g0(remembered);
            }
            final m8.a_2 onClick = (m8.a_2) remembered;
            impl.p(false);
            impl.V(-2146807441);
            remembered = impl.K();
            final t0.z0_2 enabled = this.enabled;
            if (remembered == empty) {
               remembered = new FocusStateUpdater(enabled, 17);
               impl.g0(remembered);
            }
            final m8.c_2 onFocus = (m8.c_2) remembered;
            impl.p(false);
            f1.p_2 base = f1.m_2.d;
            f1.p_2 focusModifier = androidx.compose.ui.focus.a_2.c(base, onFocus);
            impl.V(-2146804362);
            f1.p_2 highlight = ((Boolean) enabled.getValue()).booleanValue()
                  ? r2.b_2.n(3, ((q0.w_2) impl.j(q0.x.a)).j, h0.f_2.a(12)) : base;
            impl.p(false);
            q0.k2_2.d(onClick, focusModifier.e(highlight), false, null, null, ScreenComposables.bottomBarContent, impl, 1572864, 60);
            break;
         }
         // Same steps as kind 0, but with ComposableSingletons.secondLambda as the button body.
         case 2: {
            t0.l_2 composer = (t0.l_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               t0.p_2 skippable = (t0.p_2) composer;
               if (skippable.z()) {
                  skippable.Q();
                  return a8.f0_2.a;
               }
            }

            t0.p_2 impl = (t0.p_2) composer;
            impl.V(180283266);
            a5.o0 navController = navigation;
            boolean changed = impl.h(navController);
            Object remembered = impl.K();
            t0.s0_2 empty = t0.k.a;
            if (changed || remembered == empty) {
               remembered = new NavAction(navController, 9);
               impl.g0(remembered);
            }
            final m8.a_2 onClick = (m8.a_2) remembered;
            impl.p(false);
            impl.V(180286144);
            remembered = impl.K();
            final t0.z0_2 enabled = this.enabled;
            if (remembered == empty) {
               remembered = new FocusStateUpdater(enabled, 23);
               impl.g0(remembered);
            }
            final m8.c_2 onFocus = (m8.c_2) remembered;
            impl.p(false);
            f1.p_2 base = f1.m_2.d;
            f1.p_2 focusModifier = androidx.compose.ui.focus.a_2.c(base, onFocus);
            impl.V(180288955);
            f1.p_2 highlight = ((Boolean) enabled.getValue()).booleanValue()
                  ? r2.b_2.n(3, ((q0.w_2) impl.j(q0.x.a)).j, h0.f_2.a(12)) : base;
            impl.p(false);
            q0.k2_2.d(onClick, focusModifier.e(highlight), false, null, null, ComposableSingletons.secondLambda, impl, 1572864, 60);
            break;
         }
         // Same steps as kind 0, but with ComposableGroupA.styleB as the button body. The default
         // branch also reaches this case as its inner content.
         case 3: {
            t0.l_2 composer =
                            (t0.l_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               t0.p_2 skippable = (t0.p_2) composer;
               if (skippable.z()) {
                  skippable.Q();
                  return a8.f0_2.a;
               }
            }

            t0.p_2 impl = (t0.p_2) composer;
            impl.V(2074412900);
            a5.o0 navController = navigation;
            boolean changed = impl.h(navController);
            Object remembered = impl.K();
            t0.s0_2 empty = t0.k.a;
            if (changed || remembered == empty) {
               remembered = new NavAction(navController, 12);
               impl.g0(remembered);
            }
            final m8.a_2 onClick = (m8.a_2) remembered;
            impl.p(false);
            impl.V(2074416546);
            remembered = impl.K();
            final t0.z0_2 enabled = this.enabled;
            if (remembered == empty) {
               remembered = new FocusStateUpdater(enabled, 26);
               impl.g0(remembered);
            }
            final m8.c_2 onFocus = (m8.c_2) remembered;
            impl.p(false);
            f1.p_2 base = f1.m_2.d;
            f1.p_2 focusModifier = androidx.compose.ui.focus.a_2.c(base, onFocus);
            impl.V(2074419625);
            f1.p_2 highlight = ((Boolean) enabled.getValue()).booleanValue()
                  ? r2.b_2.n(3, ((q0.w_2) impl.j(q0.x.a)).j, h0.f_2.a(12)) : base;
            impl.p(false);
            q0.k2_2.d(onClick, focusModifier.e(highlight), false, null, null, ComposableGroupA.styleB, impl, 1572864, 60);
            break;
         }
         // Reached for any kind outside 0 to 3. The inner lambda is built through b1.f_2.e with
         // its own key and the composer, and q0.o_2.b gets ComposableGroupA.styleA plus the fixed
         // flags 390 and 250.
         default: {
            t0.l_2 composer = (t0.l_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2) {
               t0.p_2 skippable = (t0.p_2) composer;
               if (skippable.z()) {
                  skippable.Q();
                  return a8.f0_2.a;
               }
            }

            b1.e_2 styleA = ComposableGroupA.styleA;
            t0.z0_2 enabled = this.enabled;

            // Kind 3 is rendered as the inner content with the same navigation and enabled holder, so
            // the outer container and its button share one highlight state.
            q0.o_2.b(styleA, null, b1.f_2.e(-1609776120, new PlayerSlotContent(navigation, enabled, 3), composer), null, 0.0F, null, null, composer, 390, 250);
            break;
         }
      }

      // Every drawing path breaks to here, and only the early exits return directly; both return
      // a8.f0_2.a.
      return a8.f0_2.a;
   }
   /**
    * Chooses the button variant. The value 3 is also what the default branch uses for its inner
    * content.
    */
   public final int kind;
   public final a5.o0 navigation;
   /**
    * Boolean holder shared with FocusStateUpdater. Its value at draw time picks the highlight:
    * true chains the r2.b_2.n result, and false chains the bare modifier.
    */
   public final t0.z0_2 enabled;
}
