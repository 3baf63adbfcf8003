/*
 * View-model factory that returns a new NavViewModel for every request, whatever class is asked
 * for.
 */
package app.nav;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final ViewModel create(Class cls) {
        return new NavViewModel();
    }
}
