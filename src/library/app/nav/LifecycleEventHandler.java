/*
 * Lifecycle observer that forwards host lifecycle events to one of two target kinds, picked by an
 * integer fixed at construction. Kind 0 copies the event's target state onto a navigation
 * controller and, once that controller has a graph, onto every entry in its back queue. Any other
 * kind sets or clears a started flag on a start/stop observer.
 */
package app.nav;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import observers.StartStopObserver;

public final class LifecycleEventHandler implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // kind selects which kind of target receives the lifecycle event
        switch (this.kind) {
            case 0:
                NavController navController = (NavController) this.target;
                // The host state is recorded before the graph check, so the controller keeps it
                // even when no graph is set yet.
                navController.hostLifecycleState = event.getTargetState();
                if (navController.graph != null) {
                    for (NavBackStackEntry navBackStackEntry : (Iterable<NavBackStackEntry>) navController.backQueue) {
                        // Each entry receives the new host state first, and updateState is called
                        // only after that, so the update works from the fresh value.
                        navBackStackEntry.hostLifecycleState = event.getTargetState();
                        navBackStackEntry.updateState();
                    }
                    return;
                }
                return;
            default:
                StartStopObserver observer = (StartStopObserver) this.target;
                // Only ON_START and ON_STOP change the flag; events such as ON_RESUME or ON_PAUSE
                // leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    observer.started = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    observer.started = false;
                }
                return;
        }
    }
}
