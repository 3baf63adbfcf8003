/*
 * Click callback that writes to one state according to mode. Modes 0 and 1 store the Integer 0,
 * modes 2 and 3 store 1, modes 4 and 5 flip a Boolean, mode 7 stores true, and mode 6 or any other
 * mode stores false.
 */
package app.player;

import core.Unit;
import functions.ClickCallback;
import runtime.MutableState2;

public final class StateSetAction implements ClickCallback {

    public final int mode;
    public final MutableState2 state;

    public StateSetAction(MutableState2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        switch(this.mode){

            case 0:{
                // Stores an autoboxed Integer, not a Boolean.
                this.state.setValue(0);
                return Unit.INSTANCE;
            }

            case 1:{
                this.state.setValue(0);
                return Unit.INSTANCE;
            }

            case 2:{
                this.state.setValue(1);
                return Unit.INSTANCE;
            }

            case 3:{
                this.state.setValue(1);
                return Unit.INSTANCE;
            }

            case 4:{
                // Needs a Boolean already in the state; any other value, including null, makes the
                // cast or unboxing throw before anything is written.
                this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }

            case 5:{
                this.state.setValue(!((Boolean)this.state.getValue()).booleanValue());
                return Unit.INSTANCE;
            }

            case 6:{
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }

            case 7:{
                this.state.setValue(Boolean.valueOf(true));
                return Unit.INSTANCE;
            }

            default:{
                this.state.setValue(Boolean.valueOf(false));
                return Unit.INSTANCE;
            }
        }
    }
}
