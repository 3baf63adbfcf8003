package app.account;

/**
 * Key names are persisted, so renaming one orphans any values already saved under the old name.
 */
public abstract class PrefKeys {
    public static final m4.d_2 lastAccountId  = new m4.d_2("last_account_id");
    public static final m4.d_2 autoStart = new m4.d_2("autoStart");
    public static final m4.d_2 globalFavorite = new m4.d_2("globalFavorite");
    public static final m4.d_2 liveFormat = new m4.d_2("liveFormat");
    public static final m4.d_2 selectedPlayer = new m4.d_2("selectedPlayer");
    public static final m4.d_2 themeMode= new m4.d_2("themeMode");
}
