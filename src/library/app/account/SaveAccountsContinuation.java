/*
 * Holds the state of one suspended call on source. Each resumption stores the delivered value in
 * result and sets the top bit of label. It then calls the static AccountViewModel.initialize with
 * source and this object and returns its result.
 */
package app.account;

public final class SaveAccountsContinuation extends g8.c_2 {

    public final AccountViewModel source;

    public Object result;

    public int label;

    public AccountViewModel repository;

    public SaveAccountsContinuation(
            AccountViewModel source,
            g8.c_2 continuation) {
        super(continuation);

        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label = label | 0x80000000;

        return AccountViewModel.initialize(source, this);
    }
}
