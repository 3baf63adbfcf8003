/*
 * Click action that selects a live category page on the view model, clears the title and then
 * navigates to that category's channel list route.
 */
package app.player;

import app.account.LiveViewModel;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.LiveCategoryModel;

public final class LiveChannelsAction implements Function0<Unit> {
    public final LiveViewModel viewModel;
    public final int index;
    public final NavController navigator;
    public final LiveCategoryModel category;

    public LiveChannelsAction(LiveViewModel liveViewModel, int index, NavController navController, LiveCategoryModel category) {
        this.viewModel = liveViewModel;
        this.index = index;
        this.navigator = navController;
        this.category = category;
    }

    @Override
    public final Unit invoke() {
        LiveViewModel liveViewModel = this.viewModel;
        // The page index and the reset title are both set on the view model before navigation
        // starts.
        liveViewModel.setPage(this.index);
        liveViewModel.setTitle("");
        StringBuilder stringBuilder = new StringBuilder();
        // The route is the prefix followed by the category id; for example, category id 12 gives
        // "live_channels/12".
        stringBuilder.append("live_channels/");
        stringBuilder.append(this.category.getCategoryId());
        // Both extra arguments are null, so no pop-up or single-top options apply to this
        // navigation.
        this.navigator.navigate(stringBuilder.toString(), null, null);
        return Unit.INSTANCE;
    }
}
