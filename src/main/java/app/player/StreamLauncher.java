/*
 * Click action with three shapes, each set up by its own constructor, which stores a kind and
 * spreads its arguments over the shared store, index, item and state fields. Kind 0 records a live
 * category's index, clears the search text and navigates to that category's channels. Kind 1
 * records a movie's index and navigates to its details. Kind 2 stores a chosen index in both an
 * int state and the playback object, then sets the dialog flag to false.
 */
package app.player;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.MutableIntState;
import androidx.navigation.NavController;

import app.account.LiveViewModel;
import app.account.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.LiveCategoryModel;
import models.MovieModel;
import models.Playback;

public final class StreamLauncher implements Function0<Unit> {
    public final int kind;
    /**
     * The view model for kind 0, the movie for kind 1 and the playback for kind 2; invoke casts it
     * by kind.
     */
    public final Object store;
    public final int index;
    /**
     * The navigator for kinds 0 and 1, and the selected-index state for kind 2.
     */
    public final Object item;
    /**
     * The category for kind 0, the search view model for kind 1 and the dialog flag for kind 2.
     */
    public final Object state;

    // Opens the channels of a live category.
    public StreamLauncher(LiveViewModel viewModel, int index, NavController navController, LiveCategoryModel category) {
        this.kind = 0;
        this.store = viewModel;
        this.index = index;
        this.item = navController;
        this.state = category;
    }

    // Opens the details of a movie.
    public StreamLauncher(MovieModel movie, SearchViewModel viewModel, int index, NavController navController) {
        this.kind = 1;
        this.store = movie;
        this.state = viewModel;
        this.index = index;
        this.item = navController;
    }

    // Applies a selection and closes the dialog.
    public StreamLauncher(int index, Playback playback, MutableIntState selectedIndex, MutableState dialogShown) {
        this.kind = 2;
        this.index = index;
        this.store = playback;
        this.item = selectedIndex;
        this.state = dialogShown;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0 -> {
                LiveViewModel viewModel = (LiveViewModel) this.store;
                viewModel.getSelectedIndex().setValue(this.index);
                viewModel.getSearchText().setValue("");
                // A category id of 7 gives the route "live_channels/7"; unlike kind 1, this id is
                // not Uri-encoded.
                String route = "live_channels/" + ((LiveCategoryModel) this.state).getCategoryId();
                NavController navController = (NavController) this.item;
                navController.navigate(route);
                return Unit.INSTANCE;
            }
            case 1 -> {
                MovieModel movie = (MovieModel) this.store;
                // Logs a fixed message only; the stream URL itself is not written to the log.
                Log.e("MovieListScreen", "Stream URL selected");
                ((SearchViewModel) this.state).getSelectedIndex().setValue(this.index);
                // Each part is Uri-encoded so slashes inside it stay within one route segment;
                // "a/b" becomes "a%2Fb". The third segment is the poster the details screen shows.
                String encoded = "movieDetails/" + Uri.encode(movie.getName()) + "/" + Uri.encode(movie.getStreamUrl()) + "/" + Uri.encode(movie.getStreamIcon());
                NavController navController = (NavController) this.item;
                navController.navigate(encoded);
                return Unit.INSTANCE;
            }
            default -> {
                MutableIntState selectedIndex = (MutableIntState) this.item;
                int index = this.index;
                // The same index goes to both the int state and the playback's count, keeping the
                // two equal, before the dialog flag is set to false.
                selectedIndex.setIntValue(index);
                ((Playback) this.store).setCount(index);
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
