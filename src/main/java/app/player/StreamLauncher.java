package app.player;

import android.net.Uri;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.account.LiveChannelsViewModel;
import app.account.MoviesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.LiveCategoryModel;
import models.MovieModel;
import models.Playback;

/**
 * The constructor used fixes kind at 0, 1 or 2, and each one gives store, item and state different
 * roles.
 */
public final class StreamLauncher implements Function0 {
    public final int kind;
    public final Object store;
    public final int index;
    public final Object item;
    public final Object state;

    // Opens the channels of a live category.
    public StreamLauncher(LiveChannelsViewModel account, int index, a5.o0 onBack, LiveCategoryModel category) {
        this.kind = 0;
        this.store = account;
        this.index = index;
        this.item = onBack;
        this.state = category;
    }

    // Opens the details of a movie.
    public StreamLauncher(MovieModel movie, MoviesViewModel account, int index, a5.o0 onBack) {
        this.kind = 1;
        this.store = movie;
        this.state = account;
        this.index = index;
        this.item = onBack;
    }

    // Applies a selection and closes the dialog.
    public StreamLauncher(int index, Playback playback, t0.x0_2 mutableIntState, MutableState mutableState) {
        this.kind = 2;
        this.index = index;
        this.store = playback;
        this.item = mutableIntState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                LiveChannelsViewModel account = (LiveChannelsViewModel) this.store;
                account.setSelectedIndex(this.index);
                // The search query is cleared before navigating to the category.
                account.setSearchQuery("");
                String route = "live_channels/" + ((LiveCategoryModel) this.state).categoryId;
                a5.o0 onBack = (a5.o0) this.item;
                a5.o0.o(onBack, route, null, 6);
                return Unit.INSTANCE;
            }
            case 1 -> {
                MovieModel movie = (MovieModel) this.store;
                Log.e("MovieListScreen", "Stream URL selected");
                ((MoviesViewModel) this.state).setSelectedIndex(this.index);
                // Each part is Uri-encoded so slashes inside it stay within one route segment;
                // "a/b" becomes "a%2Fb".
                String encoded = "movieDetails/" + Uri.encode(movie.name) + "/" + Uri.encode(movie.streamUrl) + "/" + Uri.encode(movie.containerExtension);
                a5.o0 onBack = (a5.o0) this.item;
                a5.o0.o(onBack, encoded, null, 6);
                return Unit.INSTANCE;
            }
            default -> {
                t0.x0_2 mutableIntState = (t0.x0_2) this.item;
                int index = this.index;
                // The int state is updated before the playback selection, and the dialog flag is
                // cleared last.
                MediaSourceHelper.updateSelection(mutableIntState, index);
                ((Playback) this.store).select(index);
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
