package app.player;

import app.account.LiveViewModel;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import models.LiveCategoryModel;

public final class LiveChannelsAction implements Function0<Unit> {
    public final LiveViewModel listState;
    public final int index;
    public final NavController navigator;
    public final LiveCategoryModel channel;

    public LiveChannelsAction(LiveViewModel liveViewModel, int i, NavController navController, LiveCategoryModel liveCategoryModel) {
        this.listState = liveViewModel;
        this.index = i;
        this.navigator = navController;
        this.channel = liveCategoryModel;
    }

    @Override
    public final Unit invoke() {
        LiveViewModel liveViewModel = this.listState;
        // Page and title are set before navigating, so the view model already holds them when the
        // route opens.
        liveViewModel.setPage(this.index);
        // An empty title clears the previous one.
        liveViewModel.setTitle("");
        StringBuilder stringBuilder = new StringBuilder();
        // The route is live_channels/ followed by categoryId, so categoryId 12 gives
        // live_channels/12.
        stringBuilder.append("live_channels/");
        stringBuilder.append(this.channel.getCategoryId());
        this.navigator.navigate(stringBuilder.toString(), null, null);
        return Unit.INSTANCE;
    }
}
