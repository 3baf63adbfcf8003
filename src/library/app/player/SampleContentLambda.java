/*
 * Renders one of twenty-three bodies chosen by classId, using the composer object passed to
 * invoke. Twelve button bodies build a NavigationAction bound to the shared controller and pass it
 * to q0.k2_2.d with a fixed ContentLambda button content. Nine of those buttons also attach a
 * FocusChangeCallback to their modifier. The eleven title bodies call q0.o_2.b with a
 * ContentLambda title and a new instance of this class for the preceding classId, so one
 * controller passes from each title instance into its nested button instance.
 */
package app.player;

/**
 * Implements m8.e_2 as a two-argument function; one class serves every body, and instances differ
 * only in classId and the controller they carry.
 */
public final class SampleContentLambda implements m8.e_2 {

    /**
     * Selects the switch branch in invoke: 0 through 21 have their own cases, and any other value,
     * including negatives, falls to the default title body.
     */
    public final int classId;
    /**
     * Controller shared by every branch: button bodies bind it into their NavigationAction, and
     * title bodies pass it unchanged to the nested instance they create.
     */
    public final a5.o0 source;

    /**
     * Parameter order is controller first and classId second, the reverse of the field order; the
     * nested constructions in invoke follow this order.
     */
    public SampleContentLambda(a5.o0 controller, int classId) {
        this.classId = classId;
        this.source = controller;
    }

    /**
     * Takes the composer and an int-valued second argument, runs the body selected by classId and
     * returns a8.f0_2.a from every branch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts this again to t0.p_2, so a composer of any other t0.l_2 type throws
        // ClassCastException at that point.
        t0.l_2 composer = (t0.l_2) obj;
        // obj2 must be a Number: null throws NullPointerException and any other type throws
        // ClassCastException before the switch runs.
        int intValue = ((Number) obj2).intValue();
        // classId selects which composable body this instance renders; each body
        // skips to the group end when the composer reports nothing has changed.
        switch (this.classId) {
            // Button with no modifier: the click action is NavigationAction index 0 and the label
            // is ContentLambdaA.buttonContent.
            case 0:
                // The body runs unless the low two bits of intValue equal 2 and z() returns true.
                // For example, intValue 3 gives 3 and always renders, while intValue 6 gives 2 and
                // renders only when z() is false. Every case opens with this same test.
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    // Each button branch opens with its own fixed key in V and reaches a matching
                    // p(false) before the button call, so every path through the block closes what
                    // it opened.
                    composerImpl.V(579240486);
                    a5.o0 controller = this.source;
                    // K's result becomes the click action unless h(controller) is true or K
                    // returned the sentinel t0.k.a. In either of those cases, a new
                    // NavigationAction replaces it and is handed to g0.
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    if (changed || onClick == t0.k.a) {
                        // Action index 0 happens to match classId 0 here, but later cases diverge,
                        // so the index must be read case by case.
                        onClick = new NavigationAction(controller, 0);
                        composerImpl.g0(onClick);
                    }
                    // Closes the V(579240486) block before q0.k2_2.d is called.
                    composerImpl.p(false);
                    // The null modifier and the final argument 62 appear only in the three buttons
                    // without a focus callback (classIds 0, 6 and 8); 1572864 is passed unchanged
                    // in every button call.
                    q0.k2_2.d((m8.a_2) onClick, null, false, null, null, ContentLambdaA.buttonContent, composerImpl, 1572864, 62);
                } else {
                    ((t0.p_2) composer).Q();
                }
                // Every branch, including the Q() path, returns this same value.
                return a8.f0_2.a;
            // Title body wrapping classId 0: q0.o_2.b receives ContentLambdaA.title and the result
            // of b1.f_2.e, which is given a fixed key and a new instance for classId 0 sharing
            // this controller.
            case 1:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    // The arguments 390 and 250 are fixed in every title body; only the title, the
                    // b1.f_2.e key and the nested classId change between them.
                    q0.o_2.b(ContentLambdaA.title, null, b1.f_2.e(1562576796, new SampleContentLambda(this.source, 0), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Focus-aware button: it uses the same click-action pattern with NavigationAction
            // index 1, plus a modifier carrying FocusChangeCallback 0 and
            // ContentLambdaB.buttonContent.
            case 2:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(1879453836);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    // The sentinel is kept in a local because both the action check and the
                    // focus-callback check compare against it.
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 1);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    // Builds the base modifier from f1.m_2.d with fixed arguments; it is
                    // recomputed on every run of this body rather than taken from K.
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(1879458208);
                    // The focus callback is replaced only when K returns the sentinel, unlike the
                    // click action. It is built from a constant index and captures no controller,
                    // so h has no bearing on it.
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(0);
                        composerImpl.g0(onFocusChanged);
                    }
                    // Closes the second keyed block, which follows the first rather than nesting
                    // inside it.
                    composerImpl.p(false);
                    // The focus-wrapped modifier goes in as the second argument, and the final
                    // argument is 60, where the null-modifier buttons pass 62.
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaB.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 2, using ContentLambdaB.title.
            case 3:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaB.title, null, b1.f_2.e(-1293015957, new SampleContentLambda(this.source, 2), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 2, FocusChangeCallback 1 and
            // ContentLambdaC.buttonContent.
            case 4:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-1963346044);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        // The action index tracks the order of the buttons, not the classId:
                        // classId 4 maps to index 2.
                        onClick = new NavigationAction(controller, 2);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(-1963341672);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        // Each focus-aware button gets its own callback index, built once and then
                        // reused whenever K returns something other than the sentinel.
                        onFocusChanged = new FocusChangeCallback(1);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaC.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 4, using ContentLambdaC.title.
            case 5:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaC.title, null, b1.f_2.e(-1704092885, new SampleContentLambda(this.source, 4), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Second button without a focus modifier, with NavigationAction index 3 and
            // ContentLambdaD.buttonContent; its structure matches case 0.
            case 6:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-204300514);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    if (changed || onClick == t0.k.a) {
                        onClick = new NavigationAction(controller, 3);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, null, false, null, null, ContentLambdaD.buttonContent, composerImpl, 1572864, 62);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 6, using ContentLambdaD.title.
            case 7:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaD.title, null, b1.f_2.e(-1656291477, new SampleContentLambda(this.source, 6), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Third button without a focus modifier, with NavigationAction index 7. No case in
            // this switch builds an instance for classId 8, so this body runs only when an
            // instance is constructed with classId 8 directly.
            case 8:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(891410598);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    if (changed || onClick == t0.k.a) {
                        // The action index jumps from 3 to 7 here; across all cases the indices
                        // are 0, 1, 2, 3, 7, 8, 11, 13, 14, 15, 17 and 18.
                        onClick = new NavigationAction(controller, 7);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, null, false, null, null, ContentLambdaE.buttonContent, composerImpl, 1572864, 62);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 8, FocusChangeCallback 6 and
            // ContentLambdaF.buttonContent; classId 10 nests it.
            case 9:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-1561603725);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 8);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(-1561598329);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        // The focus-callback indices used here are 0, 1, 6, 9, 10, 12, 13, 16 and
                        // 17, one for each focus-aware button.
                        onFocusChanged = new FocusChangeCallback(6);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaF.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 9, using ContentLambdaF.title; ContentLambdaE has no title
            // body in this switch.
            case 10:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaF.title, null, b1.f_2.e(1514669540, new SampleContentLambda(this.source, 9), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 11, FocusChangeCallback 9 and
            // ContentLambdaG.buttonContent.
            case 11:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(811815696);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        // Here the action index equals the classId again, at 11, but only by
                        // coincidence of the sequence.
                        onClick = new NavigationAction(controller, 11);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(811820068);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(9);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaG.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 11, using ContentLambdaG.title.
            case 12:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaG.title, null, b1.f_2.e(-1066390376, new SampleContentLambda(this.source, 11), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 13, FocusChangeCallback 10 and
            // ContentLambdaH.buttonContent.
            case 13:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(1969867378);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 13);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(1969871750);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(10);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaH.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 13, using ContentLambdaH.title.
            case 14:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaH.title, null, b1.f_2.e(-2020500693, new SampleContentLambda(this.source, 13), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 14, FocusChangeCallback 12 and
            // ContentLambdaI.buttonContent.
            case 15:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-850981902);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 14);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(-850977530);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(12);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaI.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 15, using ContentLambdaI.title.
            case 16:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaI.title, null, b1.f_2.e(1386826987, new SampleContentLambda(this.source, 15), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 15, FocusChangeCallback 13 and
            // ContentLambdaJ.buttonContent.
            case 17:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(158137022);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 15);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(158141394);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(13);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaJ.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 17, using ContentLambdaJ.title.
            case 18:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaJ.title, null, b1.f_2.e(1644300217, new SampleContentLambda(this.source, 17), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Button with NavigationAction index 17, FocusChangeCallback 16 and
            // ContentLambdaK.buttonContent.
            case 19:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-1193646799);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 17);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(-1193642427);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(16);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaK.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Title body for classId 19, using ContentLambdaK.title.
            case 20:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    q0.o_2.b(ContentLambdaK.title, null, b1.f_2.e(1521299987, new SampleContentLambda(this.source, 19), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Last explicit case: a button with NavigationAction index 18, FocusChangeCallback 17
            // and ContentLambdaL.buttonContent.
            case 21:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    t0.p_2 composerImpl = (t0.p_2) composer;
                    composerImpl.V(-503294325);
                    a5.o0 controller = this.source;
                    boolean changed = composerImpl.h(controller);
                    Object onClick = composerImpl.K();
                    t0.s0_2 empty = t0.k.a;
                    if (changed || onClick == empty) {
                        onClick = new NavigationAction(controller, 18);
                        composerImpl.g0(onClick);
                    }
                    composerImpl.p(false);
                    f1.p_2 modifier = androidx.compose.foundation.a_2.i(f1.m_2.d, false, null, 2);
                    composerImpl.V(-503290209);
                    Object onFocusChanged = composerImpl.K();
                    if (onFocusChanged == empty) {
                        onFocusChanged = new FocusChangeCallback(17);
                        composerImpl.g0(onFocusChanged);
                    }
                    composerImpl.p(false);
                    q0.k2_2.d((m8.a_2) onClick, androidx.compose.ui.focus.a_2.a(modifier, (m8.c_2) onFocusChanged), false, null, null, ContentLambdaL.buttonContent, composerImpl, 1572864, 60);
                } else {
                    ((t0.p_2) composer).Q();
                }
                return a8.f0_2.a;
            // Catches every classId outside 0 to 21, including 22 and negatives, and renders the
            // ContentLambdaL title body. An unexpected classId therefore shows this title rather
            // than throwing.
            default:
                if ((intValue & 3) != 2 || !((t0.p_2) composer).z()) {
                    // The nested instance gets classId 21, so this title wraps the last
                    // focus-aware button.
                    q0.o_2.b(ContentLambdaL.title, null, b1.f_2.e(410103871, new SampleContentLambda(this.source, 21), composer), null, 0.0f, null, null, composer, 390, 250);
                } else {
                    ((t0.p_2) composer).Q();
                }
                // Shared by the default body and its Q() alternative, like every other case.
                return a8.f0_2.a;
        }
    }
}
