// Library-only branches of app.player.DisposableAction (no app code builds these kinds).


            case 2:
                ((d.b_2) this.target).e();
                return;
            case 3:
                ((d.h_2) this.target).e();
                return;
            /**
             * Kinds 4 to 6 only write a field: two of them clear a reference and one sets a flag.
             */
            case 4:
                ((e0.t_2) this.target).d = null;
                return;
            case 5:
                ((e0.h0_2) this.target).c = null;
                return;
            case 6:
                ((e0.d0_2) this.target).f = true;
                return;
            case 7:
                ((f2.t1_2) this.target).e.invoke();
                return;
            case 8: {
                f3.s_2 dialog = (f3.s_2) this.target;
                // dismiss() runs before c() is called on j.
                dialog.dismiss();
                dialog.j.c();
                return;
            }
            case 9: {
                // The order is c() on the popup, then a lifecycle helper called with the popup and
                // null, then a synchronous removal of the popup through q.
                f3.u_2 popup = (f3.u_2) this.target;
                popup.c();
                androidx.lifecycle.k0_2.l(popup, null);
                popup.q.removeViewImmediate(popup);
                return;
            }
            /**
             * Any unlisted kind lands here and casts target to m0.k0_2, so a different target type
             * throws ClassCastException.
             */
            default:
                ((m0.k0_2) this.target).l();
                return;
